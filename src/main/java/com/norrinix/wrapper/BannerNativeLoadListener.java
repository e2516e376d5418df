/*
 * Handles the SDK's banner load response for one request and converts each returned ad into an
 * AdInfo2 plus a BannerAdCallback. It shares state with its TTAdRequester: it marks hasResponded
 * and checks isTimedOut to choose between the normal path and the late-response path. On a timely
 * success, the collected results are delivered once through the requester's callback; on a late
 * one, they are reported as an event instead.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.Logger;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.BannerAdListener;

import java.util.List;

/**
 * 广告加载事件监听.
 */
public class BannerNativeLoadListener implements TTAdNative.NativeExpressAdListener {

    public final AdLoadHelper.AdLoadCallback loadCallback;
    public final BannerAdListener listener;
    public final Activity activity;
    /**
     * Request state shared with the other listeners; the render and attach classes reach the
     * wrapper context through it.
     */
    public final TTSDKWrapper.TTAdRequester adRequester;

    public BannerNativeLoadListener(TTSDKWrapper.TTAdRequester adRequester, Activity activity, BannerAdListener listener, AdLoadHelper.AdLoadCallback callback) {
        this.adRequester = adRequester;
        this.activity = activity;
        this.listener = listener;
        this.loadCallback = callback;
    }

    @Override
    public void onError(int code, String message) {
        Logger.error(TTSDKWrapper.getLogTag(), "requestExpressBannerAd onError : code = " + code + " , msg = " + message);
        // Set before the timeout check so the requester knows a response arrived, whatever path
        // follows.
        adRequester.hasResponded = true;
        // An error that arrives after the timeout goes to the expiry handler instead of the normal
        // failure callback.
        if (adRequester.isTimedOut()) {
            adRequester.handleFailedExpired();
            return;
        }
        // The numeric SDK code is passed on as a string, for example 40004 becomes "40004".
        adRequester.onAdRequestFailedCallback(activity, "AD_LOAD_FAILED_ON_TIME",
                code + "", message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        adRequester.hasResponded = true;
        // A null or empty list is treated as a success with no ad, and this branch does not check
        // for a timeout.
        if (ads == null || ads.isEmpty()) {
            adRequester.handleSuccessNoAd(activity);
            return;
        }

        // 若发生了超时，走超时成功之后的逻辑
        boolean isTimeout = adRequester.isTimedOut();
        // A late success is still processed in full, because the ads are built below and only the
        // final reporting differs.
        if (isTimeout) {
            adRequester.handleExpiredSuccess();
        }

        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressBannerAd onNativeExpressAdLoad adSize : " + ads.size());
        for (TTNativeExpressAd ttRvAd : ads) {
            // Each SDK ad gets its own AdInfo2 and wrapper, so two returned ads give two entries
            // in loadCallback.
            AdInfo2 adInfo = adRequester.adConfig.createAdInfo();
            TTSDKWrapper.TTAdRequester.addMediaExtraDelegate(adRequester, adInfo, ttRvAd.getMediaExtraInfo());

            // AdInfoBase takes the same params as the AdInfo2, which lets the wrapper expose a
            // uuid through getUUID.
            AdInfoBase infoBase = new AdInfoBase();
            infoBase.setParams(adInfo.getParams());
            BannerAdCallback callback = new BannerAdCallback(this, ttRvAd, adInfo, infoBase);
            // The interaction listener is attached before registerAdInfo, so render and click
            // events can be routed to this wrapper.
            ttRvAd.setExpressInteractionListener(new TTBannerInteractionListener(this, callback, adInfo));
            callback.registerAdInfo(adInfo);
            // Download-type ads are marked with interaction type 2, and a download listener is
            // bound to them.
            if (ttRvAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                adInfo.setInteractionType(2);
                TTSDKWrapper.TTAdRequester.bindDownloadDelegate(adRequester, adInfo, ttRvAd);
            }
            TTSDKWrapper.applyImageMode(adRequester.wrapper, ttRvAd.getImageMode(), adInfo);
            loadCallback.addAdInfo(adInfo);
        }

        // For example, with two ads and no timeout, both are added, success is set, and onResult
        // fires once with the combined result.
        if (isTimeout) {
            adRequester.reportAdEvent(loadCallback);
        } else {
            loadCallback.setSuccess(true);
            adRequester.callback.onResult(activity, loadCallback.getResult());
        }
    }

}
