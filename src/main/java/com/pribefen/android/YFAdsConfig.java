package com.pribefen.android;

import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.progurad.AdPersonalization;

/**
 * Host settings of the YF ads: the media app id and whether personalised ads are limited.
 */
public class YFAdsConfig {
    private String appId = "";
    private boolean limitPersonal;

    public String getAppId() {
        return appId;
    }

    public YFAdsConfig setAppId(String appId) {
        this.appId = appId == null ? "" : appId;
        DeviceUtil.appId = this.appId;
        return this;
    }

    public boolean isLimitPersonal() {
        return limitPersonal;
    }

    /**
     * With limitPersonal set, ad requests tell the server that ads must not be personalised.
     */
    public void setLimitPersonal(boolean limitPersonal) {
        this.limitPersonal = limitPersonal;
        AdPersonalization.setPersonalizedState(!limitPersonal);
    }
}
