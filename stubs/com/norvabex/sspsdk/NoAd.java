// Stand-in for the iQiyi ad SDK (com.norvabex.sspsdk), an ad service: only the members the
// app calls; every load answers "no ad" through its error callback.
package com.norvabex.sspsdk;

import android.os.Handler;
import android.os.Looper;

/** Posts the stand-in's "no ad" answer on the main thread, as the service answers a load. */
final class NoAd {
    static final int CODE = 204;

    private NoAd() {}

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
