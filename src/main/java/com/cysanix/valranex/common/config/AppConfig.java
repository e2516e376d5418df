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
    /** The ad configuration of hot starts; null when none is configured. */
    public static HotStartAd hotStartAd;

    private AppConfig() {
    }

    /** When a return from the background shows the splash again: after how many seconds away, how often a day (0: no limit). */
    public static class HotStartAd {
        private int intervalTime;
        private int popupShowCount;

        public int getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
        }

        public int getPopupShowCount() {
            return popupShowCount;
        }

        public void setPopupShowCount(int popupShowCount) {
            this.popupShowCount = popupShowCount;
        }
    }

    public static String baseUrl() {
        return BASE_URL;
    }
}
