package com.pribefen.ads.core.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread dispatch: runs at once when already on the main thread, else posts.
 */
public class SdkHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
