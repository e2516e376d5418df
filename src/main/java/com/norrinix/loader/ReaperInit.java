package com.norrinix.loader;

import android.content.Context;

import com.norrinix.Logger;

/**
 * Creates the one {@link ReaperApi} of the process.
 */
public final class ReaperInit {

    public static final String TAG = "ReaperInit";

    private static volatile ReaperApi sReaperApi;

    private ReaperInit() {
    }

    /** The api of the process, made on the first call; null when context is null. */
    public static ReaperApi init(Context context) {
        if (context == null) {
            Logger.error(TAG, "init. context is null");
            return null;
        }
        if (sReaperApi == null) {
            synchronized (ReaperInit.class) {
                if (sReaperApi == null) {
                    sReaperApi = new ReaperApi(context.getApplicationContext());
                }
            }
        }
        return sReaperApi;
    }

    /** The api made by {@link #init(Context)}, or null before it. */
    public static ReaperApi getReaperApi() {
        return sReaperApi;
    }
}
