/*
 * Handles the SDK's native ad load result for one request. Both callbacks first mark the requester
 * as responded and then branch on whether the request has already timed out. Errors go to the
 * expired-failure handler or to the normal failure handler, and a null or empty list goes to
 * handleSuccessNoAd. Each loaded ad gets a new AdInfo2, and a positive ECPM is recorded on both
 * the bidding info and the AdInfo2. The ad is then wrapped in a NativeCallBack and its AdInfo2 is
 * added to loadCallback. Results are delivered to the requester's callback, or only reported when
 * they arrive late.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.BiddingFailEvent;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.loader.policy.NativePolicy;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;


import java.util.List;
import shared.util.log.text.LogUtils2;

public class NativeLoadListener implements KsLoadManager.NativeAdListener {
    public final KSSDKWrapper.KsAdRequester requester;

    public final Activity activity;

    public final NativePolicy policy;

    public final AdLoadHelper.AdLoadCallback loadCallback;

    public NativeLoadListener(KSSDKWrapper.KsAdRequester ob, Activity act, NativePolicy pol,
            AdLoadHelper.AdLoadCallback cb) {
        requester = ob;
        activity = act;
        policy = pol;
        loadCallback = cb;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils2.logPair("requestDrawFeedExpressAd onError : code = ", code, " , msg = ", msg,
                KSSDKWrapper.getLogTag());
        // Set on both the error path and the load path before the timeout is checked.
        requester.hasResponded = true;
        if (requester.isTimedOut()) {
            requester.handleFailedExpired();
        } else {
            requester.onAdLoadFailedCallback(activity, code, msg);
        }
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> ads) {
        requester.hasResponded = true;
        if ((ads == null) || (ads.isEmpty())) {
            requester.handleSuccessNoAd(activity);
        } else {
            // The timeout state is read once, so every ad in the batch is handled the same way.
            final boolean expired = requester.isTimedOut();

            if (expired) {
                requester.handleExpiredSuccess();
            }

            Logger.debug(KSSDKWrapper.getLogTag(), "requestNativeAd onNativeAdLoad adSize"
                    + " : " + ads.size());
            for (KsNativeAd ad : ads) {
                AdInfo2 adInfo = requester.adConfig.createAdInfo();
                KSSDKWrapper.KsAdRequester.fillNativeAdFieldsFor(requester, ad, adInfo);

                int ecpm = ad.getECPM();
                LogUtils2.log("requestNativeAd onNativeAdLoad. ECPM: ", ecpm, KSSDKWrapper.getLogTag());
                if (ecpm > 0) {
                    // Each positive ECPM overwrites the request's bidding ECPM, so for ads priced
                    // 300 and then 450 the bidding info ends at 450: the last priced ad wins, not
                    // the highest.
                    requester.adConfig.getBiddingInfo().setEcpm(ecpm);
                    adInfo.setEcpm(ecpm);

                    // A late ad with a price is reported to the SDK as lost, with reason code 101
                    // mapped for this SDK, and a BiddingFailEvent with the same code is
                    // dispatched. Ads with an ECPM of 0 or less get no loss report.
                    if (expired) {
                        Logger.debug(KSSDKWrapper.getLogTag(), "requestNativeAd onNativeAdLoad. "
                                + "sendLossNotification ECPM: " + ecpm);

                        AdExposureFailedReason failReason = new AdExposureFailedReason();
                        failReason.winEcpm = ecpm;
                        int expoFailedReason = ErrorMapper.mapLossReason(requester.wrapper.getSdkName(), 101);
                        ad.reportAdExposureFailed(expoFailedReason, failReason);

                        // 发送不中出价异常事件
                        AdEventDispatcher.getInstance().dispatch(requester.wrapper.context,
                                new BiddingFailEvent(adInfo, 101));
                    }
                }

                // Every callback receives the full ads list. The callback is registered with its
                // adInfo, and only the adInfo is added to loadCallback.
                NativeCallBack back = new NativeCallBack(this, ad, adInfo, ads);
                back.registerAdInfo(adInfo);
                loadCallback.addAdInfo(adInfo);
            }

            // A late batch only goes through reportAdEvent, so the requester's callback never
            // receives it; on time, success is flagged before the result is read.
            if (expired) {
                requester.reportAdEvent(loadCallback);
            } else {
                loadCallback.setSuccess(true);
                requester.callback.onResult(activity, loadCallback.getResult());
            }
        }
    }
}
