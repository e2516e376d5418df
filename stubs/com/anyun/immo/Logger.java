// Stand-in for the anyun desktop-insert SDK (com.anyun.immo), an ad service: only the members the
// app calls.
package com.anyun.immo;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
