package com.norrinix;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user about ad downloads with a short message on the UI thread.
 */
public final class ReaperAdHelper {

    private static ReaperAdHelper instance;

    private final Context context;

    private ReaperAdHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ReaperAdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ReaperAdHelper(context);
        }
        return instance;
    }

    public void showMessage(final String message) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
