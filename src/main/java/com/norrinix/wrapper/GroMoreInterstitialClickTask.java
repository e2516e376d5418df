package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * UI-thread task: relays the interstitial's onAdClicked to the app's listener. Posted only when the
 * listener is non-null.
 */
public class GroMoreInterstitialClickTask implements ThreadUtils.UiTask {
    public final GroMoreInterstitialListener owner;

    public GroMoreInterstitialClickTask(GroMoreInterstitialListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.outer.listener.onAdClicked(owner.adCallBack);
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress reaper_callback onAdClicked. uuid: "
                + owner.adInfo.getUuid());
    }
}
