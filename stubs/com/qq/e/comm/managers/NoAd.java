// Stand-in for the GDT ad SDK (com.qq.e), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.qq.e.comm.managers;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/** The stand-in's "no ad" answer, posted on the main thread as the service answers a load. */
public final class NoAd {
    public static final int CODE = 204;
    public static final String MESSAGE = "no ad (stand-in for the GDT ad service)";

    private NoAd() {}

    public static AdError error() {
        return new AdError(CODE, MESSAGE);
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
