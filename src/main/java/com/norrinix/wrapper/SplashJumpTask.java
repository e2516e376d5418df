/*
 * Tells the SplashAdListener, on the UI thread, that the skip control was used, then logs the ad's
 * uuid. onAdSkip queues it only when the listener is non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

class SplashJumpTask implements ThreadUtils.UiTask {
    final SplashInteractionListener2 interactionListener;

    SplashJumpTask(SplashInteractionListener2 interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.splashAdCallback.adListenerAdapter.listener.onJumpClicked();
        Logger.debug(IQYSDKWrapper.getTag(), "reaper_callback onJumpClicked. uuid: " +
                interactionListener.splashAdCallback.adInfo.getUuid());
    }
}
