// Stand-in for the GDT ad SDK (com.qq.e), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.managers.NoAd;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener,
                         boolean volumeOn) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        NoAd.post(() -> listener.onError(NoAd.error()));
    }

    /** Nothing is ever loaded, so there is no ad to show. */
    public void showAD() {
        throw new IllegalStateException("no ad loaded");
    }

    /** Nothing is ever loaded, so the ad is never valid. */
    public boolean isValid() {
        return false;
    }

    /** Nothing is ever loaded: no price. */
    public int getECPM() {
        return -1;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public boolean hasShown() {
        return false;
    }
}
