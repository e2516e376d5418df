package com.pribefen.ads.zd.core;

import java.util.List;
import java.util.UUID;

/**
 * Settings the host gives AdSdk.init: app id, user id, debug logging and the sensor types that
 * shake ads must not use.
 */
public class YfzdAdConfig {
    private static String initUuid;
    private final String appId;
    private final String userId;
    private final boolean debug;
    private final List<Integer> disableSensorTypes;

    public YfzdAdConfig(String appId, String userId, boolean debug, List<Integer> disableSensorTypes) {
        this.appId = appId;
        this.userId = userId;
        this.debug = debug;
        this.disableSensorTypes = disableSensorTypes;
    }

    /**
     * One id per process start, sent with every log batch and reward check.
     */
    public static synchronized String initUUID() {
        if (initUuid == null) {
            initUuid = UUID.randomUUID().toString();
        }
        return initUuid;
    }

    public String appId() {
        return appId;
    }

    public String userId() {
        return userId;
    }

    public boolean enableDebug() {
        return debug;
    }

    public List<Integer> getDisableSensorTypes() {
        return disableSensorTypes;
    }
}
