/*
 * Holds one process-wide cached pool whose threads are daemon threads named "ydsdk-pool"; addTask
 * hands each runnable to it, reusing idle threads and otherwise creating new ones with no upper
 * bound.
 */
package com.pribefen.ads.uw.config.utils.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background pool of the YdSDK.
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ydsdk-pool");
        t.setDaemon(true);
        return t;
    });

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void addTask(Runnable task) {
        executor.execute(task);
    }
}
