package com.norrinix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.core.app.NotificationManagerCompat;

/**
 * Network and notification facts the ad networks are configured with: whether notifications may
 * show, and when an app download from an ad asks the user first.
 */
public final class NetworkUtils {

    /** Ask before every download. */
    public static final String CONFIRM_ON = "ON";
    /** Ask before a download only when the device is not on Wi-Fi. */
    public static final String CONFIRM_NOWIFI_ON = "NOWIFI_ON";

    private NetworkUtils() {
    }

    public static boolean isNotifyAllowed(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** The download confirmation mode: downloads off Wi-Fi are confirmed. */
    public static String getDownloadConfirmMode(Context context) {
        return CONFIRM_NOWIFI_ON;
    }

    /** Whether the confirmation dialog applies now, given the mode and the current network. */
    public static boolean isUseDialogFrame(Context context) {
        String mode = getDownloadConfirmMode(context);
        return CONFIRM_ON.equals(mode) || (CONFIRM_NOWIFI_ON.equals(mode) && !isWifi(context));
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
