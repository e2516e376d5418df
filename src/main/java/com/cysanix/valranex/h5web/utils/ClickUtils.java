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
}
