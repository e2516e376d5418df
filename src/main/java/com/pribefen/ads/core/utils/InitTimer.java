package com.pribefen.ads.core.utils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Guard of the SDK start: the start completes either when the config arrives or when a
 * TimeoutRunnable of the current generation fires, whichever is first.
 */
public class InitTimer {
    public static final AtomicInteger generation = new AtomicInteger();
    private static final AtomicBoolean completed = new AtomicBoolean(false);

    /**
     * True when the start was already completed; otherwise marks it completed by source and returns
     * false.
     */
    public static boolean tryComplete(String source) {
        if (completed.compareAndSet(false, true)) {
            LogUtil.d("InitTimer", "start completed by " + source);
            return false;
        }
        return true;
    }

    public static void handleTimeout() {
        LogUtil.w("InitTimer", "start timed out before the config arrived");
    }
}
