/*
 * Static store of the context and host settings, plus helpers that read screen, package and build
 * facts into the JSON sent with requests. init must run first. Until then getContext is null,
 * dip2px assumes density 1, the size and package helpers return 0 or empty values, and
 * getDeviceInfo omits w and h. postUI is the shared way to reach the main thread from background
 * callbacks.
 */
package com.pribefen.ads.uw.config.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App and device facts of the YdSDK, and the settings the host gives it: app id and whether ads
 * may be personalised.
 */
public class DeviceUtil {
    /**
     * Set by the host and copied into getAppInfo as app_id.
     */
    public static String appId = "";
    /**
     * Defaults to true, which getDeviceInfo sends as 1 until the host sets it to false.
     */
    public static boolean personalizedState = true;
    /**
     * Volatile, so a context set on one thread is seen by network and pool threads.
     */
    private static volatile Context context;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context ctx) {
        // The application context is kept, so an Activity passed in is not held by this static
        // field.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void postUI(Runnable runnable) {
        // On the main thread the task runs at once and synchronously; from any other thread it is
        // queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static int dip2px(float dp) {
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, and adding 0.5
        // gives 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Longer side of the screen in pixels.
     */
    public static int getMobileHeight() {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The max makes the result independent of rotation, so a 1080x2340 screen reports 2340 in
        // both orientations.
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Milliseconds since the device booted.
     */
    public static long getBootTime() {
        // elapsedRealtime includes deep sleep and does not jump when the wall clock is changed.
        return SystemClock.elapsedRealtime();
    }

    /**
     * 1 when cleartext HTTP is allowed for this app, else 0 (requests must be secure).
     */
    public static int isHttpSupported() {
        return android.security.NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted() ? 1 : 0;
    }

    public static String getMyPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    private static PackageInfo packageInfo() {
        try {
            // Any failure, including a null context, gives null, which the version getters turn
            // into "" and 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable t) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static JSONObject getAppInfo() throws JSONException {
        JSONObject app = new JSONObject();
        app.put("app_id", appId);
        app.put("bundle", getMyPackageName());
        app.put("app_version", getVersionName());
        return app;
    }

    /**
     * Device fields of every request, with "personalized" telling the server whether the user
     * allows personalised ads (1) or not (0).
     */
    public static JSONObject getDeviceInfo() throws JSONException {
        JSONObject device = new JSONObject();
        device.put("os", "android");
        device.put("osv", Build.VERSION.RELEASE);
        device.put("make", Build.MANUFACTURER);
        device.put("brand", Build.BRAND);
        device.put("model", Build.MODEL);
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            device.put("w", dm.widthPixels);
            device.put("h", dm.heightPixels);
        }
        // Encoded as 1 or 0 rather than as a JSON boolean.
        device.put("personalized", personalizedState ? 1 : 0);
        return device;
    }
}
