package com.norrinix.wrapper;

import com.norrinix.AdInfo2;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * A plain Runnable, so run() executes on whatever thread calls it. Only the success path moves to
 * the main thread; the cache check runs in place.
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
        // Enabled ads report render success. Disabled ones go through invokeCheckAdCached with
        // this task's callback.
        if (ad.isAdEnable()) {
            ThreadUtils.runOnUiThread(new FullScreenRenderSuccessTask(this));
        } else {
            FullScreenVideoLoadListener.startCheckAdCached(
                    loadListener, this.ad, this.adInfo, this.callback);
        }
    }
}
