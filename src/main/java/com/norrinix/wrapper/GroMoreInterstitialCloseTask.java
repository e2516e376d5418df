package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * UI-thread task: relays the interstitial's onAdClosed to the app's listener. Posted only when the
 * listener is non-null.
 */
public class GroMoreInterstitialCloseTask implements ThreadUtils.UiTask {
    public final GroMoreInterstitialListener owner;

    public GroMoreInterstitialCloseTask(GroMoreInterstitialListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.outer.listener.onAdClosed(owner.adCallBack);
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress reaper_callback onAdClosed. uuid: "
                + owner.adInfo.getUuid());
    }
}
