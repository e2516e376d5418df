/*
 * Holds a single pending jump: starting one replaces any earlier callback, and the first result
 * afterwards goes to it.
 */
package com.pribefen.ads.core.utils;

import android.content.Intent;

/**
 * Follows the jump in progress and tells its caller how it ended.
 */
public class DeepLinkMonitor {
    private static volatile Callback current;
    private static volatile String currentUrl;

    public interface Callback {
        void onJumpResult(String url, boolean success);
    }

    public interface Listener {
        void onDeepLinkResult(String url, boolean success);
    }

    public static void onStartActivity(String source, String url, Intent intent, Callback callback) {
        current = callback;
        currentUrl = url;
        LogUtil.d("DeepLinkMonitor", source + " opens " + url);
    }

    public static void onResult(boolean result) {
        Callback cb = current;
        // Cleared before the call, so a repeated result for the same jump reaches no one.
        current = null;
        if (cb != null) {
            // currentUrl is not reset, so this is the URL of the last started jump.
            cb.onJumpResult(currentUrl, result);
        }
    }

    public static void notifyListener(Listener listener, String url, boolean success) {
        if (listener != null) {
            listener.onDeepLinkResult(url, success);
        }
    }
}
