package com.norrinix.loader.listener;

/**
 * Listener of a reward (or full screen) video request.
 */
public interface RewardedVideoAdListener extends AdListener {

    void onRewardVideoAdLoad(RewardeVideoCallBack adCallBack);

    /** The video is downloaded and plays without waiting. */
    void onRewardVideoCached();

    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    /** Whether the user earned the reward, and which reward. */
    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

    /** The video could not be shown (not loaded yet, or already shown). */
    default void onAdShowError(String error) {
    }
}
