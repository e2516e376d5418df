package com.pribefen.ads.core.utils;

import com.pribefen.ads.zd.base.AppContextHolder;

public class SignUtils {

    /**
     * 2 on Wi-Fi, 1 on another network, 0 when unknown.
     */
    public static int getNetworkType() {
        Boolean wifi = ConnectivityChecker.check(AppContextHolder.getContext());
        return wifi == null ? 0 : (wifi ? 2 : 1);
    }
}
