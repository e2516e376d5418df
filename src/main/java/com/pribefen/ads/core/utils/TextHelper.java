package com.pribefen.ads.core.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class TextHelper {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    /**
     * Log text as given; an empty or null text becomes "".
     */
    public static String format(String text) {
        return text == null ? "" : text;
    }
}
