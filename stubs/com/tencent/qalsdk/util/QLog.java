// Stand-in for the Tencent QAL SDK logger (com.tencent.qalsdk.util.QLog): writes to Android's log.
package com.tencent.qalsdk.util;

import android.util.Log;

public class QLog {
    public static void e(String tag, int level, String msg) {
        Log.e(tag, "[" + level + "] " + msg);
    }
}
