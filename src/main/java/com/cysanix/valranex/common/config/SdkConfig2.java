package com.cysanix.valranex.common.config;

import com.cysanix.valranex.home.model.UserInfoModel;
import com.norrinix.loader.ReaperApi;

import app.config.UserPrefs;

/**
 * State of the SDKs started at launch: the ad SDK's API, and the user that they are told about.
 */
public final class SdkConfig2 {
    public static ReaperApi reaperApi;

    private SdkConfig2() {
    }

    /** The signed-in user, or an empty one. */
    public static UserInfoModel userInfo() {
        UserInfoModel user = UserPrefs.loadUserInfo();
        return user != null ? user : new UserInfoModel();
    }
}
