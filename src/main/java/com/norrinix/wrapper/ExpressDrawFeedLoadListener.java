package com.norrinix.wrapper;

import android.app.Activity;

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
    public final TTSDKWrapper.TTAdRequester this$1;
    public final Activity activity;
    public final DrawFeedExpressAdListener listener;
    public final AdLoadHelper.AdLoadCallback loadCallback;

    public ExpressDrawFeedLoadListener(TTSDKWrapper.TTAdRequester tTAdRequester, Activity activity, DrawFeedExpressAdListener drawFeedExpressAdListener, AdLoadHelper.AdLoadCallback adLoadCallback) {
        this.this$1 = tTAdRequester;
        this.activity = activity;
        this.listener = drawFeedExpressAdListener;
        this.loadCallback = adLoadCallback;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils2.logPair("requestDrawFeedExpressAd onError : code = ", code, " , msg = ", msg, TTSDKWrapper.getLogTag());
        RequestSDKWrapper.AsyncAdRequester requester = this.this$1;
        requester.hasFailed = true;
        // A late error goes to handleFailedExpired instead of the failure callback.
        if (requester.isTimedOut()) {
            this.this$1.handleFailedExpired();
            return;
        }
        this.this$1.onAdRequestFailedCallback(this.activity, "AD_LOAD_FAILED_ON_TIME", String.valueOf(code), msg);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        this.this$1.hasFailed = true;
        // A null or empty list counts as success without an ad. This is checked before the
        // timeout, so an empty late response never reaches the expired handlers.
        if (ads == null || ads.isEmpty()) {
            this.this$1.handleSuccessNoAd(this.activity);
            return;
        }
        boolean expired = this.this$1.isTimedOut();
        // Late ads are still wrapped and added to loadCallback. Only the final delivery below
        // differs.
        if (expired) {
            this.this$1.handleExpiredSuccess();
        }
        Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad adSize : " + ads.size());
        for (TTNativeExpressAd ad : ads) {
            AdInfo2 adInfo = this.this$1.adConfig.createAdInfo();
            TTSDKWrapper.TTAdRequester.addMediaExtraDelegate(this.this$1, adInfo, ad.getMediaExtraInfo());
            AdInfoBase baseInfo = new AdInfoBase();
            baseInfo.setParams(adInfo.getParams());
            DrawFeedExpressAdCallBackImpl callBack = new DrawFeedExpressAdCallBackImpl(this, baseInfo, adInfo, ad);
            callBack.registerAdInfo(adInfo);
            ad.setVideoAdListener(new ExpressDrawFeedVideoListener(this));
            ad.setCanInterruptVideoPlay(true);
            ad.setExpressInteractionListener(new DrawFeedExpressInteractionListener(this, callBack, adInfo));
            // SDK interaction type 4 is recorded as 2 on adInfo and gets a download delegate.
            // Other types are left unchanged.
            if (4 == ad.getInteractionType()) {
                adInfo.setInteractionType(2);
                TTSDKWrapper.TTAdRequester.bindDownloadDelegate(this.this$1, adInfo, ad);
            }
            TTSDKWrapper.applyImageMode(this.this$1.wrapper, ad.getImageMode(), adInfo);
            this.loadCallback.addAdInfo(adInfo);
        }
        if (expired) {
            this.this$1.reportAdEvent(this.loadCallback);
            return;
        }
        // Only on-time loads are marked succeeded and delivered, with every ad collected above,
        // through onAdLoaded.
        this.loadCallback.setSuccess(true);
        this.this$1.callback.onResult(this.activity, this.loadCallback.getResult());
    }
}
