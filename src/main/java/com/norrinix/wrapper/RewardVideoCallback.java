/*
 * Exposes the loaded rewarded video to the loading layer: it shows the ad once, reports whether
 * the ad is loaded and valid, and passes bidding win and loss notices back to the SDK ad object.
 * Each method reaches that ad object through GdtAdRequester.getRewardVideoAd on the handler's
 * requester.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.SimpleRewardVideoCallBack;
import com.norrinix.wrapper.GDTSDKWrapper.GdtAdRequester;
import shared.util.log.text.LogUtils2;


public class RewardVideoCallback extends SimpleRewardVideoCallBack {
    public final RewardVideoAdHandler handler;

    public RewardVideoCallback(RewardVideoAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void showRewardedVideoAd(Activity activity) {
        String tag = GDTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("requestRewardVideoAd showRewardedVideoAd. uuid: ");
        LogUtils2.logUuid(handler.adInfo, builder, tag);
        // Three outcomes: the ad is not loaded, it was already shown, or it is shown now. Only a
        // first show dispatches AdShowEvent; both errors go to the caller on the UI thread.
        if (GdtAdRequester.getRewardVideoAd(handler.requester) != null) {
            // hasShown guards against replaying an ad; a second show call takes the error branch
            // without calling showAD.
            if (!GdtAdRequester.getRewardVideoAd(handler.requester).hasShown()) {
                GdtAdRequester.getRewardVideoAd(handler.requester).showAD();
                // 展示成功
                AdShowEvent event = new AdShowEvent(handler.adInfo);
                AdEventDispatcher.getInstance().dispatch(handler.requester.wrapper.context, event);
            } else {
                Logger.error(GDTSDKWrapper.getLogTag(), "此条广告已经展示过，请再次请求广告后进行广告展示！");
                ThreadUtils.runOnUiThread(new AdShowErrorRunnable(this, "此条广告已经展示过，请再次请求广告后进行广告展示！"));
            }
        } else {
            Logger.error(GDTSDKWrapper.getLogTag(), "请成功加载广告后再进行广告展示！");
            ThreadUtils.runOnUiThread(new AdShowErrorNotifier(this, "请成功加载广告后再进行广告展示！"));
        }
    }

    @Override
    public void sendWinNotification(int price, int secondPrice) {
        LogUtils2.logPair("requestRewardVideoAd#sendWinNotification price: ", price, ", secondPrice: ",
                secondPrice, GDTSDKWrapper.getLogTag());
        // Reports the second price when it is positive, otherwise the bid price. With price 500
        // and secondPrice 300 it sends 300; with secondPrice 0 it sends 500.
        if (secondPrice > 0) {
            GdtAdRequester.getRewardVideoAd(handler.requester).sendWinNotification(secondPrice);
        } else {
            GdtAdRequester.getRewardVideoAd(handler.requester).sendWinNotification(price);
        }
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        String tag = GDTSDKWrapper.getLogTag();
        LogUtils2.log(LogUtils2.newBuilder("requestRewardVideoAd#sendLossNotification price: ",
                price, ", reason: ", reason, ", adnId: "), adnId, tag);
        // The reason code is translated for this SDK by ErrorMapper before it reaches the ad
        // object; adnId is passed on unchanged.
        GdtAdRequester.getRewardVideoAd(handler.requester).sendLossNotification(price,
                ErrorMapper.mapLossReason(handler.requester.wrapper.getSdkName(), reason), adnId);
    }

    @Override
    public boolean isRewardedVideoAdLoaded() {
        // Loaded means only that the requester holds an ad object; hasShown and isValid are not
        // consulted here.
        return GdtAdRequester.getRewardVideoAd(handler.requester) != null;
    }

    @Override
    public boolean isAdValidity() {
        return GdtAdRequester.getRewardVideoAd(handler.requester).isValid();
    }

    @Override
    public boolean isSupportServerSideVerification() {
        return true;
    }
}
