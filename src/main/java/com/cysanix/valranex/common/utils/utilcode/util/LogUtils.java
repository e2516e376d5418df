/*
 * Writes one error-level log line made from any number of values.
 */
package com.cysanix.valranex.common.utils.utilcode.util;

import android.util.Log;

/**
 * Error log lines under a tag.
 */
public final class LogUtils {
    private LogUtils() {
    }

    /**
     * Values are joined with single spaces, and a null value is written as "null".
     */
    public static void e(String tag, Object... contents) {
        StringBuilder s = new StringBuilder();
        for (Object o : contents) {
            if (s.length() > 0) s.append(' ');
            s.append(o);
        }
        Log.e(tag, s.toString());
    }
}
