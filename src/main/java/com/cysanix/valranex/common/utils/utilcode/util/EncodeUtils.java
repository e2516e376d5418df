/*
 * URL-encodes text, in UTF-8 unless another charset is named.
 */
package com.cysanix.valranex.common.utils.utilcode.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL encoding.
 */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String urlEncode(String input) {
        return urlEncode(input, "UTF-8");
    }

    public static String urlEncode(String input, String charset) {
        // Null or empty input gives "" without calling URLEncoder.
        if (input == null || input.length() == 0) return "";
        try {
            return URLEncoder.encode(input, charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name surfaces as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
