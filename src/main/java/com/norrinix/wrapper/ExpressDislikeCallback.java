/*
 * Receives the SDK's dislike-dialog events for one express ad and sends a selection on to as many
 * as two app listeners. onSelected posts a DislikeListenerCallbackTask for the per-ad
 * OnDislikeListener first, then a DislikeNativeListenerCallbackTask for the load-level
 * NativeExpressAdListener. Each goes through ThreadUtils.runOnUiThread, and each is posted only
 * when its listener is non-null. onCancel and onShow only log.
 */
package com.norrinix.wrapper;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.NativeExpressAdCallBack;
import com.norrinix.loader.listener.OnDislikeListener;

/**
 * 模板广告关闭按钮点击事件回调。
 */
public class ExpressDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final ExpressAdCallBack adCallBack;
    /**
     * ExpressAdCallBack passes itself here as well, so this is the same object as adCallBack, seen
     * through the app-facing type.
     */
    public final NativeExpressAdCallBack expressCallBack;
    public final OnDislikeListener listener;

    public ExpressDislikeCallback(ExpressAdCallBack adCallBack,
                                  OnDislikeListener listener,
                                  NativeExpressAdCallBack expressCallBack) {
        this.adCallBack = adCallBack;
        this.listener = listener;
        this.expressCallBack = expressCallBack;
    }

    @Override
    public void onCancel() {
        Logger.debug(TTSDKWrapper.getLogTag(), "bindDislike. onCancel");
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // Only value reaches the listeners; position and enforce are not used.
        Logger.debug(TTSDKWrapper.getLogTag(), "bindDislike. onSelected: " + value);
        if (listener != null) {
            ThreadUtils.runOnUiThread(new DislikeListenerCallbackTask(this, value));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback OnDislikeListener#onDislike. uuid: " + adCallBack.adInfo);
        }
        if (adCallBack.loadListener.expressListener != null) {
            ThreadUtils.runOnUiThread(new DislikeNativeListenerCallbackTask(this, value));
        } else {
            Logger.debug(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback NativeExpressAdListener#onDislike. uuid: " + adCallBack.adInfo);
        }

    }

    @Override
    public void onShow() {
        Logger.debug(TTSDKWrapper.getLogTag(), "bindDislike. onShow");
    }
}
