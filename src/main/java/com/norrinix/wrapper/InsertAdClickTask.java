/*
 * Forwards a video bar click from InsertInteractionListener to the caller's
 * InteractionExpressAdListener as a UiTask. It passes the InteractionExpressAdCallBack held by the
 * shared InsertAdLoadListener and logs the uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;

/*package*/ class InsertAdClickTask implements ThreadUtils.UiTask {

    private final InsertInteractionListener interactionListener;

    /*package*/ InsertAdClickTask(InsertInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void run() {
        // This is not null-checked here because onAdVideoBarClick schedules this task only after
        // confirming that the listener is non-null.
        final InteractionExpressAdListener callback = interactionListener.loadListener.listener;
        InteractionExpressAdCallBack interactionCallback = interactionListener.loadListener.interactionCallback;
        callback.onAdClicked(interactionCallback);
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress reaper_callback onAdClicked. uuid: " + interactionListener.adInfo.getUuid());
    }
}
