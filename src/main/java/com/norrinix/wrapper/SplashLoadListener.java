/*
 * Receives the splash load outcome from KsLoadManager and turns it into the requester's result.
 * Every outcome first marks the requester as responded and then branches on whether the request
 * has timed out. An on-time ad is wrapped in KsSplashAdCallback, added to the load result and
 * delivered through the requester's callback. A late ad is still wrapped, goes through
 * reportAdEvent, and with a positive eCPM is also reported to the SDK as lost. The static
 * getSkipView lets other tasks, such as the cover attach task, find the SDK's skip button.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.view.View;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.BiddingFailEvent;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.common.Device;
import com.norrinix.common.SplashAdSize;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.SplashPolicy;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import shared.util.log.text.LogUtils2;


public class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {

    public final KSSDKWrapper.KsAdRequester requester;

    public final Activity activity;

    public final SplashAdSize adSize;

    public final SplashPolicy splashPolicy;

    public final SplashAdListener adListener;

    public final AdLoadHelper.AdLoadCallback loadResult;

    public SplashLoadListener(KSSDKWrapper.KsAdRequester requester, Activity activity, SplashAdSize adSize, SplashPolicy splashPolicy,
            SplashAdListener adListener, AdLoadHelper.AdLoadCallback loadResult) {
        this.requester = requester;
        this.activity = activity;
        this.adSize = adSize;
        this.splashPolicy = splashPolicy;
        this.adListener = adListener;
        this.loadResult = loadResult;
    }

    @Override // com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        Logger.debug(KSSDKWrapper.getLogTag(), "开屏广告请求成功");
        // The AdInfo2 is built and sized before the null check, but is only used when an ad is
        // present.
        AdInfo2 adInfo2 = this.requester.adConfig.createAdInfo();
        adInfo2.setViewWidth(this.adSize.getWidth());
        adInfo2.setViewHeight(this.adSize.getHeight());
        // Set before any branching, so both an empty load and a real ad count as a response.
        this.requester.hasResponded = true;
        // A null ad is treated as a successful request with no fill, not as an error.
        if (ksSplashScreenAd == null) {
            this.requester.handleSuccessNoAd(this.activity);
            return;
        }
        // Read once and reused by all three later branches, so they agree even if the timeout
        // passes during this method.
        boolean timedOut = this.requester.isTimedOut();
        if (timedOut) {
            this.requester.handleExpiredSuccess();
        }
        int ecpm = ksSplashScreenAd.getECPM();
        LogUtils2.log("requestSplashAd onSplashScreenAdLoad. ECPM: ", ecpm, KSSDKWrapper.getLogTag());
        // A zero or negative eCPM leaves the bidding info and the AdInfo2 price unset and skips
        // the loss report.
        if (ecpm > 0) {
            this.requester.adConfig.getBiddingInfo().setEcpm(ecpm);
            adInfo2.setEcpm(ecpm);
            if (timedOut) {
                // The ad arrived too late, so it is reported as lost with its own price
                Logger.debug(KSSDKWrapper.getLogTag(), "requestSplashAd onSplashScreenAdLoad. sendLossNotification ECPM: " + ecpm);
                AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
                adExposureFailedReason.winEcpm = ecpm;
                // The fixed reason code 101 is mapped through the SDK name, and the same 101 goes
                // into the BiddingFailEvent.
                ksSplashScreenAd.reportAdExposureFailed(ErrorMapper.mapLossReason(this.requester.wrapper.getSdkName(), 101), adExposureFailedReason);
                AdEventDispatcher.getInstance().dispatch(this.requester.wrapper.context, new BiddingFailEvent(adInfo2, 101));
            }
        }
        // The ad is wrapped and registered even when late, so it can still be looked up by its
        // AdInfo2.
        new KsSplashAdCallback(this, ksSplashScreenAd, adInfo2).registerAdInfo(adInfo2);
        this.loadResult.addAdInfo(adInfo2);
        // A late ad never reaches the requester's callback, and the success flag is left unset.
        if (timedOut) {
            this.requester.reportAdEvent(this.loadResult);
        } else {
            this.loadResult.setSuccess(true);
            this.requester.callback.onResult(this.activity, this.loadResult.getResult());
        }
    }

    /**
     * Static entry point so tasks that hold only the listener can reach the private lookup.
     */
    public static View getSkipView(SplashLoadListener splashLoadListener, Activity activity) {
        return splashLoadListener.findSkipView(activity);
    }

    private View findSkipView(Activity activity) {
        View view = null;
        try {
            // The id is resolved by name in the app's package at runtime, and getIdentifier
            // returns 0 when no such id exists.
            int identifier = activity.getResources().getIdentifier("ksad_splash_skip_view", "id", activity.getPackageName());
            if (identifier > 0) {
                view = activity.findViewById(identifier);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (view == null) {
            Logger.w(KSSDKWrapper.getLogTag(), "无法获取快手跳过按钮位置，请检查快手代码");
            // Only when this system property is exactly "true" does a missing button throw;
            // otherwise null is returned after the warning.
            if ("true".equals(Device.getSystemProperty("debug.reaper.log.enabled", ""))) {
                throw new RuntimeException("无法获取快手跳过按钮位置，请检查快手代码");
            }
        }
        return view;
    }

    @Override // com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener
    public void onError(int code, String msg) {
        Logger.debug(KSSDKWrapper.getLogTag(), msg);
        this.requester.hasResponded = true;
        // After the timeout, an error goes to the expired-failure handler instead of the failure
        // callback.
        if (this.requester.isTimedOut()) {
            this.requester.handleFailedExpired();
        } else {
            // The numeric code is passed on as a String, next to the SDK message.
            this.requester.onAdRequestFailedCallback(this.activity, "AD_LOAD_FAILED_ON_TIME", String.valueOf(code), msg);
        }
    }

    @Override // com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener
    public void onRequestResult(int adNumber) {
    }
}
