package com.norrinix;

import android.text.TextUtils;

/**
 * Checks of the arguments that callers hand to the public API; a failed check throws.
 */
public final class ArgumentChecks {

    private ArgumentChecks() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static String checkNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
