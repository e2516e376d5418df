/*
 * Plain stand-in for Baidu Push's PushManager (not served; an outside push service): starting
 * work only records the request; no push server is reached, so push is never connected.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    private static boolean started;

    public static void startWork(Context context, int loginType, String apiKey) {
        started = true;
    }

    public static boolean isPushEnabled(Context context) {
        return started;
    }

    public static boolean isConnected(Context context) {
        return false;
    }
}
