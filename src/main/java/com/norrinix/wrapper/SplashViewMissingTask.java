/*
 * Reports a dismissal to the SplashAdListener when showSplashAd found no splash view, then logs
 * the ad's uuid. It is queued only after a non-null listener check.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

class SplashViewMissingTask implements ThreadUtils.UiTask {
    final SplashAdCallback splashAdCallback;

    SplashViewMissingTask(SplashAdCallback splashAdCallback) {
        this.splashAdCallback = splashAdCallback;
    }

    @Override
    public void run() {
        splashAdCallback.adListenerAdapter.listener.onSplashAdDismiss();
        Logger.debug(IQYSDKWrapper.getTag(), "reaper_callback onSplashAdDismiss. uuid: " +
                splashAdCallback.adInfo.getUuid());
    }
}
