package com.pribefen.android;

import android.content.Context;

import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.progurad.CallbackHandler;

/**
 * Entry of the YF ads: holds the configuration and starts the ad layer (context, main-thread
 * delivery of network replies) the first time an ad is requested.
 */
public class YFAdsManager {
    private static final YFAdsManager INSTANCE = new YFAdsManager();
    private final YFAdsConfig config = new YFAdsConfig();
    private volatile boolean initialized;

    public static YFAdsManager getInstance() {
        return INSTANCE;
    }

    public YFAdsConfig getYFAdsConfig() {
        return config;
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DeviceUtil.init(app);
        CallbackHandler.init(app);
        DeviceUtil.appId = config.getAppId();
        initialized = true;
    }
}
