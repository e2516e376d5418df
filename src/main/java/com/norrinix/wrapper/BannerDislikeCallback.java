/*
 * Receives the SDK's dislike choice for one banner and forwards it on the UI thread to up to two
 * targets. These are the OnDislikeListener given at binding and the BannerAdListener held by the
 * load listener. Each target is notified independently and is skipped with a warning when it is
 * null.
 */
package com.norrinix.wrapper;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.BannerExpressAdCallBack;
import com.norrinix.loader.listener.OnDislikeListener;

/**
 * 不感兴趣回调
 */
public class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final OnDislikeListener listener;
    public final BannerAdCallback bannerAdCallback;
    public final BannerExpressAdCallBack callback;

    public BannerDislikeCallback(BannerAdCallback bannerAdCallback, OnDislikeListener listener, BannerExpressAdCallBack callback) {
        this.bannerAdCallback = bannerAdCallback;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        Logger.error(TTSDKWrapper.getLogTag(), "bindDislike. onSelected: " + value);
        // The two notifications do not depend on each other; a missing first listener does not
        // stop the second.
        if (listener != null) {
            // The SDK callback thread is not assumed to be the UI thread, so delivery is posted
            // through ThreadUtils.
            ThreadUtils.runOnUiThread(new DislikeTask(this, value));
        } else {
            Logger.w(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback OnDislikeListener#onDislike. uuid: " + bannerAdCallback.adInfo.getUuid());
        }

        // The second target is the BannerAdListener from the request, reached through the wrapped
        // ad's load listener.
        if (bannerAdCallback.loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new ExpressDislikeTask(this, value));
        } else {
            Logger.w(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback NativeExpressAdListener#onDislike. uuid: " + bannerAdCallback.adInfo.getUuid());
        }
    }

    @Override
    public void onShow() {
        // Showing or cancelling the dislike dialog is only logged, and no listener is told.
        Logger.debug(TTSDKWrapper.getLogTag(), "bindDislike. onShow");
    }


    @Override
    public void onCancel() {
        Logger.debug(TTSDKWrapper.getLogTag(), "bindDislike. onCancel");
    }
}
