// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.jd.ad.sdk;

import android.os.Handler;
import android.os.Looper;

/** The stand-in's "no ad" answer, posted on the main thread as the service answers a load. */
public final class NoAd {
    public static final int CODE = 204;
    public static final String MESSAGE = "no ad (stand-in for the JD ad service)";

    private NoAd() {}

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
