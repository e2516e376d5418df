/*
 * Posted to the UI thread by KsFullScreenVideoInteractionListener.onVideoPlayStart when a listener
 * is set. run reports onAdShow with the stored callback to the load listener's listener, then logs
 * the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class ShowCallbackTask implements ThreadUtils.UiTask {
    public final KsFullScreenVideoInteractionListener interactionListener;

    public ShowCallbackTask(KsFullScreenVideoInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.loadListener.listener
                .onAdShow(interactionListener.callback);
        LogUtils2.logUuid(interactionListener.adInfo,
                LogUtils2.newBuilder("reaper_callback onAdShow. uuid: "), KSSDKWrapper.getLogTag());
    }
}
