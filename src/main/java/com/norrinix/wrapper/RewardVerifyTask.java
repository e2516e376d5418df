/*
 * UI-thread task that reports the reward verification result to the reward video listener and logs
 * the ad uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class RewardVerifyTask implements ThreadUtils.UiTask {
    public final RewardVideoAdCallback callback;
    public final boolean verified;

    public RewardVerifyTask(RewardVideoAdCallback callback, boolean verified) {
        this.callback = callback;
        this.verified = verified;
    }

    @Override
    public void run() {
        // Only the verified flag varies; the amount is always 0 and the name empty.
        callback.listener.onRewardVerify(verified, 0, "");
        Logger.debug(BaiduSDKWrapper.getLogTag(),
                "reaper_callback onRewardVerify. uuid: " + callback.adInfo.getUuid());
    }
}
