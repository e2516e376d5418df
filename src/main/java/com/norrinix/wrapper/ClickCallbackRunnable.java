/*
 * Forwards a feed ad click to the owner's listener with the owner's callback on the UI task queue,
 * then logs the clicked ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class ClickCallbackRunnable implements ThreadUtils.UiTask {

    public final FeedInteractionListener owner;

    public ClickCallbackRunnable(FeedInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The listener runs before the log line, so if the listener throws, the uuid is not
        // logged.
        owner.listener.onAdClicked(owner.callback);
        Logger.debug(KSSDKWrapper.getLogTag(), new StringBuilder().append("reaper_callback onAdClicked. uuid: ")
                .append(owner.adInfo.getUuid()).toString());
    }
}
