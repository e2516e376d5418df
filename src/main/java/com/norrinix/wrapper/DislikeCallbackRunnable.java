/*
 * Forwards a dislike on a feed ad to the owner's listener, passing the owner's callback and an
 * empty reason string, then logs the ad's uuid as a UI task.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class DislikeCallbackRunnable implements ThreadUtils.UiTask {

    public final FeedInteractionListener owner;

    public DislikeCallbackRunnable(FeedInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onDislike(owner.callback, "");
        Logger.debug(KSSDKWrapper.getLogTag(), new StringBuilder().append("reaper_callback onDislikeClicked. uuid: ")
                .append(owner.adInfo.getUuid()).toString());
    }
}
