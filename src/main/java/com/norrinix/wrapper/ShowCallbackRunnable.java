/*
 * Forwards a feed ad show to the owner's listener with the owner's callback on the UI task queue,
 * then logs the shown ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class ShowCallbackRunnable implements ThreadUtils.UiTask {

    public final FeedInteractionListener owner;

    public ShowCallbackRunnable(FeedInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The listener is called before the log line, so the uuid is logged only if the listener
        // returns normally.
        owner.listener.onAdShow(owner.callback);
        Logger.debug(KSSDKWrapper.getLogTag(), new StringBuilder()
                .append("reaper_callback onAdShow. uuid: ").append(owner.adInfo.getUuid()).toString());
    }
}
