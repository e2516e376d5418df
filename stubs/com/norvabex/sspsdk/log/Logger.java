// Stand-in for the iQiyi ad SDK (com.norvabex.sspsdk), an ad service: only the members the
// app calls; every load answers "no ad" through its error callback.
package com.norvabex.sspsdk.log;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
