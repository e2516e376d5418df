package com.norrinix.loader.listener;

import android.app.Activity;

/**
 * A loaded reward (or full screen) video ad.
 */
public abstract class RewardeVideoCallBack extends BiddingAdCallBack {

    public abstract boolean isRewardedVideoAdLoaded();

    public abstract void showRewardedVideoAd(Activity activity);

    /** Whether the reward is confirmed by the app's server; off unless a source supports it. */
    public boolean isSupportServerSideVerification() {
        return false;
    }
}
