/*
 * UI-thread task that reports the reward video ad as shown to its listener, then logs the ad uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class AdShowTask implements ThreadUtils.UiTask {
    public final RewardVideoAdCallback callback;

    public AdShowTask(RewardVideoAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Listener and adInfo are read when the task runs, not when it is built.
        callback.listener.onAdShow();
        Logger.debug(BaiduSDKWrapper.getLogTag(),
                "reaper_callback onAdShow. uuid: " + callback.adInfo.getUuid());
    }
}
