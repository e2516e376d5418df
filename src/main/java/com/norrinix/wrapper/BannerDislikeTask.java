/*
 * Queued by BannerInteractionListener.onAdClose; a banner close reaches the adapter listener as
 * onDislike with an empty reason string, followed by a debug log.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * Forwards a banner close to the listener as a dislike.
 */
public class BannerDislikeTask implements ThreadUtils.UiTask {

    public final BannerInteractionListener interaction;

    public BannerDislikeTask(BannerInteractionListener interaction) {
        this.interaction = interaction;
    }

    @Override
    public void run() {
        // The listener is not checked again here; onAdClose queues this task only when
        // adapter.listener is non-null.
        interaction.adapter.listener.onDislike(interaction.expressCallBack, "");
        Logger.debug(IQYSDKWrapper.getTag(),
                "reaper_callback NativeExpressAdListener#onDislike. value: ");
    }
}
