/*
 * Receives the result of one express ad request and reports it through the shared requester.
 * Failure, an empty list, an on-time result and a late result each take a different path, and
 * every path first sets requester.hasResponded. For each returned ad it builds an AdInfo2, a
 * TTInteractionAdCallback and an InteractionExpressInteractionListener, and passes this listener
 * to both. The AdInfo2 objects are collected in loadCallback. The result then goes to
 * requester.callback if it arrived in time; otherwise it goes to reportAdEvent.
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
import com.norrinix.loader.listener.InteractionExpressAdListener;

import java.util.List;

/**
 * 模板广告请求完成监听器
 */
public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    /**
     * State for one load. The listener is shared by every ad this load returns, and loadCallback
     * collects their AdInfo2 objects.
     */
    public final TTSDKWrapper.TTAdRequester requester;
    /**
     * The activity that the failure, empty-result and success paths pass on.
     */
    public final Activity activity;
    /**
     * The per-ad callback and interaction listener receive this object, so they can reach this
     * listener through it.
     */
    public final InteractionExpressAdListener listener;
    public final AdLoadHelper.AdLoadCallback loadCallback;

    public NativeExpressLoadListener(TTSDKWrapper.TTAdRequester requester, Activity activity,
                              InteractionExpressAdListener listener,
                              AdLoadHelper.AdLoadCallback loadCallback) {
        this.requester = requester;
        this.activity = activity;
        this.listener = listener;
        this.loadCallback = loadCallback;
    }

    /**
     * 模板广告加载失败
     *
     * @param code: 错误码
     * @param msg:  错误信息
     */
    @Override
    public void onError(int code, String msg) {
        Logger.debug(TTSDKWrapper.getLogTag(),
                "requestInteractionExpressAd onError : code = " + code + " , msg = " + msg);
        // The flag is set before the timeout check, so it is recorded on both failure paths.
        requester.hasResponded = true;
        // A failure after the timeout goes only to handleFailedExpired, and the
        // AD_LOAD_FAILED_ON_TIME failure callback is skipped.
        if (requester.isTimedOut()) {
            requester.handleFailedExpired();
            return;
        }
        requester.onAdRequestFailedCallback(activity, "AD_LOAD_FAILED_ON_TIME",
                String.valueOf(code), msg);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // The flag is set before the null or empty check, so a success with no ads still counts as
        // a response.
        requester.hasResponded = true;
        // 广告请求成功但无广告返回
        if (ads == null || ads.isEmpty()) {
            requester.handleSuccessNoAd(activity);
            return;
        }
        // A late result still builds every AdInfo2. Expiry only changes how the result is reported
        // at the end.
        boolean expired = requester.isTimedOut();
        // Expiry is read once and kept in expired, so the start and the end of this method agree
        // on it.
        if (expired) {
            requester.handleExpiredSuccess();
        }
        Logger.debug(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onNativeExpressAdLoad " +
                "adSize : " + ads.size());

        for (TTNativeExpressAd ttAd : ads) {
            // Each ad gets its own AdInfo2, callback and interaction listener, so its events carry
            // its own uuid.
            AdInfo2 adInfo = requester.adConfig.createAdInfo();
            TTSDKWrapper.TTAdRequester.addMediaExtraDelegate(requester, adInfo, ttAd.getMediaExtraInfo());
            AdInfoBase adInfoBase = new AdInfoBase();
            adInfoBase.setParams(adInfo.getParams());
            TTInteractionAdCallback adCallback =
                    new TTInteractionAdCallback(this, adInfoBase, ttAd, adInfo);
            ttAd.setExpressInteractionListener(new InteractionExpressInteractionListener(this, adCallback,
                    adInfo));
            adCallback.registerAdInfo(adInfo);

            // Only download-type ads get interaction type 2 and a download delegate. Other ads
            // keep whatever createAdInfo set.
            if (TTAdConstant.INTERACTION_TYPE_DOWNLOAD == ttAd.getInteractionType()) {
                adInfo.setInteractionType(2);
                TTSDKWrapper.TTAdRequester.bindDownloadDelegate(requester, adInfo, ttAd);
            }
            // The image mode is applied to every ad, whatever its interaction type.
            TTSDKWrapper.applyImageMode(requester.wrapper, ttAd.getImageMode(), adInfo);

            loadCallback.addAdInfo(adInfo);
        }

        // A late result goes to reportAdEvent with the filled loadCallback, and requester.callback
        // is not called. An on-time result is marked successful before it is handed over.
        if (expired) {
            requester.reportAdEvent(loadCallback);
        } else {
            loadCallback.setSuccess(true);
            requester.callback.onResult(activity, loadCallback.getResult());
        }
    }
}
