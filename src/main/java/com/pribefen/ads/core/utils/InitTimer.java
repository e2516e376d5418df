package com.pribefen.ads.core.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Guard of the SDK start: the start completes either when the config arrives or when the timer of
 * the current generation fires, whichever is first.
 */
public class InitTimer {
    public static final AtomicInteger generation = new AtomicInteger();
    private static final AtomicBoolean completed = new AtomicBoolean(false);
    public static volatile String completedBy;

    /**
     * Starts a new generation; a timer of an older generation is ignored when it fires.
     */
    public static void start(long timeoutMs) {
        completed.set(false);
        completedBy = null;
        new Handler(Looper.getMainLooper()).postDelayed(new TimeoutRunnable(generation.incrementAndGet()), timeoutMs);
    }

    /**
     * True when the start was already completed; otherwise marks it completed by source and returns
     * false.
     */
    public static boolean tryComplete(String source) {
        if (completed.compareAndSet(false, true)) {
            completedBy = source;
            return false;
        }
        return true;
    }

    public static void handleTimeout() {
        LogUtil.w("InitTimer", "start timed out before the config arrived");
    }
}
