/*
 * Arms a main-looper timer in onStart and races it against the wrapped request's own result; the
 * AtomicBoolean lets exactly one of timeout, error or success reach the callback, whichever thread
 * arrives first. Without onStart no timer is posted, and only a real result ends the request.
 */
package com.pribefen.ads.zd.core.timeout;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.pribefen.ads.zd.cache.BitmapCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps an image callback with a time limit: the first of success, error or the timeout (error
 * code 3) is delivered, later ones are dropped.
 */
public class TimeoutRequest implements BitmapCallback {
    public static final int TIMEOUT = 3;
    private final int timeoutMs;
    private final BitmapCallback callback;
    private final AtomicBoolean done = new AtomicBoolean(false);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The timeout goes through onError, so it competes for the same flag as a real error.
     */
    private final Runnable timeoutTask = () -> onError(TIMEOUT);

    public TimeoutRequest(int timeoutMs, BitmapCallback callback) {
        this.timeoutMs = timeoutMs;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        handler.postDelayed(timeoutTask, timeoutMs);
        callback.onStart();
    }

    @Override
    public void onError(int code) {
        if (done.compareAndSet(false, true)) {
            // A timer still pending is removed once a result has won.
            handler.removeCallbacks(timeoutTask);
            callback.onError(code);
        }
    }

    @Override
    public void onSuccess(Bitmap bitmap, byte[] origin, boolean exists) {
        if (done.compareAndSet(false, true)) {
            handler.removeCallbacks(timeoutTask);
            callback.onSuccess(bitmap, origin, exists);
        }
    }
}
