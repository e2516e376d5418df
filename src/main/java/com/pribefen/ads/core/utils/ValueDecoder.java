package com.pribefen.ads.core.utils;

/**
 * Decoder of hidden values. No decoding is done here: input is passed on unchanged.
 */
public class ValueDecoder {

    public static String decode(String encoded) {
        return encoded;
    }
}
