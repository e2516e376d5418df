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
import com.norrinix.loader.listener.NativeExpressAdCallBack;

/**
 * Turns SDK interaction events for one express ad into UI-thread listener calls and internal
 * events. The internal events are dispatched whether or not a listener is set.
 */
public class NativeExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final NativeExpressLoadListener2 loadListener;
    public final NativeExpressAdCallBack expressCallBack;
    public final AdInfo2 adInfo;

    public NativeExpressInteractionListener(NativeExpressLoadListener2 nativeExpressLoadListener, NativeExpressAdCallBack callBack, AdInfo2 adInfo) {
        this.loadListener = nativeExpressLoadListener;
        this.expressCallBack = callBack;
        this.adInfo = adInfo;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd onAdClicked type = " + type);
        if (loadListener.expressListener != null) {
            ThreadUtils.runOnUiThread(new AdClickedCallbackTask(this));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdClicked. uuid: " + adInfo);
        }
        // The click event is dispatched even when no listener is set.
        AdClickEvent clickEvent = new AdClickEvent();
        clickEvent.adInfo = this.adInfo;
        clickEvent.eventType = 1;
        AdEventDispatcher.getInstance().dispatch(this.loadListener.requester.wrapper.context, clickEvent);
        // Runs on every click, after the click event has been dispatched.
        TTSDKWrapper.TTAdRequester.checkUnlockDelegate(loadListener.requester, adInfo);
    }

    @Override
    public void onAdShow(View view, int type) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd onAdShow");
        if (loadListener.expressListener != null) {
            ThreadUtils.runOnUiThread(new AdShowCallbackTask(this));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdShow. uuid: " + adInfo);
        }

        AdShowEvent showEvent = new AdShowEvent();
        showEvent.adInfo = this.adInfo;
        showEvent.eventType = 1;
        // The show is always marked successful. view and type are not used.
        showEvent.markSuccess();
        AdEventDispatcher.getInstance().dispatch(this.loadListener.requester.wrapper.context, showEvent);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd onRenderFail msg: " + msg + " , code: " + code);
        if (loadListener.expressListener != null) {
            ThreadUtils.runOnUiThread(new RenderFailCallbackTask(this, msg, code));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onRenderFail. uuid: " + adInfo);
        }

        // Render time is measured from the start time held by the callback. The SDK's integer
        // error code is stored as a string.
        RenderEvent renderEvent = new RenderEvent(expressCallBack.getStartRenderTime(), adInfo);
        renderEvent.markFailed(msg, String.valueOf(code));
        AdEventDispatcher.getInstance().dispatch(this.loadListener.requester.wrapper.context, renderEvent);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd onRenderSuccess");
        if (loadListener.expressListener != null) {
            ThreadUtils.runOnUiThread(new RenderSuccessCallbackTask(this));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onRenderSuccess. uuid: " + adInfo);
        }

        RenderEvent renderEvent = new RenderEvent(expressCallBack.getStartRenderTime(), this.adInfo);
        // The reported width and height are not passed on.
        renderEvent.markSuccess();
        AdEventDispatcher.getInstance().dispatch(this.loadListener.requester.wrapper.context, renderEvent);
    }
}
