package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.Logger;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.DrawFeedExpressAdListener;


import java.util.List;
import shared.util.log.text.LogUtils2;

/**
 * Load listener for one draw-feed express request. Both outcomes mark the requester as responded
 * before checking for timeout.
 */
public class ExpressDrawFeedLoadListener implements TTAdNative.NativeExpressAdListener {
    public final TTSDKWrapper.TTAdRequester requester;
    public final Activity activity;
    public final DrawFeedExpressAdListener listener;
    public final AdLoadHelper.AdLoadCallback loadCallback;

    public ExpressDrawFeedLoadListener(TTSDKWrapper.TTAdRequester requester, Activity activity, DrawFeedExpressAdListener drawFeedExpressAdListener, AdLoadHelper.AdLoadCallback adLoadCallback) {
        this.requester = requester;
        this.activity = activity;
        this.listener = drawFeedExpressAdListener;
        this.loadCallback = adLoadCallback;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils2.logPair("requestDrawFeedExpressAd onError : code = ", code, " , msg = ", msg, TTSDKWrapper.getLogTag());
        this.requester.hasResponded = true;
        // A late error goes to handleFailedExpired instead of the failure callback.
        if (this.requester.isTimedOut()) {
            this.requester.handleFailedExpired();
            return;
        }
        this.requester.onAdRequestFailedCallback(this.activity, "AD_LOAD_FAILED_ON_TIME", String.valueOf(code), msg);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        this.requester.hasResponded = true;
        // A null or empty list counts as success without an ad. This is checked before the
        // timeout, so an empty late response never reaches the expired handlers.
        if (ads == null || ads.isEmpty()) {
            this.requester.handleSuccessNoAd(this.activity);
            return;
        }
        boolean expired = this.requester.isTimedOut();
        // Late ads are still wrapped and added to loadCallback. Only the final delivery below
        // differs.
        if (expired) {
            this.requester.handleExpiredSuccess();
        }
        Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad adSize : " + ads.size());
        for (TTNativeExpressAd ad : ads) {
            AdInfo2 adInfo = this.requester.adConfig.createAdInfo();
            TTSDKWrapper.TTAdRequester.addMediaExtraDelegate(this.requester, adInfo, ad.getMediaExtraInfo());
            AdInfoBase baseInfo = new AdInfoBase();
            baseInfo.setParams(adInfo.getParams());
            DrawFeedExpressAdCallBackImpl callBack = new DrawFeedExpressAdCallBackImpl(this, baseInfo, adInfo, ad);
            callBack.registerAdInfo(adInfo);
            ad.setVideoAdListener(new ExpressDrawFeedVideoListener(this));
            ad.setCanInterruptVideoPlay(true);
            ad.setExpressInteractionListener(new DrawFeedExpressInteractionListener(this, callBack, adInfo));
            // SDK interaction type 4 is recorded as 2 on adInfo and gets a download delegate.
            // Other types are left unchanged.
            if (TTAdConstant.INTERACTION_TYPE_DOWNLOAD == ad.getInteractionType()) {
                adInfo.setInteractionType(2);
                TTSDKWrapper.TTAdRequester.bindDownloadDelegate(this.requester, adInfo, ad);
            }
            TTSDKWrapper.applyImageMode(this.requester.wrapper, ad.getImageMode(), adInfo);
            this.loadCallback.addAdInfo(adInfo);
        }
        if (expired) {
            this.requester.reportAdEvent(this.loadCallback);
            return;
        }
        // Only on-time loads are marked succeeded and delivered, with every ad collected above,
        // through onAdLoaded.
        this.loadCallback.setSuccess(true);
        this.requester.callback.onResult(this.activity, this.loadCallback.getResult());
    }
}
