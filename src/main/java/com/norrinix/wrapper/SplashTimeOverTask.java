/*
 * Reports the end of the splash's display time to the SplashAdListener as a dismissal and logs the
 * uuid. It runs as a UI task that onAdTimeOver queues only when the listener exists.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

class SplashTimeOverTask implements ThreadUtils.UiTask {
    final SplashInteractionListener2 interactionListener;

    SplashTimeOverTask(SplashInteractionListener2 interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.splashAdCallback.adListenerAdapter.listener.onSplashAdDismiss();
        Logger.debug(IQYSDKWrapper.getTag(), "reaper_callback onSplashAdDismiss. uuid: " +
                interactionListener.splashAdCallback.adInfo.getUuid());
    }
}
