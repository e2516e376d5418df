/*
 * Holds pending Runnables in a synchronized list. runNext runs the head task while holding lock
 * and only removes it afterwards, so a drainer that checks isEmpty still sees the task until it
 * finishes. Exceptions from a task are printed and never stop the queue. The running flag is
 * volatile, so another thread sees a drainer's reset of it.
 */
package com.pribefen.ads.core.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskQueue {
    public int maxThreads = 2;
    public Object lock = new Object();
    public final List<Runnable> tasks = Collections.synchronizedList(new ArrayList());
    public volatile boolean running = false;

    public TaskQueue() {
        this(null, 2);
    }

    // A non-positive limit means no limit
    public TaskQueue(Object tag, int maxThreads) {
        if (maxThreads > 0) {
            this.maxThreads = maxThreads;
        } else {
            this.maxThreads = Integer.MAX_VALUE;
        }
    }

    public static boolean setRunning(TaskQueue queue, boolean running) {
        queue.running = running;
        return running;
    }

    public final void runNext() {
        try {
            Runnable runnable = this.tasks.get(0);
            try {
                synchronized (this.lock) {
                    try {
                        runnable.run();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
            // remove(Object) takes out the first equal element, which is the head task that just
            // ran.
            this.tasks.remove(runnable);
        } catch (Throwable th3) {
            th3.printStackTrace();
        }
    }
}
