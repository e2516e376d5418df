package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;

/**
 * UI-thread task: a loaded GroMore interstitial is ready to show. Posted only when the listener
 * is non-null.
 */
public class GroMoreInterstitialRenderTask implements ThreadUtils.UiTask {
    public final GroMoreInterstitialAdCallBack owner;
    public final InteractionExpressAdCallBack adCallBack;

    public GroMoreInterstitialRenderTask(GroMoreInterstitialAdCallBack owner, InteractionExpressAdCallBack adCallBack) {
        this.owner = owner;
        this.adCallBack = adCallBack;
    }

    @Override
    public void run() {
        owner.outer.listener.onRenderSuccess(adCallBack);
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress reaper_callback onRenderSuccess. uuid: "
                + owner.adInfo.getUuid());
    }
}
