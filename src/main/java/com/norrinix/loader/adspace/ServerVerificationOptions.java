/*
 * Holds a user id and a custom-data string for server-side callback verification;
 * getReplaceMacroCustomData fills the two macros in the custom data with a placement id and a
 * video source name.
 */
package com.norrinix.loader.adspace;

import android.text.TextUtils;

/**
 * 服务端回调参数
 *
 */
public class ServerVerificationOptions {

    public String mUserId;
    public String mCustomData;

    public static final String MACRO_POS_ID = "%%POS_ID%%";
    public static final String MACRO_AD_SRC = "%%AD_SRC%%";

    public ServerVerificationOptions() {

    }

    public String getCustomData() {
        return mCustomData;
    }

    /**
     * 返回替换了宏 MACRO_POS_ID 与 MACRO_AD_SRC 的自定义数据，无自定义数据时返回 ""
     */
    public String getReplaceMacroCustomData(String posId, String videoSourceName) {
        // Covers both null and "" custom data.
        if (TextUtils.isEmpty(mCustomData)) {
            return "";
        }
        // String.replace swaps every literal occurrence, the position macro first; e.g.
        // "p=%%POS_ID%%&s=%%AD_SRC%%" with "a1" and "v" gives "p=a1&s=v". A null posId or
        // videoSourceName throws NullPointerException here.
        return mCustomData.replace(MACRO_POS_ID, posId)
                .replace(MACRO_AD_SRC, videoSourceName);
    }

    public ServerVerificationOptions setCustomData(String customData) {
        this.mCustomData = customData;
        return this;
    }

    /**
     * @return 服务端回调验证的自定义用户id
     */
    public String getUserId() {
        return mUserId;
    }

    /**
     * 设置服务端回调验证的用户id
     *
     * @param userId 自定义用户id
     */
    public ServerVerificationOptions setUserId(String userId) {
        this.mUserId = userId;
        return this;
    }

    @Override
    public String toString() {
        return "ServerVerificationOptions{" + "mUserId='" + mUserId + '\'' + ", mCustomData='"
                + mCustomData + '\'' + '}';
    }
}
