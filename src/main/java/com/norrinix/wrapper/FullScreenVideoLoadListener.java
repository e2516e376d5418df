/*
 * Handles the outcome of one Kuaishou full-screen video request. Ads are processed only in
 * onFullScreenVideoResult; onFullScreenVideoAdLoad only logs. For each ad it creates an AdInfo2,
 * records a positive ECPM, and attaches a FullScreenVideoAdCallBack and a
 * KsFullScreenVideoInteractionListener before adding the AdInfo2 to the shared AdLoadCallback. The
 * timeout check then chooses between the requester's callback and reportAdEvent.
 * startCheckAdCached reaches the private checkAdCached, which schedules a FullScreenRenderTask on
 * the background executor.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.BackgroundTaskExecutor;
import com.norrinix.BiddingFailEvent;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

/**
 * Bridges the Kuaishou full-screen video load result into the request's shared AdLoadHelper.AdLoadCallback and
 * wires per-ad callbacks and interaction listeners.
 */
public class FullScreenVideoLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    public final KSSDKWrapper.KsAdRequester adRequester;
    public final Activity activity;
    public final AdLoadHelper.AdLoadCallback callback;
    public final InteractionExpressAdListener listener;

    public FullScreenVideoLoadListener(KSSDKWrapper.KsAdRequester adRequester, Activity activity, InteractionExpressAdListener listener, AdLoadHelper.AdLoadCallback callback) {
        this.adRequester = adRequester;
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
    }

    // Entry point for the ad callbacks to run the cache check of this listener.
    public static void startCheckAdCached(FullScreenVideoLoadListener loadListener, KsFullScreenVideoAd ksFullScreenVideoAd, AdInfo2 adInfo, InteractionExpressAdCallBack fullScreenVideoAdCallBack) {
        loadListener.checkAdCached(ksFullScreenVideoAd, adInfo, fullScreenVideoAdCallBack);
    }

    @Override
    public void onError(int code, String msg) {
        // Both the code and the message are logged here. The failure callback below receives the
        // code converted to text.
        Logger.debug(KSSDKWrapper.getLogTag(), "requestFullScreenVideo onError. code: " + code + ", msg: " + msg);
        adRequester.hasResponded = true;
        // A timed-out request's error is handled as an expired failure. An on-time error is
        // reported under the fixed key "AD_LOAD_FAILED_ON_TIME".
        if (adRequester.isTimedOut()) {
            adRequester.handleFailedExpired();
        } else {
            adRequester.onAdRequestFailedCallback(activity, "AD_LOAD_FAILED_ON_TIME", String.valueOf(code), msg);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
        // The list passed here is only logged. Ads are set up once, in onFullScreenVideoResult.
        Logger.debug(KSSDKWrapper.getLogTag(), "requestFullScreenVideo onFullScreenVideoAdLoad.");
    }

    @Override
    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> ksFullScreenVideoAdList) {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestFullScreenVideo onFullScreenVideoResult.");
        adRequester.hasResponded = true;
        // A null or empty list counts as a success with no ad, and nothing is added to the shared
        // callback.
        if (ksFullScreenVideoAdList == null || ksFullScreenVideoAdList.size() == 0) {
            adRequester.handleSuccessNoAd(activity);
        } else {
            // The timeout is read once, so every ad's loss report and the final branch see the
            // same value.
            final boolean isTimedOut = adRequester.isTimedOut();
            if (isTimedOut) {
                adRequester.handleExpiredSuccess();
            }
            for (final KsFullScreenVideoAd ksFullScreenVideoAd : ksFullScreenVideoAdList) {
                final AdInfo2 adInfo = adRequester.adConfig.createAdInfo();

                final AdInfoBase adInfoBase = new AdInfoBase();
                adInfoBase.setParams(adInfo.getParams());

                int ecpm = ksFullScreenVideoAd.getECPM();
                Logger.debug(KSSDKWrapper.getLogTag(), "requestFullScreenVideo onFullScreenVideoResult. ECPM: " + ecpm);
                // A positive ECPM updates the config's bidding info and this AdInfo2. If the
                // request has already timed out, the ad is also reported to the SDK as lost under
                // code 101 and a BiddingFailEvent is dispatched.
                if (ecpm > 0) {
                    adRequester.adConfig.getBiddingInfo().setEcpm(ecpm);
                    adInfo.setEcpm(ecpm);
                    if (isTimedOut) {
                        Logger.debug(KSSDKWrapper.getLogTag(), "requestFullScreenVideo onFullScreenVideoResult. sendLossNotification ECPM: " + ecpm);
                        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
                        adExposureFailedReason.winEcpm = ecpm;
                        ksFullScreenVideoAd.reportAdExposureFailed(ErrorMapper.mapLossReason(adRequester.wrapper.getSdkName(), 101), adExposureFailedReason);
                        AdEventDispatcher.getInstance().dispatch(adRequester.wrapper.context, new BiddingFailEvent(adInfo, 101));
                    }
                }

                // The callback and the interaction listener hold the same AdInfo2. The callback is
                // registered with it before the listener is attached to the ad.
                final FullScreenVideoAdCallBack fullScreenVideoAdCallBack = new FullScreenVideoAdCallBack(this, ksFullScreenVideoAd, adInfo);
                fullScreenVideoAdCallBack.registerAdInfo(adInfo);

                ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoInteractionListener(this, adInfo, fullScreenVideoAdCallBack));

                callback.addAdInfo(adInfo);
            }

            // When the request has timed out, the collected ads go to reportAdEvent and the
            // requester's callback is not called. Otherwise the shared callback is marked
            // successful and its result is delivered.
            if (isTimedOut) {
                adRequester.reportAdEvent(callback);
            } else {
                callback.setSuccess(true);
                adRequester.callback.onResult(activity, callback.getResult());
            }
        }
    }

    private void checkAdCached(final KsFullScreenVideoAd ksFullScreenVideoAd, AdInfo2 adInfo, final InteractionExpressAdCallBack fullScreenVideoAdCallBack) {
        // This only logs the uuid and schedules a FullScreenRenderTask with this listener, the ad,
        // its callback and its AdInfo2. The actual check happens in that task.
        Logger.debug(KSSDKWrapper.getLogTag(), "checkAdCached. uuid: " + adInfo.getUuid());
        // The task is passed to executeDelayed with a delay of 500 rather than run inline, so this
        // method returns at once.
        BackgroundTaskExecutor.executeDelayed(new FullScreenRenderTask(this, ksFullScreenVideoAd, fullScreenVideoAdCallBack, adInfo), 500L);
    }
}
