/*
 * Adapts a Baidu reward video ad, held by the requester behind the given RewardVideoAdCallback, to
 * the loader's reward-video API. Readiness checks, bidding win and loss notices and showing all go
 * to callback.adRequester.rewardVideoAd. Showing also dispatches an AdShowEvent; asking to show an
 * ad that is not ready sends an error message to the listener on the UI thread instead.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.SimpleRewardVideoCallBack;

/**
 * 百度激励视频广告的展示与竞价通知封装。
 */
public class RewardVideoCallBackImpl extends SimpleRewardVideoCallBack {

    public final RewardVideoAdCallback callback;

    public RewardVideoCallBackImpl(RewardVideoAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isAdValidity() {
        return callback.adRequester.rewardVideoAd.isReady();
    }

    @Override
    public boolean isRewardedVideoAdLoaded() {
        // The null check here means showRewardedVideoAd reports an error rather than calling
        // show() when no ad object exists.
        return callback.adRequester.rewardVideoAd != null &&
                callback.adRequester.rewardVideoAd.isReady();
    }

    @Override
    public AdInfoBase getAdInfo() {
        return null;
    }

    @Override
    public String getUUID() {
        return null;
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd#sendLossNotification " +
                "price: " + price + ", reason: " + reason + ", adnId: " + adnId);
        // The loader's reason code is mapped for this SDK name and sent to Baidu as a string.
        callback.adRequester.rewardVideoAd.biddingFail(String.valueOf(
                ErrorMapper.mapLossReason(
                        callback.adRequester.wrapper.getSdkName(), reason)));
    }

    @Override
    public void sendWinNotification(int price, int secondPrice) {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd#sendWinNotification " +
                "price: " + price + ", secondPrice: " + secondPrice);
        // A non-positive second price becomes an empty string, e.g. 0 sends "" and 80 sends "80".
        String secondPriceStr = secondPrice > 0 ? String.valueOf(secondPrice) : "";
        callback.adRequester.rewardVideoAd.biddingSuccess(secondPriceStr);
    }

    @Override
    public void showRewardedVideoAd(Activity activity) {
        Logger.debug(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd showRewardedVideoAd. uuid: " +
                callback.adInfo.getUuid());
        if (isRewardedVideoAdLoaded()) {
            callback.adRequester.rewardVideoAd.show();
            // The show event is dispatched right after show() is called, not when the SDK reports
            // the ad on screen.
            AdEventDispatcher.getInstance().dispatch(
                    callback.adRequester.wrapper.context, new AdShowEvent(callback.adInfo));
        } else {
            Logger.error(BaiduSDKWrapper.getLogTag(), "请成功加载广告后再进行广告展示！");
            ThreadUtils.runOnUiThread(new AdShowErrorTask(this, "请成功加载广告后再进行广告展示！"));
        }
    }
}
