package com.norrinix.wrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.NativeDrawFeedAdCallBack;

/**
 * Interaction listener for a native draw-feed ad. adInfo, listener and context are all reached
 * through the enclosing DrawFeedNativeAdCallback. The caller is notified on the UI thread only
 * when a listener exists, but events are always dispatched.
 */
public class DrawFeedAdInteractionListener implements TTNativeAd.AdInteractionListener {
    public final NativeDrawFeedAdCallBack callBack;
    public final DrawFeedNativeAdCallback owner;

    public class AdClickedRunnable implements ThreadUtils.UiTask {
        public AdClickedRunnable() {
        }

        @Override
        public void run() {
            DrawFeedAdInteractionListener.this.owner.outer.listener.onAdClicked(DrawFeedAdInteractionListener.this.callBack);
        }
    }

    public class AdCreativeClickRunnable implements ThreadUtils.UiTask {
        public AdCreativeClickRunnable() {
        }

        @Override
        public void run() {
            DrawFeedAdInteractionListener.this.owner.outer.listener.onAdCreativeClick(DrawFeedAdInteractionListener.this.callBack);
        }
    }

    public class AdShowRunnable implements ThreadUtils.UiTask {
        public AdShowRunnable() {
        }

        @Override
        public void run() {
            DrawFeedAdInteractionListener.this.owner.outer.listener.onAdShow(DrawFeedAdInteractionListener.this.callBack);
        }
    }

    public DrawFeedAdInteractionListener(DrawFeedNativeAdCallback drawFeedNativeAdCallback, NativeDrawFeedAdCallBack callBack) {
        this.owner = drawFeedNativeAdCallback;
        this.callBack = callBack;
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        Logger.debug(TTSDKWrapper.getLogTag(), "NativeDrawFeedAd onAdShow");
        // A missing listener is skipped silently, with no log.
        if (this.owner.outer.listener != null) {
            ThreadUtils.runOnUiThread(new AdShowRunnable());
        }
        AdShowEvent adShowEvent = new AdShowEvent();
        adShowEvent.adInfo = this.owner.info;
        adShowEvent.eventType = 1;
        // One show event with count 1 per SDK callback, always marked successful.
        adShowEvent.markSuccess();
        AdEventDispatcher.getInstance().dispatch(this.owner.outer.requester.wrapper.context, adShowEvent);
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        Logger.debug(TTSDKWrapper.getLogTag(), "NativeDrawFeedAd onAdClicked");
        if (this.owner.outer.listener != null) {
            ThreadUtils.runOnUiThread(new AdClickedRunnable());
        }
        AdClickEvent adClickEvent = new AdClickEvent();
        adClickEvent.adInfo = this.owner.info;
        adClickEvent.count = 1;
        AdEventDispatcher.getInstance().dispatch(this.owner.outer.requester.wrapper.context, adClickEvent);
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        Logger.debug(TTSDKWrapper.getLogTag(), "NativeDrawFeedAd onAdCreativeClick");
        if (this.owner.outer.listener != null) {
            ThreadUtils.runOnUiThread(new AdCreativeClickRunnable());
        }
        // Creative clicks dispatch the same AdClickEvent as onAdClicked, so the dispatcher cannot
        // tell the two apart.
        AdClickEvent adClickEvent = new AdClickEvent();
        adClickEvent.adInfo = this.owner.info;
        adClickEvent.count = 1;
        AdEventDispatcher.getInstance().dispatch(this.owner.outer.requester.wrapper.context, adClickEvent);
    }
}
