package com.norrinix.wrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo;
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
     * and tracking events are dispatched for the same AdInfo.
     */
    public final NativeExpressLoadListener outer;
    public final InteractionExpressAdCallBack adCallback;
    public final AdInfo adInfo;

    public InteractionExpressInteractionListener(NativeExpressLoadListener outer, InteractionExpressAdCallBack
            adCallback, AdInfo adInfo) {
        this.outer = outer;
        this.adCallback = adCallback;
        this.adInfo = adInfo;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Logger.d(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onAdClicked type = "
                + type);
        // The app listener is optional. When it is null only a log line is written, and the click
        // event and unlock check still run.
        if (outer.listener != null) {
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    outer.listener.onAdClick();
                    Logger.d(TTSDKWrapper.getLogTag(), "reaper_callback onAdClicked." + " uuid: " +
                            adInfo.getUuid());
                }
            });
        } else {
            Logger.d(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdClicked." +
                    " uuid: " + adInfo.getUuid());
        }
        // The click event is dispatched whether or not an app listener exists, so tracking does
        // not depend on the app.
        AdClickEvent event = new AdClickEvent();
        event.adInfo = adInfo;
        event.fromWhich = 1;
        AdEventDispatcher.getInstance().dispatch(outer.requester.wrapper.context, event);

        // Runs after the click event has been dispatched.
        TTSDKWrapper.TTAdRequester.checkUnlockDelegate(outer.requester, adInfo);
    }

    @Override
    public void onAdDismiss() {
        Logger.d(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onAdDismiss");
        if (outer.listener != null) {
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    outer.listener.onAdClosed();
                    Logger.d(TTSDKWrapper.getLogTag(), "reaper_callback onAdClosed." + " uuid: " +
                            adInfo.getUuid());
                }
            });
        } else {
            Logger.d(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdClosed." +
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
        Logger.d(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onAdShow");
        // Same pattern as the click: the app callback is optional, the show event is not.
        if (outer.listener != null) {
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    outer.listener.onAdShow();
                    Logger.d(TTSDKWrapper.getLogTag(), "reaper_callback onAdShow." + " uuid: " +
                            adInfo.getUuid());
                }
            });
        } else {
            Logger.d(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdShow." +
                    " uuid: " + adInfo.getUuid());
        }
        AdShowEvent showEvent = new AdShowEvent();
        showEvent.adInfo = adInfo;
        showEvent.fromWhich = 1;
        // The show event is marked succeeded before dispatch. A failed show is never reported
        // here.
        showEvent.markSucceed();
        AdEventDispatcher.getInstance().dispatch(outer.requester.wrapper.context, showEvent);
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
        Logger.d(TTSDKWrapper.getLogTag(),
                "requestInteractionExpressAd onRenderFail: " + msg + " , " + code);
        // Unlike click, show and dismiss, this does not log when the listener is null.
        if (outer.listener != null) {
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    outer.listener.onRenderFailed(view, msg, code);
                }
            });
        }
        // Render time is measured from the start time held by adCallback. The same event type
        // carries either outcome.
        RenderEvent event = new RenderEvent(adCallback.getStartRenderTime(), adInfo);
        // The numeric failure code is sent as a string.
        event.markFailed(msg, String.valueOf(code));
        AdEventDispatcher.getInstance().dispatch(outer.requester.wrapper.context, event);
    }

    /**
     * 广告渲染成功时回调
     *
     * @param view 广告视图
     */
    @Override
    public void onRenderSuccess(View view, float code, float code2) {
        Logger.d(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onRenderSuccess");
        if (outer.listener != null) {
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    outer.listener.onRenderSuccess(view);
                }
            });
        }
        // Mirrors the failure path, but the event is marked succeeded.
        RenderEvent event = new RenderEvent(adCallback.getStartRenderTime(), adInfo);
        event.markSucceed();
        AdEventDispatcher.getInstance().dispatch(outer.requester.wrapper.context, event);
    }
}
