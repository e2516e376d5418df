/*
 * Null-tolerant string checks.
 */
package com.cysanix.valranex.common.utils.utilcode.util;

/**
 * String checks.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isTrimEmpty(String s) {
        // Text made only of whitespace, such as "  ", counts as empty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // The same reference, including two nulls, is equal. Otherwise contents are compared as
        // strings, so a StringBuilder equals a String with the same characters.
        if (a == b) return true;
        return a != null && b != null && a.toString().equals(b.toString());
    }

    public static String null2Length0(String s) {
        return s == null ? "" : s;
    }
}
