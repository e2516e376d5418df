package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.Logger;
import com.norrinix.loader.policy.NativePolicy;


import java.util.List;
import shared.util.log.text.LogUtils2;

/**
 * Load callback for a native ad request. In-time results go to onAdsLoaded, and results after the
 * timeout go to the expired handlers.
 */
public class TTNativeLoadListener implements TTAdNative.NativeAdListener {
    public final TTSDKWrapper.TTAdRequester requester;
    public final Activity activity;
    public final NativePolicy policy;
    public final AdLoadHelper.AdLoadCallback loadCallback;

    public TTNativeLoadListener(TTSDKWrapper.TTAdRequester requester, Activity activity,
                        NativePolicy policy, AdLoadHelper.AdLoadCallback loadCallback) {
        this.requester = requester;
        this.activity = activity;
        this.policy = policy;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onError(int code, String message) {
        Logger.error(TTSDKWrapper.getLogTag(), "requestNativeAd onError, code : " + code + " ,message : " + message);
        // hasResponded is set on every reply, including a successful one.
        requester.hasResponded = true;
        if (this.requester.isTimedOut()) {
            requester.handleFailedExpired();
        } else {
            requester.onAdLoadFailedCallback(activity, code, message);
        }
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> list) {
        requester.hasResponded = true;
        // A null list, an empty list or a null first entry counts as a success with no ads, and
        // the timeout path is not checked.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            requester.handleSuccessNoAd(activity);
            return;
        }

        // The timeout is read once so the expired start and the expired result always take the
        // same branch.
        boolean isTimedOut = requester.isTimedOut();
        if (isTimedOut) {
            requester.handleExpiredSuccess();
        }

        Logger.debug(TTSDKWrapper.getLogTag(),
                LogUtils2.newBuilder("requestNativeAd onNativeAdLoad adSize : ").append(list.size()).toString());
        for (final TTNativeAd ttNativeAd : list) {
            AdInfo2 adInfo = requester.adConfig.createAdInfo();
            TTSDKWrapper.TTAdRequester.fillAdInfo(requester, ttNativeAd, adInfo);
            // Each callback gets the whole list, so isNativeAdLoaded is true for all of them once
            // the list is non-empty.
            TTNativeAdCallback callback = new TTNativeAdCallback(this, ttNativeAd, adInfo, list);
            callback.registerAdInfo(adInfo);


            loadCallback.addAdInfo(adInfo);
        }
        // Every ad is added to loadCallback before the result goes to either path.
        if (isTimedOut) {
            requester.reportAdEvent(loadCallback);
        } else {
            loadCallback.setSuccess(true);
            requester.callback.onResult(activity, loadCallback.getResult());
        }
    }
}
