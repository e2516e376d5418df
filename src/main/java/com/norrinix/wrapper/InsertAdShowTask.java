/*
 * Forwards the SDK's show notification from InsertInteractionListener to the caller's listener as
 * a UiTask. It passes the callback held by InsertAdLoadListener and logs the uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;

/*package*/ class InsertAdShowTask implements ThreadUtils.UiTask {

    private final InsertInteractionListener interactionListener;

    /*package*/ InsertAdShowTask(InsertInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void run() {
        // onAdShow posts this task only after confirming that the listener is non-null, so it is
        // dereferenced directly.
        final InteractionExpressAdListener callback = interactionListener.loadListener.listener;
        InteractionExpressAdCallBack interactionCallback = interactionListener.loadListener.interactionCallback;
        callback.onAdShow(interactionCallback);
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress reaper_callback onAdShow. uuid: " + interactionListener.adInfo.getUuid());
    }
}
