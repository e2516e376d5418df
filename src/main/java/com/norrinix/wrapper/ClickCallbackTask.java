/*
 * Runs on the UI thread once KsFullScreenVideoInteractionListener.onAdClicked posts it, which
 * happens only when the load listener's listener is non-null. It forwards the click with the
 * stored callback, then logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class ClickCallbackTask implements ThreadUtils.UiTask {
    public final KsFullScreenVideoInteractionListener interactionListener;

    public ClickCallbackTask(KsFullScreenVideoInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.loadListener
                .listener.onAdClicked(interactionListener.callback);
        LogUtils2.logUuid(interactionListener.adInfo,
                LogUtils2.newBuilder("reaper_callback onAdClicked. uuid: "), KSSDKWrapper.getLogTag());
    }
}
