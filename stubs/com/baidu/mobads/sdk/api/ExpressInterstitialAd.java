// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;
    private boolean dialogFrame;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDialogFrame(boolean dialogFrame) {
        this.dialogFrame = dialogFrame;
    }

    public void load() {
        final ExpressInterstitialListener answer = listener;
        if (answer != null) {
            NoAd.post(() -> answer.onNoAd(NoAd.CODE, NoAd.MESSAGE));
        }
    }

    /** Nothing is ever loaded, so the ad is never ready. */
    public boolean isReady() {
        return false;
    }

    /** Nothing is ever loaded, so there is no ad to show. */
    public void show(Activity activity) {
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
