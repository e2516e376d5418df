/*
 * Holds static settings that any SDK code can read or set. Readiness is true once AdSdk has
 * recorded an init success time above zero.
 */
package com.pribefen.ads.core.utils;

import com.pribefen.ads.zd.core.AdSdk;

public class SdkConfig {
    public static PackageBean.AdBean adBean;
    public static int syncSave;
    public static Integer pfm;
    public static Integer maxcs;
    public static Integer gsmw;

    /**
     * True once AdSdk.init has run.
     */
    public static boolean isReady() {
        return AdSdk.getInitSuccTime() > 0;
    }
}
