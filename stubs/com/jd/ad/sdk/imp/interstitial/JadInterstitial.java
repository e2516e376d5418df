// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.jd.ad.sdk.imp.interstitial;

import android.app.Activity;
import android.content.Context;

import com.jd.ad.sdk.imp.JadAd;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

public class JadInterstitial extends JadAd {
    public JadInterstitial(Context context, JadPlacementParams params, JadListener listener) {
        super(listener);
    }

    /** Nothing is ever loaded, so there is no ad to show. */
    public void showInterstitialAd(Activity activity) {
        throw new IllegalStateException("no ad loaded");
    }
}
