/*
 * Maps the connectivity check to 2 when it returns true, and to 1 for false or null.
 */
package com.pribefen.ads.core.utils;

import com.pribefen.ads.zd.base.AppContextHolder;

public class NetworkTypeUtil {
    public static int getNetworkType() {
        Boolean result = ConnectivityChecker.check(AppContextHolder.getContext());
        return (result == null || !result.booleanValue()) ? 1 : 2;
    }
}
