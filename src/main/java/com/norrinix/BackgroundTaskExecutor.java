/*
 * Runs tasks one after another on a single background thread, started lazily, posting each now or
 * after a delay through a shared Handler.
 */
package com.norrinix;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs the layer's background work (preferences, config) one task after another on one thread.
 */
public final class BackgroundTaskExecutor {

    private static Handler handler;

    private BackgroundTaskExecutor() {
    }

    /**
     * Synchronized so that concurrent first calls start only one thread. Every later call reuses
     * that thread and its handler.
     */
    private static synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("reaper-background");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void execute(Runnable task) {
        handler().post(task);
    }

    public static void executeDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }
}
