/*
 * Writes debug messages under the "OAID" log tag, printing "<null>" for null, but only while the
 * static enabled flag is set.
 */
package com.pribefen.ads.uw.progurad;

import android.util.Log;

public final class OaidLogger {
    private static boolean enabled = false;

    public static void logDebug(Object msg) {
        if (!enabled) {
            return;
        }
        if (msg == null) {
            msg = "<null>";
        }
        Log.d("OAID", msg.toString());
    }
}
