/*
 * Runs on the UI thread. It calls onSplashAdDismiss on the given splash handler's load listener
 * and logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class SplashViewNullDismissTask implements ThreadUtils.UiTask {
    public final TTSplashAdHandler handler;

    public SplashViewNullDismissTask(TTSplashAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // The listener is not null-checked. The code that posts this task must ensure it exists.
        handler.loadListener.listener.onSplashAdDismiss();
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onSplashAdDismiss. uuid: " + handler
                .adInfo.getUuid());
    }
}
