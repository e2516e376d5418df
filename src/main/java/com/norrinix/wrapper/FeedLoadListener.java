/*
 * Receives the outcome of a TT feed ad request and turns it into the requester's load result. Both
 * callbacks first set requester.hasResponded and then check requester.isTimedOut(): a late error
 * goes to handleFailedExpired, and an on-time error goes to onAdLoadFailedCallback. On success,
 * each TTFeedAd gets a fresh AdInfo2 from adConfig, filled by fillAdInfo and registered through a
 * FeedAdCallback, before it is added to loadCallback. A late batch is passed to reportAdEvent,
 * while an on-time batch marks loadCallback successful.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.Logger;
import com.norrinix.loader.policy.NativePolicy;

import java.util.List;

/**
 * Load listener of the TT feed and stream requests: each loaded feed ad becomes an AdInfo2 with
 * its FeedAdCallback, and the batch goes to the requester's callback.
 */
public class FeedLoadListener implements TTAdNative.FeedAdListener {
    public final TTSDKWrapper.TTAdRequester requester;
    public final Activity activity;
    public final NativePolicy policy;
    /**
     * Collects the AdInfo2 records built for this request; its getResult() is what reaches
     * requester.callback.
     */
    public final AdLoadHelper.AdLoadCallback loadCallback;

    public FeedLoadListener(TTSDKWrapper.TTAdRequester requester, Activity activity,
                            NativePolicy policy, AdLoadHelper.AdLoadCallback loadCallback) {
        this.requester = requester;
        this.activity = activity;
        this.policy = policy;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onError(int code, String message) {
        Logger.error(TTSDKWrapper.getLogTag(), "requestFeedAd onError, code : " + code + " ,message : " + message);
        // Set before the timeout branch, so it holds on both late and on-time errors.
        requester.hasResponded = true;
        if (requester.isTimedOut()) {
            requester.handleFailedExpired();
        } else {
            requester.onAdLoadFailedCallback(activity, code, message);
        }
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        requester.hasResponded = true;
        // A null list, an empty list or a null first element all end as a response with no ad,
        // before any timeout check.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            requester.handleSuccessNoAd(activity);
            return;
        }
        // Read once, so handleExpiredSuccess and the final branch act on the same answer even if
        // the deadline passes during the loop.
        boolean isTimedOut = requester.isTimedOut();
        if (isTimedOut) {
            requester.handleExpiredSuccess();
        }
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFeedAd onFeedAdLoad adSize : " + list.size());
        for (TTFeedAd feedAd : list) {
            AdInfo2 adInfo = requester.adConfig.createAdInfo();
            TTSDKWrapper.TTAdRequester.fillAdInfo(requester, feedAd, adInfo);
            // Each callback receives the whole list along with its own ad.
            FeedAdCallback callback = new FeedAdCallback(this, feedAd, adInfo, list);
            callback.registerAdInfo(adInfo);
            loadCallback.addAdInfo(adInfo);
        }
        if (isTimedOut) {
            requester.reportAdEvent(loadCallback);
        } else {
            loadCallback.setSuccess(true);
            requester.callback.onResult(activity, loadCallback.getResult());
        }
    }
}
