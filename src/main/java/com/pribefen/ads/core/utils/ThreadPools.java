package com.pribefen.ads.core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker pool of the SDK for file, image and network work off the main thread.
 */
public class ThreadPools {
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "yfzd-worker");
        t.setDaemon(true);
        return t;
    });

    public static class Holder {
        public static final ThreadPools INSTANCE = new ThreadPools();
    }

    public void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
