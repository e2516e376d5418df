/*
 * Stand-in for yzq zxinglibrary's InactivityTimer (not served): the scan screen closes itself
 * after five minutes without a scan. onActivity() restarts the count (a scan happened), onPause()
 * pauses it, onResume() resumes it, shutdown() stops it for good.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };
    private boolean shutdown;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(finishTask);
        if (!shutdown) {
            handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
        }
    }

    public void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        shutdown = true;
        handler.removeCallbacks(finishTask);
    }
}
