package com.norrinix.loader;

/**
 * Extra values the app gives the ad layer about its user and build (campus, account, member
 * state, channel). They are saved, sent with the config request, and a change refreshes the config.
 */
public final class ExtendParamSetter {

    public static final String KEY_EXT1 = "reaper_ext1";
    public static final String KEY_EXT2 = "reaper_ext2";
    public static final String KEY_EXT3 = "reaper_ext3";
    public static final String KEY_EXT4 = "reaper_ext4";
    public static final String KEY_CHANNEL_ID = "reaper_channel_id";

    public static final String[] EXTEND_KEYS = {KEY_EXT1, KEY_EXT2, KEY_EXT3, KEY_EXT4, KEY_CHANNEL_ID};

    private ExtendParamSetter() {
    }

    public static void setExt1(String value) {
        ExtendParamCache.saveExtendParam(KEY_EXT1, value);
    }

    public static void setExt2(String value) {
        ExtendParamCache.saveExtendParam(KEY_EXT2, value);
    }

    public static void setExt3(String value) {
        ExtendParamCache.saveExtendParam(KEY_EXT3, value);
    }

    public static void setExt4(String value) {
        ExtendParamCache.saveExtendParam(KEY_EXT4, value);
    }

    public static void setChannelId(String channelId) {
        ExtendParamCache.saveExtendParam(KEY_CHANNEL_ID, channelId);
    }
}
