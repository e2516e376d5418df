/*
 * Opens a MediaMetadataRetriever on the source, with the header-map overload for http and https
 * urls and the path overload otherwise, and takes the frame at time zero. Any failure, a null
 * source included, returns null, and the retriever is released either way.
 */
package com.pribefen.ads.zd.player.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * First frame of a video, read from a local path or a remote url.
 */
public class BitmapLoader {

    public static Bitmap load(String source, boolean exact) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                retriever.setDataSource(source, new HashMap<>());
            } else {
                retriever.setDataSource(source);
            }
            // exact asks for the closest frame; otherwise the closest sync frame is taken.
            return retriever.getFrameAtTime(0, exact ? MediaMetadataRetriever.OPTION_CLOSEST
                    : MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Throwable t) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Throwable ignored) {
            }
        }
    }
}
