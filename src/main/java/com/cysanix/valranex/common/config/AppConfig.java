package com.cysanix.valranex.common.config;

import com.cysanix.valranex.home.model.ExternalBlockItemVo;

/**
 * Process-wide settings and state of the app's start: the API base address, whether a user is
 * signed in, and the ad configuration of hot starts.
 */
public final class AppConfig {
    /** Base address of the app's API; requests carry absolute URLs on it. */
    public static final String BASE_URL = "https://api.example/";

    public static boolean loggedIn;
    public static boolean open4GDownload;
    /** Set when the app came back from the background (BaseApplication's lifecycle tracker). */
    public static boolean fromBackground;
    /** Set when a hot start opened the splash screen. */
    public static boolean hotStartSplash;
    /** The interaction ad shown on resume while a splash is pending; null when none is configured. */
    public static ExternalBlockItemVo interactionAd;
    /** The ad configuration of hot starts (interval and daily count); null when none is configured. */
    public static ExternalBlockItemVo hotStartAd;

    private AppConfig() {
    }

    public static String baseUrl() {
        return BASE_URL;
    }
}
