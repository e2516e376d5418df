/*
 * Notifies the SplashAdListener that the splash was shown and logs the ad's uuid. It runs as a UI
 * task that onAdShow queues only after a non-null listener check.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

class SplashShowTask implements ThreadUtils.UiTask {
    final SplashInteractionListener2 interactionListener;

    SplashShowTask(SplashInteractionListener2 interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.splashAdCallback.adListenerAdapter.listener.onSplashAdShow();
        Logger.debug(IQYSDKWrapper.getTag(), "reaper_callback onSplashAdShow. uuid: " +
                interactionListener.splashAdCallback.adInfo.getUuid());
    }
}
