/*
 * Runs one delayed readiness poll for an express interstitial. If the ad is ready or its video has
 * downloaded, it posts DelayedRenderSuccessReporter to the UI thread. Otherwise it calls back into
 * ExpressAdCallbackImpl's polling, which may schedule another task. Polling thus continues as a
 * chain of these tasks until the ad is ready, the download fails or the check limit is reached.
 */
package com.norrinix.wrapper;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.norrinix.AdInfo2;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;

public class ReadyCheckTask implements Runnable{

    public final ExpressAdCallbackImpl owner;
    public final ExpressInterstitialAd ad;
    public final InteractionExpressAdCallBack adCallback;
    public final AdInfo2 adInfo;

    public ReadyCheckTask(ExpressAdCallbackImpl owner,
                          ExpressInterstitialAd ad,
                          InteractionExpressAdCallBack adCallback,
                          AdInfo2 adInfo) {
        this.owner = owner;
        this.ad = ad;
        this.adCallback = adCallback;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        if(ad.isReady() || owner.outer.videoDownloadSuccess) {
            ThreadUtils.runOnUiThread(new DelayedRenderSuccessReporter(this));
        } else {
            ExpressAdCallbackImpl.checkAdCachedFrom(owner, ad, adInfo, adCallback);
        }
    }
}
