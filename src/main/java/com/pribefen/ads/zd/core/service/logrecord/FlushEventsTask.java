/*
 * Timed flush posted by EventRecorder.scheduleFlush. It clears the recorder's pending marker, then
 * flushes one batch if events or files are waiting and no upload pass is running.
 */
package com.pribefen.ads.zd.core.service.logrecord;

import com.pribefen.ads.zd.core.safe.SafeRunnable;

public class FlushEventsTask extends SafeRunnable {
    public final EventRecorder recorder;

    public FlushEventsTask(EventRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void safeRun() {
        // Cleared first so onEvent can flush on time again.
        recorder.pendingFlush = null;
        if (EventRecorder.hasPendingEvents(recorder)) {
            if (!LogFileHelper.uploading.get()) {
                recorder.flush(false);
            }
        }
    }
}
