/*
 * Builds one log line from the given parts and writes it through android.util.Log at debug,
 * verbose, info or error level, depending on the method called; every public method funnels into
 * write.
 */
package com.cysanix.valranex.h5web.utils;

import android.util.Log;

/**
 * The app's debug log. The app names it under several names (LogUtil, DebugLogger, AppLogger);
 * every method takes a tag and message parts, or a single message under the default tag.
 */
public final class LogUtils {
    public static final String TAG = "Valranex";

    private LogUtils() {
    }

    /**
     * The first part becomes the tag only when there are at least two parts and it is a non-empty
     * String: d("Net", "code", 5) logs "code 5" under Net, while d("Net") logs "Net" under the
     * default tag. A Throwable in last place adds its stack trace on a new line; anywhere else it
     * is joined as text.
     */
    private static void write(int priority, Object... parts) {
        String tag = TAG;
        int from = 0;
        if (parts.length > 1 && parts[0] instanceof String && !((String) parts[0]).isEmpty()) {
            tag = (String) parts[0];
            from = 1;
        }
        StringBuilder s = new StringBuilder();
        Throwable error = null;
        for (int i = from; i < parts.length; i++) {
            if (parts[i] instanceof Throwable && i == parts.length - 1) {
                error = (Throwable) parts[i];
                continue;
            }
            if (s.length() > 0) s.append(' ');
            s.append(parts[i]);
        }
        if (error != null) s.append('\n').append(Log.getStackTraceString(error));
        Log.println(priority, tag, s.toString());
    }

    public static void log(Object... parts) {
        write(Log.DEBUG, parts);
    }

    /**
     * With no further parts the tag is the only part, so it is logged as the message under the
     * default tag; an empty tag also falls back to the default tag.
     */
    public static void logWithTag(String tag, Object... parts) {
        Object[] all = new Object[parts.length + 1];
        all[0] = tag;
        System.arraycopy(parts, 0, all, 1, parts.length);
        write(Log.DEBUG, all);
    }

    public static void print(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void d(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void debug(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void trace(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    public static void i(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void info(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void e(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void error(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void printError(Object... parts) {
        write(Log.ERROR, parts);
    }
}
