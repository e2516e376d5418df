// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        NoAd.post(() -> listener.onAdFailed(NoAd.MESSAGE));
    }

    /** Nothing is ever loaded, so the ad is never ready. */
    public boolean isReady() {
        return false;
    }

    /** Nothing is ever loaded, so there is no ad to show. */
    public void show(ViewGroup container) {
        throw new IllegalStateException("no ad loaded");
    }

    /** Nothing is ever loaded: no price level. */
    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String reason) {
    }
}
