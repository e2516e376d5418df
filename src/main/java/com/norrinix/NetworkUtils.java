package com.norrinix;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * The network the phone is on, and what follows from it for app downloads of ads: on Wi-Fi a
 * download starts at once, on mobile data the user confirms it first.
 */
public final class NetworkUtils {

    public static final String NETWORK_WIFI = "wifi";
    public static final String NETWORK_MOBILE = "mobile";
    public static final String NETWORK_NONE = "none";

    private NetworkUtils() {
    }

    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return NETWORK_NONE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NETWORK_WIFI;
        }
        return NETWORK_MOBILE;
    }

    /** Whether the user confirms an app download before it starts (not on Wi-Fi). */
    public static boolean isDownloadConfirmNeeded(Context context) {
        return !NETWORK_WIFI.equals(getNetworkState(context));
    }

    /** Whether download progress may be shown as a notification. */
    public static boolean canShowNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm != null && nm.areNotificationsEnabled();
    }
}
