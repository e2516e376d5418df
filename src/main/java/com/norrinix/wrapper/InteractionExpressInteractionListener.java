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
import com.norrinix.loader.listener.InteractionExpressAdCallBack;

/**
 * 互动模板广告交互监听器
 */
public class InteractionExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    /**
     * Handles the events of one express ad. Each event goes to the app listener on the UI thread,
     * and tracking events are dispatched for the same AdInfo2.
     */
    public final NativeExpressLoadListener loadListener;
    public final InteractionExpressAdCallBack callback;
    public final AdInfo2 adInfo;

    public InteractionExpressInteractionListener(NativeExpressLoadListener outer, InteractionExpressAdCallBack
            adCallback, AdInfo2 adInfo) {
        this.loadListener = outer;
        this.callback = adCallback;
        this.adInfo = adInfo;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onAdClicked type = "
                + type);
        // The app listener is optional. When it is null only a log line is written, and the click
        // event and unlock check still run.
        if (loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new InteractionClickedTask(this));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdClicked." +
                    " uuid: " + adInfo.getUuid());
        }
        // The click event is dispatched whether or not an app listener exists, so tracking does
        // not depend on the app.
        AdClickEvent event = new AdClickEvent();
        event.adInfo = adInfo;
        event.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(loadListener.requester.wrapper.context, event);

        // Runs after the click event has been dispatched.
        TTSDKWrapper.TTAdRequester.checkUnlockDelegate(loadListener.requester, adInfo);
    }

    @Override
    public void onAdDismiss() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onAdDismiss");
        if (loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new InteractionClosedTask(this));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdClosed." +
                    " uuid: " + adInfo.getUuid());
        }
    }

    /**
     * 广告展示时回调
     *
     * @param view 广告视图
     */
    @Override
    public void onAdShow(View view, int type) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onAdShow");
        // Same pattern as the click: the app callback is optional, the show event is not.
        if (loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new TTInteractionShowTask(this));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdShow." +
                    " uuid: " + adInfo.getUuid());
        }
        AdShowEvent showEvent = new AdShowEvent();
        showEvent.adInfo = adInfo;
        showEvent.eventType = 1;
        // The show event is marked succeeded before dispatch. A failed show is never reported
        // here.
        showEvent.markSuccess();
        AdEventDispatcher.getInstance().dispatch(loadListener.requester.wrapper.context, showEvent);
    }

    /**
     * 广告渲染失败时回调
     *
     * @param view 广告视图
     * @param msg  失败信息
     * @param code 失败码
     */
    @Override
    public void onRenderFail(View view, String msg, int code) {
        Logger.debug(TTSDKWrapper.getLogTag(),
                "requestInteractionExpressAd onRenderFail: " + msg + " , " + code);
        // Unlike click, show and dismiss, this does not log when the listener is null.
        if (loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new InteractionRenderFailTask(this, msg, code));
        }
        // Render time is measured from the start time held by adCallback. The same event type
        // carries either outcome.
        RenderEvent event = new RenderEvent(callback.getStartRenderTime(), adInfo);
        // The numeric failure code is sent as a string.
        event.markFailed(msg, String.valueOf(code));
        AdEventDispatcher.getInstance().dispatch(loadListener.requester.wrapper.context, event);
    }

    /**
     * 广告渲染成功时回调
     *
     * @param view 广告视图
     */
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onRenderSuccess");
        if (loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new InteractionRenderSuccessTask(this));
        }
        // Mirrors the failure path, but the event is marked succeeded.
        RenderEvent event = new RenderEvent(callback.getStartRenderTime(), adInfo);
        event.markSuccess();
        AdEventDispatcher.getInstance().dispatch(loadListener.requester.wrapper.context, event);
    }
}
