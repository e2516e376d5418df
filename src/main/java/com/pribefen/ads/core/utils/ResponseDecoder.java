package com.pribefen.ads.core.utils;

import okhttp3.Headers;

/**
 * Decoder of encoded config replies. No decoding is done here: it gives no text, and the caller
 * reads the body as it came.
 */
public class ResponseDecoder {

    public static String decode(Headers headers, byte[] body) {
        return null;
    }
}
