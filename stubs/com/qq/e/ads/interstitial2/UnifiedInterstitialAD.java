// Stand-in for the GDT ad SDK (com.qq.e), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.NoAd;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private VideoOption videoOption;
    private ADRewardListener rewardListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        NoAd.post(() -> listener.onNoAD(NoAd.error()));
    }

    public void loadFullScreenAD() {
        NoAd.post(() -> listener.onNoAD(NoAd.error()));
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setRewardListener(ADRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    /** Nothing is ever loaded, so there is no ad to show. */
    public void show(Activity activity) {
        throw new IllegalStateException("no ad loaded");
    }

    /** Nothing is ever loaded, so there is no ad to show. */
    public void showFullScreenAD(Activity activity) {
        throw new IllegalStateException("no ad loaded");
    }

    /** Nothing is ever loaded: no price. */
    public int getECPM() {
        return -1;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    /** Nothing is ever loaded, so the ad is never valid. */
    public boolean isValid() {
        return false;
    }

    public void destroy() {
    }
}
