/*
 * Receives SDK interaction events for a template-rendered draw-feed ad registered by
 * ExpressTemplateAdCallback. For each click, creative click or show, it posts a matching task to
 * the UI thread for the developer listener when one is set. It then dispatches a click or show
 * event carrying the ad's AdInfo2 through AdEventDispatcher, using the wrapper's context.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.norrinix.AdShowEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.AdClickEvent;

/**
 * 信息流模板渲染类，实现穿山甲sdk AdInteractionListener接口
 */
public class ExpressInteractionListener implements TTNativeAd.AdInteractionListener {

    public final ExpressTemplateAdCallback outer;

    public ExpressInteractionListener(ExpressTemplateAdCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        Logger.debug(TTSDKWrapper.getLogTag(), "NativeDrawFeedAd onAdClicked");
        // The developer listener is optional; without it the event below is still dispatched.
        if (outer.outer.listener != null) {
            ThreadUtils.runOnUiThread(new ExpressClickTask(this));
        }

        AdClickEvent event = new AdClickEvent();
        event.adInfo = outer.info;
        event.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(outer.outer.requester.wrapper.context, event);
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        Logger.debug(TTSDKWrapper.getLogTag(), "NativeDrawFeedAd onAdCreativeClick");
        if (outer.outer.listener != null) {
            ThreadUtils.runOnUiThread(new ExpressCreativeClickTask(this));
        }

        // Creative clicks dispatch the same AdClickEvent with eventType 1 as plain clicks, so the
        // dispatched event does not distinguish the two.
        AdClickEvent event = new AdClickEvent();
        event.adInfo = outer.info;
        event.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(outer.outer.requester.wrapper.context, event);
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        Logger.debug(TTSDKWrapper.getLogTag(), "NativeDrawFeedAd onAdShow");
        if (outer.outer.listener != null) {
            ThreadUtils.runOnUiThread(new ExpressShowTask(this));
        }

        AdShowEvent event = new com.norrinix.AdShowEvent();
        event.adInfo = outer.info;
        event.eventType = 1;
        // Only the show event is marked successful before dispatch; the click events are
        // dispatched without that call.
        event.markSuccess();
        AdEventDispatcher.getInstance().dispatch(outer.outer.requester.wrapper.context, event);
    }

}
