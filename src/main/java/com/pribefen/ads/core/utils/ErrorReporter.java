/*
 * Logs a failed jump to a URL as a warning, with the error.
 */
package com.pribefen.ads.core.utils;

public class ErrorReporter {

    public static void report(String[] storeUrl, String url, Throwable e) {
        LogUtil.w("ErrorReporter", "jump to " + url + " failed: " + e);
    }
}
