package com.norrinix.wrapper;

import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Bridges the SDK's splash interaction events to the caller's listener and the event dispatcher.
 * Every listener callback is moved onto the UI thread.
 */
public class KsSplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {

    public final KsSplashAdCallback callback;

    public KsSplashInteractionListener(KsSplashAdCallback callback) {
        this.callback = callback;
    }

    @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
    public void onAdClicked() {
        Logger.debug(KSSDKWrapper.getLogTag(), "onAdClicked");
        // This null check is what lets the posted task dereference adListener. The click event
        // below is dispatched even without a listener.
        if (this.callback.loadListener.adListener != null) {
            ThreadUtils.runOnUiThread(new KsSplashClickTask(this));
        }
        AdClickEvent adClickEvent = new AdClickEvent();
        adClickEvent.adInfo = this.callback.adInfo;
        adClickEvent.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(this.callback.loadListener.requester.wrapper.context, adClickEvent);
    }

    @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
    public void onAdShowEnd() {
        Logger.debug(KSSDKWrapper.getLogTag(), "onAdShowEnd");
        if (this.callback.loadListener.adListener != null) {
            ThreadUtils.runOnUiThread(new SplashDismissTask(this));
        }
    }

    @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
    public void onAdShowError(int code, String msg) {
        Logger.debug(KSSDKWrapper.getLogTag(), msg);
        RequestSDKWrapper.AsyncAdRequester asyncAdRequester = this.callback.loadListener.requester;
        // Marked responded before the timeout check, so the requester sees the request as answered
        // on both paths.
        asyncAdRequester.hasResponded = true;
        // A show error after the deadline takes the expired path. Only an in-time error reaches
        // the failure callback.
        if (asyncAdRequester.isTimedOut()) {
            this.callback.loadListener.requester.handleFailedExpired();
            return;
        }
        SplashLoadListener splashLoadListener = this.callback.loadListener;
        splashLoadListener.requester.onAdRequestFailedCallback(splashLoadListener.activity, "AD_LOAD_FAILED_ON_TIME", String.valueOf(code), msg);
    }

    @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
    public void onAdShowStart() {
        Logger.debug(KSSDKWrapper.getLogTag(), "onAdShowStart");
        if (this.callback.loadListener.adListener != null) {
            ThreadUtils.runOnUiThread(new KsSplashShowTask(this));
        }
        // The show is reported and dispatched whether or not adListener exists.
        AdShowEvent adShowEvent = new AdShowEvent();
        adShowEvent.adInfo = this.callback.adInfo;
        adShowEvent.eventType = 1;
        adShowEvent.markSuccess();
        AdEventDispatcher.getInstance().dispatch(this.callback.loadListener.requester.wrapper.context, adShowEvent);
    }

    @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
    public void onDownloadTipsDialogCancel() {
        Logger.debug(KSSDKWrapper.getLogTag(), "onDownloadTipsDialogCancel");
    }

    @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
    public void onDownloadTipsDialogDismiss() {
        Logger.debug(KSSDKWrapper.getLogTag(), "onDownloadTipsDialogDismiss");
    }

    @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
    public void onDownloadTipsDialogShow() {
        Logger.debug(KSSDKWrapper.getLogTag(), "onDownloadTipsDialogShow");
    }

    @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
    public void onSkippedAd() {
        // Logged as onAdSkip but forwarded to the listener as onJumpClicked.
        Logger.debug(KSSDKWrapper.getLogTag(), "onAdSkip");
        if (this.callback.loadListener.adListener != null) {
            ThreadUtils.runOnUiThread(new SplashJumpClickTask(this));
        }
    }
}
