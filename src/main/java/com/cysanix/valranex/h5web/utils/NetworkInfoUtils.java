package com.cysanix.valranex.h5web.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The phone's network: whether one is connected, its kind, and the carrier, in the forms the
 * report and ad requests send them.
 */
public class NetworkInfoUtils {

    public static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "MOBILE" or "NONE".
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * The carrier's name, empty when none is known.
     */
    public static String getNetworkName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * The connection code of the ad request: 1 wifi, 2 mobile, 0 unknown.
     */
    public static String getNetwork(Context context) {
        String type = getNetworkType(context);
        return "WIFI".equals(type) ? "1" : "MOBILE".equals(type) ? "2" : "0";
    }

    /**
     * The carrier's code (mcc + mnc), empty when none is known.
     */
    public static String getNop(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    /**
     * The key the ad platform issued to the app, signed into each request's token.
     */
    public static String getTokenKey(Context context) {
        return "YOUR_ADVIEW_TOKEN_KEY";
    }
}
