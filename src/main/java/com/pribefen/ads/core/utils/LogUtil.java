/*
 * Writes to the Android log under the caller's tag or, when that is null or empty, under
 * SdkConstants.TAG; a null message prints as "null".
 */
package com.pribefen.ads.core.utils;

import android.util.Log;

/**
 * SDK log; dev lines are written only when the host's config asks for debug output.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tagOf(tag), String.valueOf(msg));
    }

    public static void dev(String tag, String msg) {
        // The config is looked up on every call, so debug output follows a config set or changed
        // later; with no config nothing is written.
        com.pribefen.ads.zd.core.YfzdAdConfig config = com.pribefen.ads.zd.base.AppContextHolder.adConfig();
        if (config != null && config.enableDebug()) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tagOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tagOf(tag), String.valueOf(msg), t);
    }

    private static String tagOf(String tag) {
        return tag == null || tag.isEmpty() ? SdkConstants.TAG : tag;
    }
}
