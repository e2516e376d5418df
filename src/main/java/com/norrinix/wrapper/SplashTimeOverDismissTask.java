/*
 * Runs on the UI thread. It calls onSplashAdDismiss on the load listener, reached through the
 * splash interaction listener's handler, then logs that ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class SplashTimeOverDismissTask implements ThreadUtils.UiTask {
    public final TTSplashInteractionListener interactionListener;

    public SplashTimeOverDismissTask(TTSplashInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        // There is no null check on the listener, so it must be set before this task is posted.
        interactionListener.handler.loadListener.listener.onSplashAdDismiss();
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onSplashAdDismiss." + " uuid: " +
                interactionListener.handler.adInfo.getUuid());
    }
}
