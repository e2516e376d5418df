/*
 * Runs as a ThreadUtils.UiTask and reports to the app listener through onRenderSuccess, passing
 * the interaction callback stored on the FullScreenLoadListener; the log line names the
 * full-screen video cached event.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class RewardCachedCallbackTask implements ThreadUtils.UiTask {
    public final FullScreenLoadListener loadListener;

    public RewardCachedCallbackTask(FullScreenLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void run() {
        loadListener.listener.onRenderSuccess(loadListener.interactionCallback);
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoCached reaper_callback onRewardVideoCached.");
    }
}
