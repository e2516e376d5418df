/*
 * UI-thread task that tells the reward video listener the ad was closed, then logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class AdCloseTask implements ThreadUtils.UiTask {
    public final RewardVideoAdCallback callback;

    public AdCloseTask(RewardVideoAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Listener and adInfo are read when the task runs, not when it is built.
        callback.listener.onAdClose();
        Logger.debug(BaiduSDKWrapper.getLogTag(),
                "reaper_callback onAdClose. uuid: " + callback.adInfo.getUuid());
    }
}
