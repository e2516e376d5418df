/*
 * Drains a TaskQueue on the thread running it, calling runNext until the task list is empty.
 */
package com.pribefen.ads.core.utils;

import com.pribefen.ads.zd.core.safe.SafeRunnable;

public class QueueDrainer extends SafeRunnable {
    public final TaskQueue queue;

    public QueueDrainer(TaskQueue taskQueue) {
        this.queue = taskQueue;
    }

    @Override
    public void safeRun() {
        try {
            while (!this.queue.tasks.isEmpty()) {
                this.queue.runNext();
            }
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } finally {
                // The flag is cleared on both the error path and the normal path, so the queue can
                // be drained again later.
                this.queue.running = false;
            }
            return;
        }
        this.queue.running = false;
    }
}
