/*
 * Handles the result of one interstitial load request made by a KsAdRequester. On an error or an
 * empty result it hands off to the requester's failure or no-ad handling. On success it wires each
 * ad to an InteractionAdCallback and a KsInterstitialInteractionListener, adds the ad's AdInfo2 to
 * the load callback, and then delivers the result. A request that answers after the requester's
 * timeout goes through the expired handlers instead, and any positive ecpm it carries is reported
 * back as a lost bid.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.BiddingFailEvent;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.model.AdExposureFailedReason;


import java.util.List;
import shared.util.log.text.LogUtils2;

/**
 * 快手插屏广告加载结果监听器。
 */
public class KsInterstitialLoadListener implements
        KsLoadManager.InterstitialAdListener {
    public final KSSDKWrapper.KsAdRequester adRequester;
    public final Activity activity;
    public final InteractionExpressAdListener listener;
    public final AdLoadHelper.AdLoadCallback loadCallback;

    public KsInterstitialLoadListener(KSSDKWrapper.KsAdRequester adRequester, Activity activity,
                                      InteractionExpressAdListener listener,
                                      AdLoadHelper.AdLoadCallback loadCallback) {
        this.adRequester = adRequester;
        this.activity = activity;
        this.listener = listener;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils2.logPair("requestInteractionExpressAd onError. code: ", code, ", msg: ", msg,
                KSSDKWrapper.getLogTag());
        // Set before the timeout check, so it holds on both the expired path and the failure path.
        adRequester.hasResponded = true;
        if (adRequester.isTimedOut()) {
            adRequester.handleFailedExpired();
            return;
        }

        // Not timed out: the error code is passed on as a string, so code 5 becomes "5".
        adRequester.onAdRequestFailedCallback(activity, "AD_LOAD_FAILED_ON_TIME",
                String.valueOf(code), msg);
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestInteractionExpressAd onInterstitialAdLoad.");
        adRequester.hasResponded = true;
        // Null and empty lists both count as a successful request with no ad, and no timeout
        // handling runs for them.
        if (adList == null || adList.size() == 0) {
            adRequester.handleSuccessNoAd(activity);
            return;
        }

        //处理超时补偿
        boolean isExpired = adRequester.isTimedOut();
        // Checked once before the loop, so every ad in this batch sees the same answer.
        if (isExpired) {
            adRequester.handleExpiredSuccess();
        }

        for (KsInterstitialAd ad : adList) {
            final AdInfo2 adInfo = adRequester.adConfig.getAdInfo();
            final AdInfoBase adInfoBase = new AdInfoBase();
            adInfoBase.setParams(adInfo.getParams());

            int ecpm = ad.getECPM();
            LogUtils2.log("requestInteractionExpressAd onInterstitialAdLoad. ECPM: ", ecpm,
                    KSSDKWrapper.getLogTag());
            // An ecpm of 0 or less leaves the bidding info and adInfo untouched and is never
            // reported as a loss.
            if (ecpm > 0) {
                adRequester.adConfig.getBiddingInfo().setEcpm(ecpm);
                adInfo.setEcpm(ecpm);

                // A late ad with ecpm 800 is reported as an exposure failure with winEcpm 800 and
                // loss reason 101, mapped for this SDK, and a BiddingFailEvent with 101 is
                // dispatched.
                if (isExpired) {
                    Logger.debug(KSSDKWrapper.getLogTag(),
                            "requestInteractionExpressAd onInterstitialAdLoad. sendLossNotification ECPM: "
                                    + ecpm);
                    AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
                    adExposureFailedReason.winEcpm = ecpm;
                    ad.reportAdExposureFailed(ErrorMapper.mapLossReason(adRequester.wrapper.getSdkName(),
                            101), adExposureFailedReason);

                    AdEventDispatcher.getInstance().dispatch(adRequester.wrapper.context,
                            new BiddingFailEvent(adInfo, 101));
                }
            }

            // The interaction listener is attached before the result is delivered below, so events
            // for this ad reach the callback built here.
            final InteractionAdCallback callback = new InteractionAdCallback(this, ad, adInfo);
            callback.registerAdInfo(adInfo);
            ad.setAdInteractionListener(new KsInterstitialInteractionListener(this, adInfo, callback));
            loadCallback.addAdInfo(adInfo);
        }

        // A late batch goes only to reportAdEvent; only an on-time batch marks the load callback
        // successful and hands its result to the requester's callback.
        if (isExpired) {
            adRequester.reportAdEvent(loadCallback);
        } else {
            loadCallback.setSuccess(true);
            adRequester.callback.onResult(activity, loadCallback.getResult());
        }
    }

    @Override
    public void onRequestResult(int adNumber) {
        LogUtils2.log("requestInteractionExpressAd onRequestResult. num: ", adNumber,
                KSSDKWrapper.getLogTag());
    }
}
