package com.pribefen.ads.core.utils;

/**
 * Click-track urls with the deep-link result code put in place of the __DP_RESULT__ macro.
 */
public class TrackUrlBuilder {

    public static String[] build(String[] tracks, int result) {
        String[] out = new String[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            out[i] = tracks[i] == null ? null : tracks[i].replace("__DP_RESULT__", String.valueOf(result));
        }
        return out;
    }
}
