package com.norrinix.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.norrinix.DensityUtil;
import com.norrinix.loader.ReaperCustomController;

import java.lang.reflect.Method;

/**
 * Facts of the device, read only as far as {@link ReaperCustomController} allows, and the
 * "debug.reaper.*" system properties by which a developer changes the layer's behaviour on a test
 * device (test slots of a network, forced sizes, forced splash styles).
 */
public final class Device {

    private Device() {
    }

    /** An Android system property, or a JVM one where Android has none; def when unset. */
    public static String getSystemProperty(String key, String def) {
        String value = null;
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            value = (String) get.invoke(null, key);
        } catch (Throwable ignored) {
            // not an Android runtime
        }
        if (TextUtils.isEmpty(value)) {
            value = System.getProperty(key);
        }
        return TextUtils.isEmpty(value) ? def : value;
    }

    public static boolean getBooleanProperty(String key, boolean def) {
        String value = getSystemProperty(key, null);
        return value == null ? def : "true".equalsIgnoreCase(value);
    }

    private static int getIntProperty(String key) {
        try {
            return Integer.parseInt(getSystemProperty(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether a network is switched to its test slots ("debug.reaper.test.&lt;sdk&gt;"). */
    public static boolean isTestMode(String sdkName) {
        return getBooleanProperty("debug.reaper.test." + sdkName, false);
    }

    /** Forced screen width for ad views, dp; 0 when not forced. */
    public static int getScreenWidth() {
        return getIntProperty("debug.reaper.screen_width");
    }

    /** Forced screen height for ad views, dp; 0 when not forced. */
    public static int getScreenHeight() {
        return getIntProperty("debug.reaper.screen_height");
    }

    /** Forced width of draw video content, dp; 0 when not forced. */
    public static int getContentWidth() {
        return getIntProperty("debug.reaper.content_width");
    }

    /** Forced height of draw video content, dp; 0 when not forced. */
    public static int getContentHeight() {
        return getIntProperty("debug.reaper.content_height");
    }

    /** Forced width of native express views, dp; 0 when not forced. */
    public static int getNativeExpressViewWidth() {
        return getIntProperty("debug.reaper.express_width");
    }

    /** Forced height of native express views, dp; 0 when not forced. */
    public static int getNativeExpressViewHeight() {
        return getIntProperty("debug.reaper.express_height");
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }

    /** Screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return DensityUtil.getScreenHeight(context);
    }

    /** The OAID the app handed in, when it may be used; else "". */
    public static String getOaid() {
        String oaid = ReaperCustomController.getDevOaid();
        return ReaperCustomController.isCanUseOaid() && oaid != null ? oaid : "";
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (!ReaperCustomController.isCanUseAndroidId()) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Apps cannot read the MAC address on current Android; the constant the system answers. */
    public static String getMacAddress(Context context) {
        return ReaperCustomController.isCanUseWifiState() ? "02:00:00:00:00:00" : "";
    }
}
