/*
 * Static wrappers over android.util.Log that use the fixed tag unless one is passed, sending every
 * message through String.valueOf so a null message is logged as the text "null" instead of
 * failing.
 */
package com.pribefen.ads.uw.config.utils;

import android.util.Log;

public class LogcatUtil {
    private static final String TAG = "YdSDK";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(Throwable t) {
        Log.d(TAG, String.valueOf(t), t);
    }
}
