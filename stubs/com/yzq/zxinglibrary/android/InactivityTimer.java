/*
 * Stand-in for yzq zxinglibrary's InactivityTimer (not served), under the short names the screens
 * call: the scan screen closes itself after five minutes without a scan. e() restarts the count
 * (a scan happened), f() pauses it, g() resumes it, h() stops it for good.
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
        e();
    }

    public void e() {
        handler.removeCallbacks(finishTask);
        if (!shutdown) {
            handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
        }
    }

    public void f() {
        handler.removeCallbacks(finishTask);
    }

    public void g() {
        e();
    }

    public void h() {
        shutdown = true;
        handler.removeCallbacks(finishTask);
    }
}
