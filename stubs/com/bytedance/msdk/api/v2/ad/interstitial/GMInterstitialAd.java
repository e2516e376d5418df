// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;

public class GMInterstitialAd {
    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMInterstitialAdLoadCallback callback) {
        AdError.postNoAd(callback::onInterstitialLoadFail);
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Nothing is ever loaded, so there is no ad to show. */
    public void showAd(Activity activity) {
        throw new IllegalStateException("no ad loaded");
    }

    public void destroy() {
    }
}
