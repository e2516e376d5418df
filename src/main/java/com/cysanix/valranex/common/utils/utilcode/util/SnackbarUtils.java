/*
 * Builds a Snackbar with chained setters. The message defaults to "" and the duration to
 * LENGTH_SHORT. Each show makes and shows a new Snackbar and returns it.
 */
package com.cysanix.valranex.common.utils.utilcode.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds and shows a Snackbar on a view.
 */
public final class SnackbarUtils {
    private final View view;
    private CharSequence message = "";
    private int duration = Snackbar.LENGTH_SHORT;

    private SnackbarUtils(View view) {
        this.view = view;
    }

    public static SnackbarUtils with(View view) {
        return new SnackbarUtils(view);
    }

    public SnackbarUtils setMessage(CharSequence msg) {
        message = msg;
        return this;
    }

    public SnackbarUtils setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public Snackbar show() {
        // Snackbar.make walks up from the view to find a suitable parent, so the view must be
        // attached.
        Snackbar bar = Snackbar.make(view, message, duration);
        bar.show();
        return bar;
    }
}
