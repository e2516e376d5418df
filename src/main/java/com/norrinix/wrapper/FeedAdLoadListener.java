/*
 * Handles the outcome of one Kuaishou feed ad request. For each returned KsFeedAd it builds an
 * AdInfo2 and an AdInfoBase, records a positive ECPM, and wraps the ad in a FeedExpressAdCallBack.
 * The requester's setupExpressFeedAd then applies the express policy to the ad, and the AdInfo2 is
 * added to the shared AdLoadCallback. A single timeout check per response decides whether results
 * and errors go to the requester's normal callbacks or to its expired-request handlers.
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
import com.norrinix.loader.policy.NativeExpressPolicy;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

/**
 * Bridges the feed-ad load result into the shared AdLoadHelper.AdLoadCallback and applies the express policy to
 * each ad.
 */
public class FeedAdLoadListener implements KsLoadManager.FeedAdListener {
    public final KSSDKWrapper.KsAdRequester adRequester;
    public final Activity activity;
    public final NativeExpressPolicy policy;
    public final AdLoadHelper.AdLoadCallback callback;

    public FeedAdLoadListener(KSSDKWrapper.KsAdRequester adRequester, Activity activity, NativeExpressPolicy policy, AdLoadHelper.AdLoadCallback callback) {
        this.adRequester = adRequester;
        this.activity = activity;
        this.policy = policy;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        // Only the message is logged. The code reaches the requester solely through the failure
        // callback below.
        Logger.debug(KSSDKWrapper.getLogTag(), msg);
        adRequester.hasResponded = true;
        if (adRequester.isTimedOut()) {
            adRequester.handleFailedExpired();
        } else {
            // An on-time failure is reported under the fixed key "AD_LOAD_FAILED_ON_TIME", with
            // the numeric code converted to text; for example, code 123 becomes "123".
            adRequester.onAdRequestFailedCallback(activity, "AD_LOAD_FAILED_ON_TIME", String.valueOf(code), msg);
        }
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> ksFeedAdList) {
        adRequester.hasResponded = true;
        // A null or empty list counts as a success with no ad, and nothing is added to the shared
        // callback.
        if (ksFeedAdList == null || ksFeedAdList.size() == 0) {
            adRequester.handleSuccessNoAd(activity);
        } else {
            // The timeout is read once, so the per-ad loss reports and the final branch agree.
            final boolean isTimedOut = adRequester.isTimedOut();
            if (isTimedOut) {
                adRequester.handleExpiredSuccess();
            }
            for (final KsFeedAd ksFeedAd : ksFeedAdList) {
                final AdInfo2 adInfo = adRequester.adConfig.createAdInfo();
                final AdInfoBase adInfoBase = new AdInfoBase();
                adInfoBase.setParams(adInfo.getParams());

                int ecpm = ksFeedAd.getECPM();
                Logger.debug(KSSDKWrapper.getLogTag(), "requestFeedAd onFeedAdLoad. ECPM: " + ecpm);
                // A positive ECPM is written to both the config's bidding info and this AdInfo2,
                // so with several ads the bidding info keeps the last positive value.
                if (ecpm > 0) {
                    adRequester.adConfig.getBiddingInfo().setEcpm(ecpm);
                    adInfo.setEcpm(ecpm);
                    // A late priced ad is reported to the SDK as an exposure failure under loss
                    // code 101, with its own ECPM as the winning price, and a matching
                    // BiddingFailEvent is dispatched.
                    if (isTimedOut) {
                        Logger.debug(KSSDKWrapper.getLogTag(), "requestFeedAd onFeedAdLoad. sendLossNotification ECPM: " + ecpm);
                        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
                        adExposureFailedReason.winEcpm = ecpm;
                        ksFeedAd.reportAdExposureFailed(ErrorMapper.mapLossReason(adRequester.wrapper.getSdkName(), 101), adExposureFailedReason);
                        AdEventDispatcher.getInstance().dispatch(adRequester.wrapper.context, new BiddingFailEvent(adInfo, 101));
                    }
                }

                final FeedExpressAdCallBack feedExpressAdCallBack = new FeedExpressAdCallBack(this, ksFeedAd, adInfoBase, adInfo);
                // The callback is registered with the AdInfo2 before setupExpressFeedAd receives
                // the ad, the policy and the callback.
                feedExpressAdCallBack.registerAdInfo(adInfo);

                KSSDKWrapper.KsAdRequester.setupExpressFeedAd(adRequester, adInfo, ksFeedAd, policy, feedExpressAdCallBack);

                callback.addAdInfo(adInfo);
            }

            // When the request has timed out, the ads go to reportAdEvent instead of the
            // requester's callback. Otherwise the shared callback is marked successful and its
            // result is delivered.
            if (isTimedOut) {
                adRequester.reportAdEvent(callback);
            } else {
                callback.setSuccess(true);
                adRequester.callback.onResult(activity, callback.getResult());
            }
        }
    }
}
