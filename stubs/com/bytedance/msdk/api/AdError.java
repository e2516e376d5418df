// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.bytedance.msdk.api;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    /** The stand-in's answer to every load. */
    public static final int CODE_NO_AD = 204;
    public static final String MESSAGE_NO_AD = "no ad (stand-in for the GroMore service)";

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Posts the "no ad" answer on the main thread, as the service answers a load. */
    public static void postNoAd(final Answer answer) {
        new Handler(Looper.getMainLooper()).post(() -> answer.with(new AdError(CODE_NO_AD, MESSAGE_NO_AD)));
    }

    public interface Answer {
        void with(AdError error);
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
