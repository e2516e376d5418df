/*
 * Collects device facts: initDeviceInfo fills the volatile static fields by running both
 * collection tasks, and the getters read screen size, app version, the wlan0 hardware address and
 * the Android ID straight from the platform, with a failed read giving an empty or null value
 * instead of an exception.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Device and app facts sent with logs and reward checks, collected once by DeviceInfoTask.
 */
public class DeviceInfo {
    public static volatile String cpuName;
    public static volatile DisplayMetrics displayMetrics;
    public static volatile int screenWidth;
    public static volatile int screenHeight;
    public static volatile String availableStorage;
    public static volatile boolean collected;

    public static void initDeviceInfo(Context context) {
        // Both tasks are run directly, not started on a thread, so this call blocks until they
        // finish; the Context is held only through a SoftReference.
        new DeviceInfoTask(new java.lang.ref.SoftReference<>(context)).run();
        new CpuInfoTask().run();
    }

    public static void onInfoCollected() {
        collected = true;
    }

    /**
     * Storage is not measured while the host has turned field export off (fieldExport 0).
     */
    public static boolean isStorageInfoDisabled() {
        // A null fieldExport, absent from the config, leaves storage on; only an explicit 0 turns
        // it off.
        return AdConfig.fieldExport != null && AdConfig.fieldExport == 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Hardware address of wlan0, or "" when it cannot be read.
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0, in any letter case, with a readable hardware
                // address is used; the first match ends the search.
                if (!"wlan0".equalsIgnoreCase(ni.getName()) || ni.getHardwareAddress() == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : ni.getHardwareAddress()) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte prints as two lowercase unsigned hex digits joined by colons, so
                    // bytes 0x02 and 0xAB give "02:ab".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    public static String getDeviceId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Form POST of the given fields.
     */
    public static Request buildRequest(String url, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty field instead of being passed to the form builder.
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
