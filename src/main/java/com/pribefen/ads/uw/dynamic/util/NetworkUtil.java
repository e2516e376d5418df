/*
 * Reports whether the device currently has a network meant to reach the internet, using the
 * capability API where available and the older NetworkInfo API before it.
 */
package com.pribefen.ads.uw.dynamic.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * Calls need ACCESS_NETWORK_STATE. Without it the system throws SecurityException, which is
     * not caught here.
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // From API 23, only the INTERNET capability of the active network is checked. Internet
        // access is not confirmed as validated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // On older releases, a connected active network is enough.
            return info != null && info.isConnected();
        }
    }
}
