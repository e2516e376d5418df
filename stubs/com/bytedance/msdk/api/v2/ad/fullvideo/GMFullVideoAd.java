// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;

public class GMFullVideoAd {
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMFullVideoAdLoadCallback callback) {
        AdError.postNoAd(callback::onFullVideoLoadFail);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    /** Nothing is ever loaded, so there is no ad to show. */
    public void showFullAd(Activity activity) {
        throw new IllegalStateException("no ad loaded");
    }
}
