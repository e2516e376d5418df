package com.pribefen.ads.core.utils;

/**
 * Decoder of the SDK's hidden strings. No decoding is done here: input is passed on unchanged.
 */
public class StringCodec {

    public static String decode(String encoded) {
        return encoded;
    }

    /**
     * Passes the link rule on unchanged.
     */
    public static String merge(String linkRule, String url) {
        return linkRule;
    }
}
