/*
 * Defers the cached-video notice for a reward video until the ad is marked delivered.
 * setRewardVideoCached starts a check that posts onRewardVideoCached to the UI thread once
 * mIsCallback is true, re-checks every 500 ms while neither flag is set, and drops the notice if
 * the ad was discarded first.
 */
package com.norrinix.loader.listener;

import com.norrinix.ThreadUtils;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public abstract class SimpleRewardVideoCallBack extends RewardeVideoCallBack {
    public static final String TAG = "SimpleRewardVideoCallBack";

    /**
     * 成功缓存激励视频素材（下载视频），可播放
     */
    public void setRewardVideoCached(final RewardedVideoAdListener rewardedVideoAdListener) {
        Logger.info(TAG, "setRewardVideoCached. " + getAdInfo());
        checkRewardVideoCached(rewardedVideoAdListener);
    }

    private void checkRewardVideoCached(final RewardedVideoAdListener rewardedVideoAdListener) {
        // The delivered flag wins over the discard flag when both are set.
        if (mIsCallback) {
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    Logger.info(TAG, "checkRewardVideoCached reaper_callback onRewardVideoCached. " + getAdInfo());
                    rewardedVideoAdListener.onRewardVideoCached();
                }
            });
        } else if (mIsDiscard) {
            Logger.info(TAG, "checkRewardVideoCached is discard. ignore");
        } else {
            // Neither flag is set yet, so the check runs again after 500 ms; there is no retry
            // limit.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    checkRewardVideoCached(rewardedVideoAdListener);
                }
            }, 500);
        }
    }
}
