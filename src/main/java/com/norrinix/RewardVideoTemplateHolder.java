package com.norrinix;

import com.norrinix.loader.listener.NativeAdCallBack;
import com.norrinix.loader.listener.RewardedVideoAdListener;

/**
 * Hands the native ad and its listener to the reward video template page, which the layer starts
 * by intent and so cannot hand objects to directly.
 */
public final class RewardVideoTemplateHolder {

    private static NativeAdCallBack sNativeAdCallBack;
    private static RewardedVideoAdListener sRewardedVideoAdListener;

    private RewardVideoTemplateHolder() {
    }

    public static synchronized void setNativeAdCallBack(NativeAdCallBack callBack) {
        sNativeAdCallBack = callBack;
    }

    public static synchronized NativeAdCallBack getNativeAdCallBack() {
        return sNativeAdCallBack;
    }

    public static synchronized void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        sRewardedVideoAdListener = listener;
    }

    public static synchronized RewardedVideoAdListener getRewardedVideoAdListener() {
        return sRewardedVideoAdListener;
    }

    public static synchronized void clear() {
        sNativeAdCallBack = null;
        sRewardedVideoAdListener = null;
    }
}
