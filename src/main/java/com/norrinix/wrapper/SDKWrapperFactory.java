package com.norrinix.wrapper;

import android.content.Context;

import com.norrinix.Logger;

/**
 * Makes the wrapper of one ad network, named as the ad sources of the config name it. The caller
 * keeps the wrapper and hands it the network's parameters with setParams.
 */
public final class SDKWrapperFactory {

    public static final String TAG = "SDKWrapperFactory";

    private SDKWrapperFactory() {
    }

    /**
     * Returns a new wrapper for sdkName, or null when no wrapper serves that network.
     */
    public static ISDKWrapper getWrapper(Context context, String sdkName) {
        if (sdkName == null) {
            return null;
        }
        switch (sdkName) {
            case "chuanshanjia":
                return new TTSDKWrapper(context);
            case "guangdiantong":
                return new GDTSDKWrapper(context);
            case "kuaishou":
                return new KSSDKWrapper(context);
            case "baidu_sdk":
                return new BaiduSDKWrapper(context);
            case "jd":
                return new JDSDKWrapper(context);
            case "iqy_ad_sdk":
                return new IQYSDKWrapper(context);
            case GroMoreSDKWrapper.SDK_NAME:
                return new GroMoreSDKWrapper(context);
            default:
                Logger.error(TAG, "getWrapper. no wrapper serves " + sdkName);
                return null;
        }
    }
}
