/*
 * Receives GDT's native load result for one request and marks the requester as responded before
 * anything else. An empty result goes to the no-ad path and an error goes to the failure path. For
 * loaded ads, each item is parsed into its own AdInfo2, wrapped in a GdtNativeAdCallBack and added
 * to the load callback. If the request has already timed out, ads with a positive eCPM get a loss
 * notice and a BiddingFailEvent, and results go to reportAdEvent instead of the requester's result
 * callback.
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
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;


import java.util.List;
import shared.util.log.text.LogUtils2;

public class GdtNativeAdLoadListener implements NativeADUnifiedListener {
    public final GDTSDKWrapper.GdtAdRequester requester;
    public final Activity activity;
    public final NativePolicy policy;
    public final AdLoadHelper.AdLoadCallback callback;

    public GdtNativeAdLoadListener(GDTSDKWrapper.GdtAdRequester requester, Activity activity, NativePolicy policy, AdLoadHelper.AdLoadCallback callback) {
        this.requester = requester;
        this.activity = activity;
        this.policy = policy;
        this.callback = callback;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        requester.hasResponded = true;
        // Only the first element is checked for null; a null or empty list, or a null first item,
        // counts as a successful response with no ad.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            requester.handleSuccessNoAd(activity);
            return;
        }

        // Read once and reused for expired handling, per-ad loss notices and the final branch, so
        // all three see the same answer.
        boolean timedOut = requester.isTimedOut();
        if (timedOut) {
            requester.handleExpiredSuccess();
        }
        Logger.debug(GDTSDKWrapper.getLogTag(), LogUtils2.newBuilder("requestNativeAd onNativeAdLoad adSize : ")
            .append(list.size())
            .toString());

        for (NativeUnifiedADData data : list) {
            AdInfo2 adInfo2 = requester.adConfig.createAdInfo();
            GDTSDKWrapper.GdtAdRequester.parseNativeAdFor(requester, data, adInfo2);
            int ecpm = data.getECPM();

            LogUtils2.log("requestNativeAd onNativeAdLoad. ECPM: ", ecpm, GDTSDKWrapper.getLogTag());
            // An eCPM of 0 or below leaves both eCPM values unset and sends no loss notice even
            // after a timeout; the shared bidding info keeps the last positive value, so ads at
            // 300 then 500 leave 500.
            if (ecpm > 0) {
                requester.adConfig.getBiddingInfo().setEcpm(ecpm);
                adInfo2.setEcpm(ecpm);
                if (timedOut) {
                    LogUtils2.log("requestNativeAd onNativeAdLoad."
                        + " sendLossNotification ECPM: ", ecpm, GDTSDKWrapper.getLogTag());
                    // 101 is reported as the loss reason for ads that arrive after the timeout
                    data.sendLossNotification(ecpm, ErrorMapper.mapLossReason(requester.wrapper.getSdkName(),
                            101), "");
                    AdEventDispatcher.getInstance().dispatch(requester.wrapper.context,
                        new BiddingFailEvent(adInfo2, 101));
                }
            }

            // Every callback receives the full list, which is what isNativeAdLoaded inspects.
            GdtNativeAdCallBack adCallBack = new GdtNativeAdCallBack(this, data, adInfo2, list);
            adCallBack.registerAdInfo(adInfo2);
            callback.addAdInfo(adInfo2);
        }

        // After a timeout the success flag is not set and the requester's result callback is not
        // called.
        if (timedOut) {
            requester.reportAdEvent(callback);
            return;
        }

        callback.setSuccess(true);
        requester.callback.onResult(activity, callback.getResult());
    }

    @Override
    public void onNoAD(AdError adError) {
        Logger.error(GDTSDKWrapper.getLogTag(), LogUtils2.newBuilder("requestNativeAd onError, code : ")
            .append(adError.getErrorCode())
            .append(" ,message : ")
            .append(adError.getErrorMsg())
            .toString());
        requester.hasResponded = true;
        // A late error goes only to handleFailedExpired and skips the normal failure callback.
        if (requester.isTimedOut()) {
            requester.handleFailedExpired();
            return;
        }

        requester.onAdLoadFailedCallback(activity, adError.getErrorCode(), adError.getErrorMsg());
    }
}
