/*
 * Reports that a full-screen video ad was shown, as a ThreadUtils.UiTask. It passes the
 * interaction callback stored on the FullScreenLoadListener, not one on the interaction listener
 * itself, then logs the ad info.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class FullScreenAdShowCallbackTask implements ThreadUtils.UiTask {
    public final FullScreenInteractionListener interactionListener;

    public FullScreenAdShowCallbackTask(FullScreenInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.loadListener.listener.onAdShow(interactionListener.loadListener.interactionCallback);
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#onAdShow " + "reaper_callback onAdShow. uuid: " + interactionListener.adInfo);
    }
}
