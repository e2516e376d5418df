/*
 * Stand-in for zxy Recovery (com.zxy.recovery, not served): on a crash in silent RESTART mode it
 * starts the app's launcher screen again, then lets the previous crash handler report the crash.
 */
package com.zxy.recovery.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zxy.recovery.callback.RecoveryCallback;

public class Recovery {

    public enum SilentMode {
        RESTART, RECOVER_ACTIVITY_STACK, RECOVER_TOP_ACTIVITY
    }

    private static final Recovery INSTANCE = new Recovery();

    private boolean debug;
    /**
     * Stored but never read here; in the library it decides whether recovery happens when the app
     * crashes in the background.
     */
    private boolean recoverInBackground;
    private boolean silent;
    private SilentMode silentMode = SilentMode.RECOVER_ACTIVITY_STACK;
    private RecoveryCallback callback;

    public static Recovery getInstance() {
        return INSTANCE;
    }

    public Recovery debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        this.recoverInBackground = recoverInBackground;
        return this;
    }

    public Recovery silent(boolean silent, SilentMode mode) {
        this.silent = silent;
        this.silentMode = mode;
        return this;
    }

    /** Told about each crash before the restart (the app's crash logger). */
    public Recovery callback(RecoveryCallback callback) {
        this.callback = callback;
        return this;
    }

    private void report(Throwable error) {
        if (callback == null) {
            return;
        }
        Throwable root = error;
        while (root.getCause() != null) {
            root = root.getCause();
        }
        callback.stackTrace(Log.getStackTraceString(error));
        callback.cause(String.valueOf(root));
        StackTraceElement at = root.getStackTrace().length > 0 ? root.getStackTrace()[0] : null;
        callback.exception(root.getClass().getName(), at == null ? "" : at.getClassName(),
                at == null ? "" : at.getMethodName(), at == null ? -1 : at.getLineNumber());
        callback.throwable(error);
    }

    public void init(final Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                report(error);
                // Only silent RESTART acts here; in the library the other silent modes restore
                // activities, and non-silent mode shows its own recovery screen.
                if (silent && silentMode == SilentMode.RESTART && !debug) {
                    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                    if (launch != null) {
                        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        app.startActivity(launch);
                    }
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }
}
