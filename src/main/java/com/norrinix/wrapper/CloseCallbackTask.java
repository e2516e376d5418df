/*
 * Posted to the UI thread by KsFullScreenVideoInteractionListener.onPageDismiss when the load
 * listener's listener is non-null; run reports onAdClosed with the stored callback and then logs
 * the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class CloseCallbackTask implements ThreadUtils.UiTask {
    public final KsFullScreenVideoInteractionListener interactionListener;

    public CloseCallbackTask(KsFullScreenVideoInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.loadListener.listener.onAdClosed(interactionListener.callback);
        LogUtils2.logUuid(interactionListener.adInfo,
                LogUtils2.newBuilder("reaper_callback onAdClosed. uuid: "), KSSDKWrapper.getLogTag());
    }
}
