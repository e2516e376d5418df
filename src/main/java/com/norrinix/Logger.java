package com.norrinix;

import android.util.Log;

/**
 * Log output of the ad layer. Debug and info lines are written only while {@link #debugEnabled}
 * is on; warnings and errors are always written.
 */
public final class Logger {

    /** Turns debug and info output on; the "debug.reaper.log" system property sets the start value. */
    public static boolean debugEnabled = Boolean.getBoolean("debug.reaper.log");

    private static final String PREFIX = "Reaper_";

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        info("Reaper", msg);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
