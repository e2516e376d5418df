package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.Logger;

/**
 * Load callback for one interstitial request. Both outcomes set outer.hasResponded to true first.
 */
public class GroMoreInterstitialLoadCallback implements GMInterstitialAdLoadCallback {
    public final GroMoreSDKWrapper.GroMoreAdRequester outer;

    public final Activity activity;
    public final GMInterstitialAd interstitialAd;
    public final InteractionExpressAdListener listener;
    public final AdLoadHelper.AdLoadCallback callback;

    public GroMoreInterstitialLoadCallback(GroMoreSDKWrapper.GroMoreAdRequester outer,
                                    GMInterstitialAd interstitialAd, InteractionExpressAdListener listener, AdLoadHelper.AdLoadCallback callback,
                                    Activity activity) {
        this.outer = outer;
        this.interstitialAd = interstitialAd;
        this.listener = listener;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onInterstitialLoadFail(AdError adError) {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress" +
                " onInterstitialLoadFail" + ", " + adError);
        this.outer.hasResponded = true;
        // When the request has timed out, the failure is not reported here. handleFailedExpired runs and the method
        // returns.
        if (this.outer.isTimedOut()) {
            this.outer.handleFailedExpired();
            return;
        }
        this.outer.onAdLoadFailedCallback(this.activity, adError.code, adError.message);
    }

    @Override
    public void onInterstitialLoad() {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress" + " onFullScreenVideoAdLoad");
        this.outer.hasResponded = true;
        boolean hasBackup = this.outer.isTimedOut();
        if (hasBackup) {
            this.outer.handleExpiredSuccess();
        }
        AdInfo2 info = this.outer.adConfig.createAdInfo();
        info.setImageMode(4);
        // impl is built first because the ad listener takes it as an argument. The listener is
        // attached before info is registered or handed to callback.
        GroMoreInterstitialAdCallBack impl = new GroMoreInterstitialAdCallBack(this, info);
        interstitialAd.setAdInterstitialListener(new GroMoreInterstitialListener(this, impl, info));
        impl.registerAdInfo(info);
        this.callback.addAdInfo(info);
        // Only the on-time branch marks the load succeeded and hands the result to the requester's callback.
        if (hasBackup) {
            this.outer.reportAdEvent(this.callback);
        } else {
            this.callback.setSuccess(true);
            this.outer.callback.onResult(this.activity, this.callback.getResult());
        }
    }
}
