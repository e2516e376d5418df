/*
 * Forwards a splash click to the SplashAdListener on the UI thread and logs the ad's uuid. It is
 * queued only after the listener was found non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

class SplashClickTask implements ThreadUtils.UiTask {
    final SplashInteractionListener2 interactionListener;

    SplashClickTask(SplashInteractionListener2 interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        // The listener is reached through the interaction listener, its splash callback and the
        // adapter, with no null check here.
        interactionListener.splashAdCallback.adListenerAdapter.listener.onSplashAdClick();
        Logger.debug(IQYSDKWrapper.getTag(), "reaper_callback onSplashAdClick. uuid: " +
                interactionListener.splashAdCallback.adInfo.getUuid());
    }
}
