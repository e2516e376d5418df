/*
 * UI-thread task that tells the reward video listener playback completed, then logs the uuid under
 * the playCompletion label.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class VideoCompleteTask implements ThreadUtils.UiTask {
    public final RewardVideoAdCallback callback;

    public VideoCompleteTask(RewardVideoAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Listener and adInfo are read when the task runs, not when it is built.
        callback.listener.onVideoComplete();
        Logger.debug(BaiduSDKWrapper.getLogTag(),
                "reaper_callback playCompletion. uuid: " + callback.adInfo.getUuid());
    }
}
