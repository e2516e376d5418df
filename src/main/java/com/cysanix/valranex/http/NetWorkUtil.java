/*
 * Classifies the device's current connection by asking the system ConnectivityManager for every
 * network and returning a code for the first one that is connected: 1 for Wi-Fi, 2 for a mobile
 * connection whose APN is a cmwap variant, 3 for any other mobile connection, and 0 when nothing
 * qualifies.
 */
package com.cysanix.valranex.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    /***
     * 判断当前网络类型
     * 
     * @return 1表示连接的wifi ；2是wap网络不推荐使用，可能会提示错误； 0表示只有在无网络的情况下才会返回；3表示net网络
     */
    public static int isNetworkAvailable(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return 0;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            if (networkInfo != null && networkInfo.length > 0) {
                // Array order matters: the first connected Wi-Fi or mobile entry decides the
                // result, while connected entries of other types are skipped and the scan goes on.
                for (int i = 0; i < networkInfo.length; i++) {
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        if (networkInfo[i].getType() == ConnectivityManager.TYPE_WIFI) {
                            return 1;
                        } else if (networkInfo[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                            String proxyHost = networkInfo[i].getExtraInfo();// 获取APN

                            // The comparison is case-insensitive and is called on the literal, so
                            // a null APN simply falls through to 3.
                            if ("cmwap".equalsIgnoreCase(proxyHost) || "cmwap:gsm".equalsIgnoreCase(proxyHost)) {
                                return 2;
                            } else {
                                return 3;
                            }

                        }
                    }
                }
            }
        }
        return 0;
    }

}
