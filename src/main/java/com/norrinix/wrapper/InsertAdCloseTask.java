/*
 * Forwards the ad's close from InsertInteractionListener to the caller's listener as a UiTask,
 * with the callback stored on InsertAdLoadListener, then logs the uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdListener;

/*package*/ class InsertAdCloseTask implements ThreadUtils.UiTask {

    private final InsertInteractionListener interactionListener;

    /*package*/ InsertAdCloseTask(InsertInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void run() {
        // onAdClose posts this task only when the listener is non-null, so the check is not
        // repeated here.
        final InteractionExpressAdListener callback = interactionListener.loadListener.listener;
        callback.onAdClosed(interactionListener.loadListener.interactionCallback);
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress reaper_callback onAdClose. uuid: " + interactionListener.adInfo.getUuid());
    }
}
