/*
 * Shows short toasts from any thread. One lazily created instance holds the application context,
 * and each message goes through ThreadUtils to the UI thread before the toast is made.
 */
package com.norrinix;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user about an ad's download.
 */
public final class ReaperAdHelper {

    private static ReaperAdHelper sInstance;

    private final Context mContext;

    private ReaperAdHelper(Context context) {
        // The application context is kept rather than the caller's, so the singleton never holds
        // on to a closed activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized ReaperAdHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ReaperAdHelper(context);
        }
        return sInstance;
    }

    public void showMessage(final String message) {
        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
            @Override
            public void run() {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
