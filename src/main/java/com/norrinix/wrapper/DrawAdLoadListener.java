/*
 * Handles the outcome of one Kuaishou draw ad request. On success, each KsDrawAd gets an AdInfo2
 * from the request's config, a DrawExpressAdCallBack and a DrawAdInteractionListener, and its
 * AdInfo2 is added to the shared AdLoadCallback. The collected result then goes to the requester's
 * callback, or, if the request had already timed out, is passed to reportAdEvent instead. Errors
 * are routed by the same timeout check.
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
import com.norrinix.loader.listener.DrawFeedExpressAdListener;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

public class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    public final KSSDKWrapper.KsAdRequester adRequester;
    public final Activity activity;
    public final AdLoadHelper.AdLoadCallback callback;
    public final DrawFeedExpressAdListener listener;

    public DrawAdLoadListener(KSSDKWrapper.KsAdRequester adRequester, Activity activity, DrawFeedExpressAdListener listener, AdLoadHelper.AdLoadCallback callback) {
        this.adRequester = adRequester;
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> list) {
        Logger.debug(KSSDKWrapper.getLogTag(), "onDrawAdLoad");
        // hasResponded is set first on both the load and the error path, before the result is
        // examined.
        adRequester.hasResponded = true;
        // A null or empty list is reported as success with no ad. No AdInfo2 is added to the
        // callback.
        if (list == null || list.isEmpty()) {
            adRequester.handleSuccessNoAd(activity);
        } else {
            // The timeout state is read once, so every ad in the list and the final report branch
            // see the same value.
            final boolean timedOut = adRequester.isTimedOut();
            if (timedOut) {
                adRequester.handleExpiredSuccess();
            }
            for (final KsDrawAd ksDrawAd : list) {
                // Each ad gets its own AdInfo2 and an AdInfoBase carrying the same params, so ads
                // in one response are tracked separately.
                final AdInfo2 adInfo = adRequester.adConfig.createAdInfo();
                final AdInfoBase adInfoBase = new AdInfoBase();
                adInfoBase.setParams(adInfo.getParams());

                int ecpm = ksDrawAd.getECPM();
                Logger.debug(KSSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onDrawAdLoad. ECPM: " + ecpm);
                // An ECPM of zero or less leaves the bidding info and the AdInfo2 unchanged. A
                // positive one is written to both. With ads priced 50 then 80, the config's
                // bidding info ends at 80.
                if (ecpm > 0) {
                    adRequester.adConfig.getBiddingInfo().setEcpm(ecpm);
                    adInfo.setEcpm(ecpm);
                    // A priced ad that arrives after the timeout is reported to the SDK as an
                    // exposure failure under loss code 101, mapped for this SDK with its own ECPM
                    // as the winning price. A BiddingFailEvent with 101 is also dispatched.
                    if (timedOut) {
                        Logger.debug(KSSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onDrawAdLoad. sendLossNotification ECPM: " + ecpm);
                        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
                        adExposureFailedReason.winEcpm = ecpm;
                        ksDrawAd.reportAdExposureFailed(ErrorMapper.mapLossReason(adRequester.wrapper.getSdkName(), 101), adExposureFailedReason);
                        AdEventDispatcher.getInstance().dispatch(adRequester.wrapper.context, new BiddingFailEvent(adInfo, 101));
                    }
                }

                // The callback and the interaction listener are built per ad. The callback keeps
                // the KsDrawAd as its tag and is registered with the same AdInfo2 that is added to
                // the shared callback.
                final DrawExpressAdCallBack drawExpressAdCallBack = new DrawExpressAdCallBack(this, ksDrawAd, adInfoBase);
                ksDrawAd.setAdInteractionListener(new DrawAdInteractionListener(this, drawExpressAdCallBack, adInfo));
                adInfoBase.setParams(adInfo.getParams());
                drawExpressAdCallBack.setTag(ksDrawAd);
                drawExpressAdCallBack.registerAdInfo(adInfo);

                callback.addAdInfo(adInfo);
            }

            // When the request has timed out, the collected ads go to reportAdEvent and the
            // requester's callback is not called. Otherwise the shared callback is marked
            // successful and its result is delivered with the activity.
            if (timedOut) {
                adRequester.reportAdEvent(callback);
            } else {
                callback.setSuccess(true);
                adRequester.callback.onResult(activity, callback.getResult());
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        Logger.debug(KSSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onError : code = " + code + " , msg = " + msg);
        adRequester.hasResponded = true;
        // A timed-out request's error is handled as an expired failure. An on-time error goes to
        // onAdLoadFailedCallback with the SDK's code and message.
        if (adRequester.isTimedOut()) {
            adRequester.handleFailedExpired();
        } else {
            adRequester.onAdLoadFailedCallback(activity, code, msg);
        }
    }
}
