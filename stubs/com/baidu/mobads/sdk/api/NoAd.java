// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

/** Posts the stand-in's "no ad" answer on the main thread, as the service answers a load. */
final class NoAd {
    static final int CODE = 204;
    static final String MESSAGE = "no ad (stand-in for the Baidu ad service)";

    private NoAd() {}

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
