/*
 * Connects the IQYNative splash listener to the loader. Every callback marks the shared requester
 * as answered and then checks its timeout. Late loads go to handleExpiredSuccess and
 * reportAdEvent, and late failures go to handleFailedExpired. Outcomes that arrive in time go to
 * the requester's callback or to onAdLoadFailedCallback. A loaded splash is wrapped in a
 * SplashAdCallback, which later reads this adapter's activity, policy and listener to show it.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdErrorMessages;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.Logger;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.wrapper.IQYSDKWrapper.IQYAdRequester;
import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.IQySplash;

class SplashAdListenerAdapter implements IQYNative.SplashAdListener {
    final IQYAdRequester adRequester;
    final SplashPolicy policy;
    final SplashAdListener listener;
    final Activity activity;
    /**
     * Used only to log the uuid on timeout; loads take their AdInfo2 from the requester's config
     * instead.
     */
    final AdInfo2 adInfo;
    final AdLoadHelper.AdLoadCallback callback;

    SplashAdListenerAdapter(IQYAdRequester adRequester, Activity activity, AdInfo2 adInfo,
                            SplashPolicy policy, SplashAdListener listener,
                            AdLoadHelper.AdLoadCallback callback) {
        this.adRequester = adRequester;
        this.activity = activity;
        this.adInfo = adInfo;
        this.policy = policy;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onError(int code) {
        String message = AdErrorMessages.getMessage("iqy_ad_sdk", String.valueOf(code));
        Logger.error(IQYSDKWrapper.getTag(), "requestExpressBannerAd onError, code : " + code + ", message: " + message);

        adRequester.hasResponded = true;
        if (adRequester.isTimedOut()) {
            adRequester.handleFailedExpired();
        } else {
            adRequester.onAdLoadFailedCallback(activity, code, message);
        }
    }

    @Override
    public void onSplashAdLoad(IQySplash iQySplash) {
        // Success after the requester's timeout is reported as a late result, not delivered.
        Logger.debug(IQYSDKWrapper.getTag(), "onSplashAdLoad: 开屏广告请求成功");
        // This AdInfo2 comes from the requester's config, not from the adInfo field, and it is
        // used for both registration and results.
        AdInfo2 adInfo = adRequester.adConfig.getAdInfo();
        adRequester.hasResponded = true;
        boolean expired = adRequester.isTimedOut();
        if (expired) {
            adRequester.handleExpiredSuccess();
        }
        // Registration and the result entry both happen before either branch below, so a late
        // report carries the same entry.
        SplashAdCallback adCallback = new SplashAdCallback(this, adInfo, iQySplash);
        adCallback.registerAdInfo(adInfo);

        callback.addAdInfo(adInfo);
        if (expired) {
            adRequester.reportAdEvent(callback);
        } else {
            callback.setSuccess(true);
            adRequester.callback.onResult(activity, callback.getResult());
        }
    }

    @Override
    public void onTimeout() {
        // The SDK's own timeout is treated as a failure with code "timeout" and an empty message,
        // unless the requester has already timed out.
        adRequester.hasResponded = true;
        Logger.debug(IQYSDKWrapper.getTag(), "onTimeout has response");
        if (adRequester.isTimedOut()) {
            adRequester.handleFailedExpired();
        } else {
            Logger.debug(IQYSDKWrapper.getTag(), "onTimeout. uuid: " + adInfo.getUuid() +
                ", errorCode: timeout, errorMsg:");
            // A string code is used here, unlike the numeric code that onError looks up.
            adRequester.onAdLoadFailedCallback(activity, "timeout", "");
        }
    }
}
