package com.cysanix.valranex.h5web.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;

import java.util.UUID;

/**
 * Click debouncing and device ids. The debounce checks (the callers use several names for one) let
 * a click through only when the last allowed click is at least MIN_INTERVAL ms ago (on the
 * monotonic clock).
 */
public final class ClickUtils {
    public static final long MIN_INTERVAL = 500L;
    private static long lastClick;

    private ClickUtils() {
    }

    /** True when this click may run; false for a repeat within MIN_INTERVAL ms. */
    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && Math.abs(now - lastClick) < MIN_INTERVAL) {
            return false;
        }
        lastClick = now;
        return true;
    }

    public static boolean isClickAllowed() {
        return canClick();
    }

    public static boolean isFastClick() {
        return canClick();
    }

    public static boolean isValidClick() {
        return canClick();
    }

    public static boolean isNotFastClick() {
        return canClick();
    }

    public static boolean checkClick() {
        return canClick();
    }

    public static boolean isActionAllowed() {
        return canClick();
    }

    /** The device's Android id, or the app's own UUID when it has none. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null || id.isEmpty() ? getUuid() : id;
    }

    /** A UUID made once and kept in the preferences. */
    public static String getUuid() {
        String uuid = SPUtils.getInstance().getString("device_uuid");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SPUtils.getInstance().put("device_uuid", uuid);
        }
        return uuid;
    }

    // Formats of the device and locker screens.

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm". */
    public static String formatDate(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(millis));
    }

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateTime(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date(millis));
    }

    /** An amount with two decimals. */
    public static String formatAmount(double amount) {
        return String.format(java.util.Locale.CHINA, "%.2f", amount);
    }

    // Used by the home screens: prices, the ids the goods and ad requests send, and
    // the notification settings.

    /** A price with two decimals: 25.5 becomes "25.50". */
    public static String formatPrice(double price) {
        return String.format(java.util.Locale.ROOT, "%.2f", price);
    }

    /** The device id the goods requests send (deviceType IMEI). */
    public static String getDeviceValue(Context context) {
        return getDeviceId(context);
    }

    /** The device code of the ad requests: the device id. */
    public static String getDeviceCode(Context context) {
        return getDeviceId(context);
    }

    /** The city code of the ad requests; the app does not know the city, so none is sent. */
    public static String getCityCode(Context context) {
        return "";
    }

    /** Whether the user refused tracking, for the ad requests: "1" when ads must not be personalised. */
    public static String getDeny(Context context) {
        return SPUtils.getInstance().getBoolean("individuation_switch", true) ? "0" : "1";
    }

    public static boolean isNotificationEnabled(android.app.Activity activity) {
        return androidx.core.app.NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /** Opens the system page of the app's notification settings. */
    public static void openNotificationSettings(android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
