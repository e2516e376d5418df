/*
 * Tells the interaction ad's listener, on the UI thread, that the ad was closed, passing the
 * wrapped callback and logging its uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 广告关闭事件
 */
public class InteractionClosedTask implements ThreadUtils.UiTask {
    public final InteractionExpressInteractionListener interactionListener;

    public InteractionClosedTask(InteractionExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        // The listener is reached through the load listener and must be non-null, since no check
        // is made.
        interactionListener.loadListener.listener.onAdClosed(interactionListener.callback);
        Logger.w(TTSDKWrapper.getLogTag(), "reaper_callback onAdClosed. uuid: " + interactionListener.adInfo.getUuid());
    }
}
