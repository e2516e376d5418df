/*
 * UI-thread task that tells the reward video listener its video bar was clicked, then logs the ad
 * uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class VideoBarClickTask implements ThreadUtils.UiTask {
    public final RewardVideoAdCallback callback;
    public VideoBarClickTask(RewardVideoAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Listener and adInfo are read when the task runs, not when it is built.
        callback.listener.onAdVideoBarClick();
        Logger.debug(BaiduSDKWrapper.getLogTag(),
                        "reaper_callback onAdVideoBarClick. uuid: " + callback.adInfo.getUuid());
    }
}
