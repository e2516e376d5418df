/*
 * Receives the ad SDK's splash callbacks for one request and turns them into load results,
 * listener calls and analytics events. onADLoaded and onNoAD mark the requester as responded, then
 * branch on whether the request has timed out. Late outcomes go to the requester's expiry handlers
 * instead of its result or failure callbacks. A successful load records the eCPM, sets the
 * requester's full-screen flag and registers a SplashCallback, which later draws the ad into
 * container. Exposure and click reach the listener on the UI thread only when it is non-null, but
 * their analytics events are dispatched in either case.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.view.ViewGroup;

import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdShowEvent;
import com.norrinix.BiddingFailEvent;
import com.norrinix.CreativeInfo;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.wrapper.GDTSDKWrapper.GdtAdRequester;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import shared.util.log.text.LogUtils2;


public class SplashAdHandler implements SplashADListener {
    public final GdtAdRequester requester;
    public final SplashAdListener listener;
    public final AdInfo2 adInfo;
    public final Activity activity;
    /**
     * May be null; SplashCallback.showSplashAd then passes an empty source id to the view check.
     */
    public final CreativeInfo creative;
    public final SplashPolicy policy;
    /**
     * The view that SplashCallback.showSplashAd clears and then hands to the ad object for
     * drawing.
     */
    public final ViewGroup container;
    public final AdLoadHelper.AdLoadCallback loadCallback;

    public SplashAdHandler(GdtAdRequester requester, SplashAdListener listener, AdInfo2 adInfo, Activity activity,
                    CreativeInfo creative, SplashPolicy policy, ViewGroup container,
                    AdLoadHelper.AdLoadCallback loadCallback) {
        this.requester = requester;
        this.listener = listener;
        this.adInfo = adInfo;
        this.activity = activity;
        this.creative = creative;
        this.policy = policy;
        this.container = container;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onADExposure() {
        String tag = GDTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("onADExposure. uuid: ");
        LogUtils2.logUuid(adInfo, builder, tag);
        // 展示回调
        if (listener != null) {
            ThreadUtils.runOnUiThread(new SplashShowRunnable(this));
        } else {
            String nullTag = GDTSDKWrapper.getLogTag();
            StringBuilder nullBuilder =
                    LogUtils2.newBuilder("listener is null, not reaper_callback onSplashAdShow. uuid: ");
            LogUtils2.logUuid(adInfo, nullBuilder, nullTag);
        }

        // Dispatched with or without a listener, marked as a success. SplashCallback.showSplashAd
        // dispatches its own AdShowEvent when it draws the ad.
        AdShowEvent event = new AdShowEvent();
        event.adInfo = adInfo;
        event.eventType = 1;
        event.markSuccess();

        AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, event);
    }

    @Override
    public void onADPresent() {
        String tag = GDTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("onADPresent. uuid: ");
        LogUtils2.logUuid(adInfo, builder, tag);
    }

    @Override
    public void onADClicked() {
        String tag = GDTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("onADClicked. uuid: ");
        LogUtils2.logUuid(adInfo, builder, tag);
        if (listener != null) {
            ThreadUtils.runOnUiThread(new SplashClickRunnable(this));
        } else {
            String nullTag = GDTSDKWrapper.getLogTag();
            StringBuilder nullBuilder =
                    LogUtils2.newBuilder("listener is null, not reaper_callback onSplashAdClick. uuid: ");
            LogUtils2.logUuid(adInfo, nullBuilder, nullTag);
        }

        AdClickEvent event = new AdClickEvent();
        event.adInfo = adInfo;
        event.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(requester.wrapper.context, event);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Only logs the countdown; nothing is forwarded to the listener or dispatched.
        Logger.debug(GDTSDKWrapper.getLogTag(),
                LogUtils2.newBuilder("onADTick. uuid: ").append(adInfo.getUuid())
                        .append(",millisUntilFinished").append(millisUntilFinished).toString());

    }

    @Override
    public void onADDismissed() {
        // Dismissal is delegated to GDTSDKWrapper.dispatchSplashDismiss, the same path onNoAD
        // uses.
        GDTSDKWrapper.dispatchSplashDismiss(requester.wrapper, listener, adInfo);
    }

    @Override
    public void onNoAD(AdError AdError) {
        requester.hasResponded = true;
        String tag = GDTSDKWrapper.getLogTag();
        LogUtils2.log(LogUtils2.newBuilder("onNoAD has response "), requester.hasResponded, tag);
        // getFullScreen is set true only by onADLoaded. An onNoAD arriving after a successful load
        // therefore closes the splash through the dismiss path, then continues with the failure
        // handling below.
        if (GdtAdRequester.getFullScreen(requester)) {
            Logger.debug(GDTSDKWrapper.getLogTag(), "mSplashAdLoaded bt onNoAD");
            GDTSDKWrapper.dispatchSplashDismiss(requester.wrapper, listener, adInfo);
        }
        // Checked after the dismiss, so a timed-out failure still closes a loaded splash but skips
        // onAdLoadFailedCallback.
        if (requester.isTimedOut()) {
            requester.handleFailedExpired();
            return;
        }
        Logger.debug(GDTSDKWrapper.getLogTag(),
                LogUtils2.newBuilder("onNoAD. uuid: ").append(adInfo.getUuid()).append(", errorCode:")
                        .append(AdError.getErrorCode()).append(", errorMsg:").append(AdError.getErrorMsg()).toString());
        requester.onAdLoadFailedCallback(activity, AdError.getErrorCode(), AdError.getErrorMsg());
    }

    @Override
    public void onADLoaded(long expireTime) {
        requester.hasResponded = true;
        boolean isTimeout = requester.isTimedOut();
        if (isTimeout) {
            requester.handleExpiredSuccess();
        }
        // Read from requester.splashAd, the same object SplashCallback later shows and sends
        // bidding notices to.
        int ecpm = requester.splashAd.getECPM();
        LogUtils2.log("requestSplashAd onADLoad. ECPM: ", ecpm, GDTSDKWrapper.getLogTag());
        // eCPM 0 or below skips all bidding updates. eCPM 350 on a timed-out request is stored,
        // then reported back as a loss with reason 101.
        if (ecpm > 0) {
            requester.adConfig.getBiddingInfo().setEcpm(ecpm);
            adInfo.setEcpm(ecpm);
            if (isTimeout) {
                LogUtils2.log("requestSplashAd onADLoad. sendLossNotification ECPM: ", ecpm,
                        GDTSDKWrapper.getLogTag());
                requester.splashAd.sendLossNotification(ecpm,
                        ErrorMapper.mapLossReason(requester.wrapper.getSdkName(), 101), "");
                // 广告比价失败
                BiddingFailEvent biddingFailEvent = new BiddingFailEvent(adInfo, 101);
                AdEventDispatcher.getInstance().dispatch(requester.wrapper.context,
                        biddingFailEvent);
            }
        }
        // Set before the result is reported, so a later onNoAD knows a splash was loaded.
        GdtAdRequester.setFullScreen(requester, true);
        // The SplashCallback is not kept in a field; registerAdInfo is its only link from here.
        new SplashCallback(this).registerAdInfo(adInfo);

        loadCallback.addAdInfo(adInfo);
        // A late success is reported only through reportAdEvent; requester.callback.onResult is
        // not called on this path.
        if (isTimeout) {
            requester.reportAdEvent(loadCallback);
        } else {
            loadCallback.setSuccess(true);
            requester.callback.onResult(activity, loadCallback.getResult());
        }
    }
}
