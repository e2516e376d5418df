package com.cysanix.valranex.h5web.utils;

/**
 * String checks (the app also names this helper StringHelper).
 */
public final class StringUtils2 {
    /** The page path last handed to the home screen. */
    public static String path = "";

    private StringUtils2() {
    }

    public static void setPath(String p) {
        path = p == null ? "" : p;
    }

    /** True for null, "" and the text "null". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0 || "null".contentEquals(s);
    }

    /** True for null or text of white space only. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }
}
