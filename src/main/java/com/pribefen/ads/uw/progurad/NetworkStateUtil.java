/*
 * Reports three device and network conditions through static checks that each query the platform
 * on every call and keep no state: whether developer options are on, whether a proxy is set, and
 * whether a VPN network exists. The proxy and VPN checks branch on the running API level, using
 * ConnectivityManager network objects from Android M onward and older fallbacks below it. Callers
 * can run the checks in any order.
 */
package com.pribefen.ads.uw.progurad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.pribefen.ads.uw.config.utils.LogcatUtil;

public class NetworkStateUtil {
    /**
     * 检测当前是否开启开发者选项，读取失败时视为已开启
     *
     * @param context 应用上下文
     */
    public static boolean isDevelopmentSettingsEnabled(Context context) {
        // Failures are caught so a missing setting or a resolver error never reaches the caller.
        try {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        // Reached only after an exception, so an unreadable setting counts as enabled rather than
        // disabled.
        return true;
    }

    /**
     * 当前网络是否存在代理
     *
     * @param context 应用上下文
     */
    public static boolean isProxyEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkProxyForM(context);
        } else {
            return checkProxyForOldDevices();
        }
    }

    /**
     * Counts a proxy only when there is an active network and its default proxy has a non-null
     * host; with no connectivity service or no active network the answer is false.
     */
    private static boolean checkProxyForM(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null && connectivityManager.getActiveNetwork() != null) {
            ProxyInfo proxyInfo = connectivityManager.getDefaultProxy();
            return proxyInfo != null && proxyInfo.getHost() != null;
        } else {
            return false;
        }
    }

    private static boolean checkProxyForOldDevices() {
        // Below M the JVM-wide proxy properties are used instead, and both host and port must be
        // non-empty for a proxy to count.
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port);
    }


    /**
     * 当前是否存在vpn连接
     *
     * @param context 应用上下文
     */
    public static boolean isVpnConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Walks every network the system knows, not only the active one, so any VPN transport
            // among them makes the result true.
            Network[] networks = cm.getAllNetworks();
            for (Network network : networks) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        } else {
            // Below M the legacy VPN network type is looked up directly; a null result falls
            // through to false.
            NetworkInfo vpnInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
            if (vpnInfo != null) {
                return vpnInfo.isConnected();
            }
        }
        return false;
    }

}
