/*
 * Receives IQyBanner interaction callbacks for one banner ad and turns them into listener calls
 * and dispatched events. Listener calls go through ThreadUtils.runOnUiThread as BannerClickTask,
 * BannerDislikeTask or BannerShowTask, and each one happens only when adapter.listener is
 * non-null; otherwise the ad's uuid is logged. Click, show and render events go through
 * AdEventDispatcher with the wrapper context whether a listener exists or not. onRenderSuccess
 * sets the adapter's bannerLoaded flag, which BannerExpressCallback.renderView and RenderCheckTask
 * read to decide whether to report render success.
 */
package com.norrinix.wrapper;

import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.RenderEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.BannerExpressAdCallBack;
import com.norvabex.sspsdk.IQyBanner;
import shared.util.log.text.LogUtils2;


/**
 * It is used to manage the reporting of indicators and events
 *
 */
public class BannerInteractionListener implements IQyBanner
        .IAdInteractionListener {

    public final BannerAdListenerAdapter adapter;
    /**
     * This is the callback handed to listener calls; it is also the source of the container view
     * and the render start time in onRenderSuccess.
     */
    public final BannerExpressAdCallBack expressCallBack;
    public final AdInfo2 adInfo;

    public BannerInteractionListener(BannerAdListenerAdapter adapter, BannerExpressAdCallBack expressCallBack,
                               AdInfo2 adInfo) {
        this.adapter = adapter;
        this.expressCallBack = expressCallBack;
        this.adInfo = adInfo;
    }

    @Override
    public void onAdClick() {
        // banner ad click
        Logger.debug(IQYSDKWrapper.getTag(), "requestExpressBannerAd onAdClicked");
        // The listener is checked here rather than in BannerClickTask, so the task relies on it
        // having been non-null when queued.
        if (adapter.listener != null) {
            ThreadUtils.runOnUiThread(new BannerClickTask(this));
        } else {
            String tag = IQYSDKWrapper.getTag();
            StringBuilder builder = LogUtils2.newBuilder(
                    "listener is null, not reaper_callback onBannerAdClick. uuid: ");
            LogUtils2.logUuid(adInfo, builder, tag);
        }
        // The click event is dispatched even without a listener; it carries this ad's info and
        // eventType 1.
        AdClickEvent event = new AdClickEvent();
        event.adInfo = adInfo;
        event.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(adapter.adRequester.wrapper.context, event);
    }

    @Override
    public void onAdClose() {
        // banner ad close
        if (adapter.listener != null) {
            // A close reaches the listener as a dislike, and unlike click and show it dispatches
            // no event.
            ThreadUtils.runOnUiThread(new BannerDislikeTask(this));
        } else {
            String tag = IQYSDKWrapper.getTag();
            StringBuilder builder = LogUtils2.newBuilder("listener is null, not reaper_callback " +
                    "NativeExpressAdListener#onDislike. uuid: ");
            LogUtils2.logUuid(adInfo, builder, tag);
        }
    }

    @Override
    public void onAdComplete() {
        // Complete, play-error, start and stop callbacks only log and report nothing.
        Logger.debug(IQYSDKWrapper.getTag(), "requestExpressBannerAd onAdComplete");
    }

    @Override
    public void onAdPlayError() {
        Logger.debug(IQYSDKWrapper.getTag(), "requestExpressBannerAd onAdPlayError");
    }

    @Override
    public void onAdShow() {
        // banner ad show
        Logger.debug(IQYSDKWrapper.getTag(), "requestExpressBannerAd onAdShow");
        if (adapter.listener != null) {
            ThreadUtils.runOnUiThread(new BannerShowTask(this));
        } else {
            String tag = IQYSDKWrapper.getTag();
            StringBuilder builder = LogUtils2.newBuilder(
                    "listener is null, not reaper_callback onBannerAdShow. uuid: ");
            LogUtils2.logUuid(adInfo, builder, tag);
        }

        // Report the show event
        AdShowEvent event = new AdShowEvent();
        event.adInfo = adInfo;
        event.eventType = 1;
        // The event is marked successful before dispatch, and the dispatch does not depend on the
        // listener.
        event.markSuccess();
        AdEventDispatcher.getInstance().dispatch(adapter.adRequester.wrapper.context, event);

        // A second AdShowEvent, built from adInfo alone, follows the first; AttachStateListener
        // also dispatches this kind on each window attach.
        AdEventDispatcher.getInstance().dispatch(adapter.adRequester.wrapper.context,
                new AdShowEvent(adInfo));
    }

    @Override
    public void onAdStart() {
        Logger.debug(IQYSDKWrapper.getTag(), "requestExpressBannerAd onAdStart");
    }

    @Override
    public void onAdStop() {
        Logger.debug(IQYSDKWrapper.getTag(), "requestExpressBannerAd onAdStop");
    }

    @Override
    public void onRenderSuccess() {
        // banner ad template render success
        Logger.debug(IQYSDKWrapper.getTag(), "requestExpressBannerAd onRenderSuccess");
        // The flag is set first so that renderView and any pending RenderCheckTask see the banner
        // as rendered.
        adapter.bannerLoaded = true;
        // Builds the container if it is not cached yet, then watches attaches to dispatch
        // AdShowEvent.
        expressCallBack.getExpressAdView().addOnAttachStateChangeListener(new AttachStateListener(this));
        // The render event pairs the callback's start render time with this ad and is marked
        // successful before dispatch.
        RenderEvent event = new RenderEvent(expressCallBack.getStartRenderTime(), adInfo);
        event.markSuccess();
        AdEventDispatcher.getInstance().dispatch(adapter.adRequester.wrapper.context, event);
    }


}
