/*
 * Bridges the SDK's interaction callbacks for one draw-feed express ad to the app-side listener
 * and to the shared event dispatcher. Each SDK callback checks whether the load listener currently
 * holds a listener and, if so, posts a small runnable that forwards the event on the UI thread and
 * logs it with the ad's uuid. Whether or not a listener is set, the callback then builds a show,
 * click or render event from the same ad info and dispatches it with the requester's wrapper
 * context.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.RenderEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.DrawFeedExpressAdCallBack;
import shared.util.log.text.LogUtils2;


/**
 * One instance is bound to a single ad: the load listener, callback object and ad info given at
 * construction are reused for every callback it receives.
 */
public class DrawFeedExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final AdInfo2 adInfo;
    /**
     * Passed back to the app listener as the ad handle in every forwarded callback.
     */
    public final DrawFeedExpressAdCallBack callBack;
    /**
     * Supplies both the app listener, read on every callback, and the requester whose wrapper
     * context is used for dispatching events.
     */
    public final ExpressDrawFeedLoadListener loadListener;

    /**
     * The runnables read the outer instance's fields when they run on the UI thread, not when they
     * are created.
     */
    public class AdClickedRunnable implements ThreadUtils.UiTask {
        public AdClickedRunnable() {
        }

        @Override
        public void run() {
            DrawFeedExpressInteractionListener.this.loadListener.listener.onAdClicked(DrawFeedExpressInteractionListener.this.callBack);
            String logTag = TTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("reaper_callback onAdClicked. uuid: ");
            LogUtils2.logUuid(DrawFeedExpressInteractionListener.this.adInfo, builder, logTag);
        }
    }

    public class AdShowRunnable implements ThreadUtils.UiTask {
        public AdShowRunnable() {
        }

        @Override
        public void run() {
            DrawFeedExpressInteractionListener.this.loadListener.listener.onAdShow(DrawFeedExpressInteractionListener.this.callBack);
            String logTag = TTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("reaper_callback onAdShow. uuid: ");
            LogUtils2.logUuid(DrawFeedExpressInteractionListener.this.adInfo, builder, logTag);
        }
    }

    /**
     * Copies the SDK's failure message and code so they are still available when the task runs
     * later on the UI thread.
     */
    public class RenderFailRunnable implements ThreadUtils.UiTask {
        public final String msg;
        public final int code;

        public RenderFailRunnable(String msg, int code) {
            this.msg = msg;
            this.code = code;
        }

        @Override
        public void run() {
            DrawFeedExpressInteractionListener.this.loadListener.listener.onRenderFail(DrawFeedExpressInteractionListener.this.callBack, this.msg, this.code);
            String logTag = TTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("reaper_callback onRenderFail. uuid: ");
            LogUtils2.logUuid(DrawFeedExpressInteractionListener.this.adInfo, builder, logTag);
        }
    }

    public class RenderSuccessRunnable implements ThreadUtils.UiTask {
        public RenderSuccessRunnable() {
        }

        @Override
        public void run() {
            DrawFeedExpressInteractionListener.this.loadListener.listener.onRenderSuccess(DrawFeedExpressInteractionListener.this.callBack);
            String logTag = TTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("reaper_callback onRenderSuccess. uuid: ");
            LogUtils2.logUuid(DrawFeedExpressInteractionListener.this.adInfo, builder, logTag);
        }
    }

    public DrawFeedExpressInteractionListener(ExpressDrawFeedLoadListener expressAdListener, DrawFeedExpressAdCallBack drawFeedExpressAdCallBack, AdInfo2 adInfo2) {
        this.loadListener = expressAdListener;
        this.callBack = drawFeedExpressAdCallBack;
        this.adInfo = adInfo2;
    }

    @Override
    public void onAdShow(View view, int type) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onAdShow");
        // The null check only decides whether the app is notified; the show event below is
        // dispatched in both cases.
        if (this.loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new AdShowRunnable());
        } else {
            String logTag = TTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("listener is null, not reaper_callback onAdShow. uuid: ");
            LogUtils2.logUuid(this.adInfo, builder, logTag);
        }
        // The event is marked successful and given event type 1 before dispatch.
        AdShowEvent adShowEvent = new AdShowEvent();
        adShowEvent.adInfo = this.adInfo;
        adShowEvent.eventType = 1;
        adShowEvent.markSuccess();
        AdEventDispatcher.getInstance().dispatch(this.loadListener.requester.wrapper.context, adShowEvent);
    }

    @Override
    public void onAdClicked(View view, int type) {
        LogUtils2.log("requestDrawFeedExpressAd onAdClicked type = ", type, TTSDKWrapper.getLogTag());
        // A missing listener is logged with the uuid instead of being forwarded, and the click
        // event is still dispatched.
        if (this.loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new AdClickedRunnable());
        } else {
            String logTag = TTSDKWrapper.getLogTag();
            StringBuilder builder = LogUtils2.newBuilder("listener is null, not reaper_callback onAdClicked. uuid: ");
            LogUtils2.logUuid(this.adInfo, builder, logTag);
        }
        AdClickEvent adClickEvent = new AdClickEvent();
        adClickEvent.adInfo = this.adInfo;
        // Each SDK click callback counts as exactly one click.
        adClickEvent.count = 1;
        AdEventDispatcher.getInstance().dispatch(this.loadListener.requester.wrapper.context, adClickEvent);
        // Runs after the click event is dispatched, passing the same requester and ad info.
        TTSDKWrapper.TTAdRequester.checkUnlockDelegate(this.loadListener.requester, this.adInfo);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onRenderSuccess");
        // Unlike show and click, no log line is written when the listener is null here.
        if (this.loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new RenderSuccessRunnable());
        }
        // Pairs the start render time recorded on the callback object with this ad, so the render
        // event carries both.
        RenderEvent renderEvent = new RenderEvent(this.callBack.getStartRenderTime(), this.adInfo);
        renderEvent.markSuccess();
        AdEventDispatcher.getInstance().dispatch(this.loadListener.requester.wrapper.context, renderEvent);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onRenderFail: " + msg + " , " + code);
        if (this.loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new RenderFailRunnable(msg, code));
        }
        RenderEvent renderEvent = new RenderEvent(this.callBack.getStartRenderTime(), this.adInfo);
        // The SDK's integer code is stored in string form, for example code 40 is passed as "40",
        // together with the message.
        renderEvent.markFailed(msg, String.valueOf(code));
        AdEventDispatcher.getInstance().dispatch(this.loadListener.requester.wrapper.context, renderEvent);
    }
}
