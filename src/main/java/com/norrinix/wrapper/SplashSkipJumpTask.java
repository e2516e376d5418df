/*
 * Runs on the UI thread. It forwards a jump click, reached through the splash interaction
 * listener's handler, to the load listener's onJumpClicked, then logs the uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class SplashSkipJumpTask implements ThreadUtils.UiTask {

    public final TTSplashInteractionListener interactionListener;

    public SplashSkipJumpTask(TTSplashInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        // The listener is not checked for null here. Whoever posts this task must make sure it is
        // set.
        interactionListener.handler.loadListener.listener.onJumpClicked();
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onJumpClicked." + " uuid: " +
                interactionListener.handler.adInfo.getUuid());
    }
}
