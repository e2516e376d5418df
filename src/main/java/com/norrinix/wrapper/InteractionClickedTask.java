/*
 * Tells the interaction ad's listener, on the UI thread, that the ad was clicked, passing the
 * wrapped callback and logging its uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 广告点击事件
 */
public class InteractionClickedTask implements ThreadUtils.UiTask {

    public final InteractionExpressInteractionListener interactionListener;

    public InteractionClickedTask(InteractionExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        // The listener is reached through the interaction listener's load listener and is called
        // without a null check.
        interactionListener.loadListener.listener.onAdClicked(interactionListener.callback);
        Logger.w(TTSDKWrapper.getLogTag(), "reaper_callback onAdClicked. uuid: " + interactionListener.adInfo.getUuid());
    }
}
