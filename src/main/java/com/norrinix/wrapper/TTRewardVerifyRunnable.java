package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


/**
 * UI-thread task that carries the reward result to the caller's listener. Values are captured when
 * the SDK calls back, and the SDK error code and message are not passed on.
 */
public class TTRewardVerifyRunnable implements ThreadUtils.UiTask {
    public final RewardAdListener adListener;
    public final boolean verified;
    public final int amount;
    public final String rewardName;

    public TTRewardVerifyRunnable(RewardAdListener adListener, boolean verified,
            int amount, String rewardName) {
        this.adListener = adListener;
        this.verified = verified;
        this.amount = amount;
        this.rewardName = rewardName;
    }

    @Override
    public void run() {
        adListener.loadListener.listener.onRewardVerify(verified, amount, rewardName);
        String tag = TTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onRewardVerify. uuid: ");
        LogUtils2.logUuid(adListener.loadListener.adInfo, builder, tag);
    }
}
