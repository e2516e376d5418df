/*
 * Delivers a selected dislike reason as a ThreadUtils.UiTask to the per-ad OnDislikeListener that
 * was given to setDislikeContext.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class DislikeListenerCallbackTask implements ThreadUtils.UiTask {
    public final ExpressDislikeCallback expressDislikeCallback;
    public final String dislikeValue;

    public DislikeListenerCallbackTask(ExpressDislikeCallback expressDislikeCallback, String dislikeValue) {
        this.expressDislikeCallback = expressDislikeCallback;
        this.dislikeValue = dislikeValue;
    }

    @Override
    public void run() {
        // ExpressDislikeCallback creates this task only when listener is non-null, so this call
        // relies on that check.
        expressDislikeCallback.listener.onDislike(dislikeValue);
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback "
                + "OnDislikeListener#onDislike. value: " + dislikeValue);
    }

}
