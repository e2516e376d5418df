package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * UI-thread task: relays the interstitial's onAdShow to the app's listener. Posted only when the
 * listener is non-null.
 */
public class GroMoreInterstitialShowTask implements ThreadUtils.UiTask {
    public final GroMoreInterstitialListener owner;

    public GroMoreInterstitialShowTask(GroMoreInterstitialListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.outer.listener.onAdShow(owner.adCallBack);
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress reaper_callback onAdShow. uuid: "
                + owner.adInfo.getUuid());
    }
}
