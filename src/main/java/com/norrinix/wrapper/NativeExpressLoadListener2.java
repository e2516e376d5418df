/*
 * Receives the SDK's result for one express feed ad request and turns it into the requester's
 * outcome. Each callback first sets requester.hasResponded, then checks requester.isTimedOut to
 * choose between the expired paths and the normal result or failure callback. On success each
 * TTNativeExpressAd is wrapped in an ExpressAdCallBack with its own AdInfo2 and interaction
 * listener. All of them are collected in loadCallback before a single result is delivered.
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
import com.norrinix.loader.listener.NativeExpressAdListener;

import java.util.List;

public class NativeExpressLoadListener2 implements TTAdNative.NativeExpressAdListener {
    public final TTSDKWrapper.TTAdRequester requester;
    public final NativeExpressAdListener expressListener;
    public final Activity activity;
    /**
     * Collects one AdInfo2 per loaded ad; its getResult is what reaches requester.callback.
     */
    public final AdLoadHelper.AdLoadCallback loadCallback;

    public NativeExpressLoadListener2(TTSDKWrapper.TTAdRequester requester, Activity activity, NativeExpressAdListener expressAdListener, AdLoadHelper.AdLoadCallback loadCallback) {
        this.requester = requester;
        this.activity = activity;
        this.expressListener = expressAdListener;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onError(int code, String msg) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd onError : code = " + code + " , msg = " + msg);
        requester.hasResponded = true;
        if (requester.isTimedOut()) {
            requester.handleFailedExpired();
        } else {
            // A failure before the timeout is reported with the on-time failure code, the SDK code
            // as a string and the SDK message.
            requester.onAdRequestFailedCallback(activity, "AD_LOAD_FAILED_ON_TIME", String.valueOf(code), msg);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        requester.hasResponded = true;
        if (ads != null && !ads.isEmpty()) {
            AdInfo2 adInfo2;
            ExpressAdCallBack expressAdCallBack;
            // Read once before the loop, so all ads in a batch take the same expired or on-time
            // path.
            boolean hasExpired = requester.isTimedOut();
            if (hasExpired) {
                requester.handleExpiredSuccess();
            }

            Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd onNativeExpressAdLoad adSize : " + ads.size());
            for (TTNativeExpressAd ttAd : ads) {
                adInfo2 = requester.adConfig.createAdInfo();
                TTSDKWrapper.TTAdRequester.addMediaExtraDelegate(requester, adInfo2, ttAd.getMediaExtraInfo());
                AdInfoBase adInfoBase = new AdInfoBase();
                // The app-facing AdInfoBase takes the params of the internal AdInfo2 after the
                // media-extra delegate has run on it.
                adInfoBase.setParams(adInfo2.getParams());
                expressAdCallBack = new ExpressAdCallBack(this, adInfoBase, adInfo2, ttAd);
                expressAdCallBack.registerAdInfo(adInfo2);
                ttAd.setExpressInteractionListener(new NativeExpressInteractionListener(this, expressAdCallBack, adInfo2));
                if (ttAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    adInfo2.setInteractionType(2);
                    TTSDKWrapper.TTAdRequester.bindDownloadDelegate(requester, adInfo2, ttAd);
                }
                TTSDKWrapper.applyImageMode(requester.wrapper, ttAd.getImageMode(), adInfo2);

                loadCallback.addAdInfo(adInfo2);
            }
            // Example: three ads arriving on time give three AdInfo2 entries in loadCallback and
            // one onResult call; after the timeout they go to reportAdEvent instead.
            if (hasExpired) {
                requester.reportAdEvent(loadCallback);
            } else {
                loadCallback.setSuccess(true);
                requester.callback.onResult(this.activity, loadCallback.getResult());
            }
        } else {
            // A null or empty list counts as a successful response with no ad, not as an error.
            requester.handleSuccessNoAd(activity);
        }
    }
}
