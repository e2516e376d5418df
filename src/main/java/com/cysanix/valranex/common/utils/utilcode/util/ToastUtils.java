/*
 * Every public overload funnels into the private show(context, msg, duration). Overloads without a
 * context use the application from Utils, and resource ids are turned into text there. The toast
 * is made with the application context when one is available. A call from a background thread is
 * posted to the main thread instead of running in place.
 */
package com.cysanix.valranex.common.utils.utilcode.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts on the main thread. The app names this one helper under several names (ToastUtil,
 * ToastUtils2, ToastHelper); their callers use the methods below. Empty messages are dropped.
 */
public final class ToastUtils {
    /**
     * The handler is bound to the main looper so that background callers can hand the toast over
     * to it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(CharSequence msg) {
        show(Utils.getApp(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * The resource is resolved on the application, so it must exist there. Resolving it to an
     * empty string shows nothing.
     */
    public static void show(int resId) {
        show(Utils.getApp().getString(resId));
    }

    public static void show(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence msg) {
        show(Utils.getApp(), msg, Toast.LENGTH_LONG);
    }

    public static void showText(CharSequence msg) {
        show(msg);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showById(int resId) {
        show(resId);
    }

    public static void showError(CharSequence msg) {
        show(msg);
    }

    public static void showInfo(int resId) {
        show(resId);
    }

    public static void showMessage(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    private static void show(final Context context, final CharSequence msg, final int duration) {
        if (context == null || msg == null || msg.length() == 0) return;
        // Using the application context keeps the toast from holding on to an Activity.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, duration).show();
            }
        };
        // The toast is shown at once on the main thread. Elsewhere it is queued and appears later.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }
}
