package com.norrinix.reaper;

/**
 * Build facts of the ad layer.
 */
public final class BumpVersion {

    /** The version of the ad layer. */
    public static final String VERSION_NAME = "1.0.0";

    /** The channel this build is made for; "inner" builds hand extra ad details to the app. */
    private static final String DEFAULT_CHANNEL_FLAG = "release";

    private BumpVersion() {
    }

    public static String getDefaultChannelFlag() {
        return DEFAULT_CHANNEL_FLAG;
    }
}
