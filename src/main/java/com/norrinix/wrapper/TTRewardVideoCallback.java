package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;
import com.norrinix.loader.listener.SimpleRewardVideoCallBack;
import shared.util.log.text.LogUtils2;


/**
 * Wraps one loaded reward video for the caller. Load state and showing both go through the wrapped
 * ad, and ad info comes from the load listener.
 */
public class TTRewardVideoCallback extends SimpleRewardVideoCallBack {
    public final TTRewardVideoAd rewardVideoAd;
    public final RewardVideoLoadListener loadListener;

    public TTRewardVideoCallback(RewardVideoLoadListener listener, TTRewardVideoAd ttRewardVideoAd) {
        loadListener = listener;
        rewardVideoAd = ttRewardVideoAd;
    }

    @Override
    public boolean isAdValidity() {
        // The validity check passes 60 to the base class check.
        return isAdValidity(60);
    }

    @Override
    public boolean isRewardedVideoAdLoaded() {
        // Loaded means only that an ad object was handed in; whether the video has been cached is
        // not checked here.
        return rewardVideoAd != null;
    }

    @Override
    public void showRewardedVideoAd(Activity activity) {
        String tag = TTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("requestRewardVideoAd showRewardedVideoAd. uuid: ");
        LogUtils2.logUuid(loadListener.adInfo, builder, tag);
        // AdShowEvent is reported once the ad has been asked to show. This is separate from the
        // AdShowEvent that RewardAdListener sends when the SDK reports the show.
        rewardVideoAd.showRewardVideoAd(activity);
        AdShowEvent event = new AdShowEvent(loadListener.adInfo);
        AdEventDispatcher.getInstance().dispatch(loadListener.requester.wrapper.context, event);
    }

    /**
     * 是否支持服务端验证
     * 接入方可以查看是否支持服务端验证
     * 支持返回：true，不支持返回：false
     */
    @Override
    public boolean isSupportServerSideVerification() {
        return true;
    }
}
