/*
 * Receives interaction events from one interstitial ad. It relays click, close and show to the
 * caller's InteractionExpressAdListener through tasks posted on the UI thread, each task given
 * this object. Click and show also dispatch tracking events through AdEventDispatcher with the
 * requester's context; page dismiss, skip and video events are only logged. Each relay and
 * dispatch is skipped when adInfo is null. A null listener turns the relay into a log line, while
 * the dispatch still happens.
 */
package com.norrinix.wrapper;

import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.kwad.sdk.api.KsInterstitialAd;
import shared.util.log.text.LogUtils2;


/**
 * 快手插屏互动广告事件监听器。
 */
public class KsInterstitialInteractionListener implements
        KsInterstitialAd.AdInteractionListener {
    public final KsInterstitialLoadListener loadListener;
    public final AdInfo2 adInfo;
    /**
     * KsInterstitialLoadListener passes the InteractionAdCallback it built for the same ad; the
     * posted tasks reach it through this object.
     */
    public final InteractionExpressAdCallBack callback;

    public KsInterstitialInteractionListener(
            KsInterstitialLoadListener loadListener, AdInfo2 adInfo,
            InteractionExpressAdCallBack callback) {
        this.loadListener = loadListener;
        this.adInfo = adInfo;
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        if (adInfo != null) {
            LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onAdClicked Title: "), KSSDKWrapper.getLogTag());
            if (loadListener.listener != null) {
                // The listener is reached through the posted task, not called here directly.
                ThreadUtils.runOnUiThread(new InteractionClickTask(this));

            } else {
                LogUtils2.logUuid(adInfo,
                        LogUtils2.newBuilder("listener is null, not reaper_callback onAdClicked. uuid: "),
                        KSSDKWrapper.getLogTag());
            }

            // 构造上报事件
            AdClickEvent adClickEvent = new AdClickEvent();
            adClickEvent.adInfo = adInfo;
            // The click event carries this adInfo and event type 1, matching the full-screen
            // listener.
            adClickEvent.eventType = 1;
            AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context,
                    adClickEvent);
        }
    }

    @Override
    public void onAdClosed() {
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onAdClosed Title: "), KSSDKWrapper.getLogTag());
        // Unlike the full-screen listener, the close is reported from onAdClosed; onPageDismiss
        // below only logs.
        if (adInfo != null) {
            if (loadListener.listener != null) {
                ThreadUtils.runOnUiThread(new InteractionCloseTask(this));

            } else {
                LogUtils2.logUuid(adInfo,
                        LogUtils2.newBuilder("listener is null, not reaper_callback onAdClosed. uuid: "),
                        KSSDKWrapper.getLogTag());
            }
        }
    }

    @Override
    public void onAdShow() {
        if (adInfo != null) {
            LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onAdShow Title: "), KSSDKWrapper.getLogTag());
            if (loadListener.listener != null) {
                // The show is reported here on onAdShow, and the AdShowEvent below is marked
                // successful before dispatch.
                ThreadUtils.runOnUiThread(new InteractionShowTask(this));
            } else {
                LogUtils2.logUuid(adInfo,
                        LogUtils2.newBuilder("listener is null, not reaper_callback onAdShow. uuid: "),
                        KSSDKWrapper.getLogTag());
            }

            // 构造上报事件
            AdShowEvent adShowEvent = new AdShowEvent();
            adShowEvent.adInfo = adInfo;
            adShowEvent.eventType = 1;
            adShowEvent.markSuccess();
            // 曝光事件上报
            AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context,
                    adShowEvent);
        }
    }

    @Override
    public void onPageDismiss() {
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onPageDismiss Title: "), KSSDKWrapper.getLogTag());
    }

    @Override
    public void onSkippedAd() {
        // Skip, play start, play end and play error are only logged.
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onSkippedAd Title: "), KSSDKWrapper.getLogTag());
    }

    @Override
    public void onVideoPlayEnd() {
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onVideoPlayEnd Title: "), KSSDKWrapper.getLogTag());
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        LogUtils2.log(LogUtils2.newBuilder("onVideoPlayError Title: ").append(adInfo.getTitle())
                .append(", code: ").append(code).append(", extra: "), extra, KSSDKWrapper.getLogTag());
    }

    @Override
    public void onVideoPlayStart() {
        LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onVideoPlayStart Title: "), KSSDKWrapper.getLogTag());
    }
}
