package com.norrinix;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the UI thread. A task handed in on the UI thread runs at once; from any other
 * thread it is posted to the main looper.
 */
public final class ThreadUtils {

    /** A piece of work meant for the UI thread. */
    public interface UiTask extends Runnable {
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUiThread(Runnable task) {
        if (task == null) {
            return;
        }
        if (isUiThread()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMillis) {
        if (task != null) {
            MAIN.postDelayed(task, delayMillis);
        }
    }

    public static void removeCallbacks(Runnable task) {
        MAIN.removeCallbacks(task);
    }
}
