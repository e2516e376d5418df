/*
 * Attached to the GMInterstitialAd in onInterstitialLoad and relays its events. For click, show
 * and close, it posts the matching click, show or close task to the UI thread when outer.listener
 * is non-null, and only logs otherwise. Click and show then dispatch an AdClickEvent or
 * AdShowEvent for adInfo, with eventType 1, through the wrapper's context reached via
 * outer.outer.wrapper.
 */
package com.norrinix.wrapper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.AdInfo2;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdClickEvent;
import com.norrinix.AdShowEvent;

/**
 * Relays interstitial events. Listener notifications are posted to the UI thread, and click and
 * show also report an event to oa for adInfo.
 */
public class GroMoreInterstitialListener implements GMInterstitialAdListener {
    /**
     * The GroMoreInterstitialAdCallBack built for the same ad; each posted task passes it to the
     * listener call.
     */
    public final InteractionExpressAdCallBack adCallBack;
    public final GroMoreInterstitialLoadCallback outer;
    /**
     * The record created in onInterstitialLoad; its uuid appears in the logs, and it is attached
     * to every dispatched event.
     */
    public final AdInfo2 adInfo;

    public GroMoreInterstitialListener(final GroMoreInterstitialLoadCallback outer,
                                     InteractionExpressAdCallBack adCallBack, AdInfo2 adInfo) {
        this.outer = outer;
        this.adCallBack = adCallBack;
        this.adInfo = adInfo;
    }

    @Override
    public void onInterstitialAdClick() {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress" + " onInterstitialAdClick");
        if (this.outer.listener != null) {
            ThreadUtils.runOnUiThread(new GroMoreInterstitialClickTask(this));
        } else {
            Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress" + " listener is null, not reaper_callback onAdClicked." + " uuid: " + adInfo.getUuid());
        }

        // The AdClickEvent event is sent whether or not a listener is set.
        AdClickEvent event = new AdClickEvent();
        // Assigned as a field here, whereas the full-video listener passes adInfo to the event
        // constructor.
        event.adInfo = adInfo;
        event.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(outer.outer.wrapper.context, event);
    }

    @Override
    public void onInterstitialShow() {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress" + " onInterstitialShow");
        if (this.outer.listener != null) {
            ThreadUtils.runOnUiThread(new GroMoreInterstitialShowTask(this));
        } else {
            Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress" + " listener is null, not reaper_callback onAdShow." + " uuid: " + adInfo.getUuid());
        }
        AdShowEvent event = new AdShowEvent();
        event.adInfo = adInfo;
        event.eventType = 1;
        // markSuccess() is called on the event before it is dispatched.
        event.markSuccess();
        // Reaches the dispatcher through the requester's wrapper field, the same context the
        // callback's show uses.
        AdEventDispatcher.getInstance().dispatch(outer.outer.wrapper.context, event);
    }

    /**
     * Opened, left-application and show-fail events are only logged. The listener hears none of
     * them.
     */
    @Override
    public void onAdOpened() {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress" + " onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress" + " onAdLeftApplication");
    }

    @Override
    public void onInterstitialShowFail(AdError adError) {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress" + " onInterstitialShowFail" + " " + adError);
    }

    @Override
    public void onInterstitialClosed() {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress" + " onInterstitialClosed");
        if (this.outer.listener != null) {
            // Close notifies the listener only; no close event is dispatched.
            ThreadUtils.runOnUiThread(new GroMoreInterstitialCloseTask(this));
        } else {
            Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress" + " listener is null, not reaper_callback onAdClose." + " uuid: " + adInfo.getUuid());
        }
    }

}
