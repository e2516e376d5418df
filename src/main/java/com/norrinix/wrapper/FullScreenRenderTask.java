package com.norrinix.wrapper;

import com.norrinix.AdInfo2;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * A plain Runnable, so run() executes on whatever thread calls it. Only the success and failure
 * reports move to the main thread; the cache check runs in place.
 */
public class FullScreenRenderTask implements Runnable {
    public final FullScreenVideoLoadListener loadListener;
    public final KsFullScreenVideoAd ad;
    public final InteractionExpressAdCallBack callback;
    public final AdInfo2 adInfo;

    public FullScreenRenderTask(FullScreenVideoLoadListener loadListener,
                                KsFullScreenVideoAd ad,
                                InteractionExpressAdCallBack callback,
                                AdInfo2 adInfo) {
        this.loadListener = loadListener;
        this.ad = ad;
        this.callback = callback;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        // Enabled ads report render success. An ad past its validity never becomes enabled, so
        // it reports render failure and the checks end. Other disabled ones go through
        // startCheckAdCached with this task's callback.
        if (ad.isAdEnable()) {
            ThreadUtils.runOnUiThread(new FullScreenRenderSuccessTask(this));
        } else if (!callback.isAdValidity()) {
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    loadListener.listener.onRenderFail(callback, "ad is not enabled and has expired", -1);
                }
            });
        } else {
            FullScreenVideoLoadListener.startCheckAdCached(
                    loadListener, this.ad, this.adInfo, this.callback);
        }
    }
}
