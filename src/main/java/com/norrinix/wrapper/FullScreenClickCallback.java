/*
 * Forwards a full-screen video bar click to the caller's InteractionExpressAdListener as a UiTask.
 * It passes the InteractionExpressAdCallBack held by the shared FullScreenLoadListener, then logs
 * the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;

/*package*/ class FullScreenClickCallback implements ThreadUtils.UiTask {

    private final FullScreenInteractionListener interactionListener;

    /*package*/ FullScreenClickCallback(FullScreenInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void run() {
        // The listener is read without a null check because FullScreenInteractionListener
        // schedules this task only after confirming that loadListener.listener is non-null.
        final InteractionExpressAdListener callback = interactionListener.loadListener.listener;
        InteractionExpressAdCallBack interactionCallback = interactionListener.loadListener.interactionCallback;
        callback.onAdClicked(interactionCallback);
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#onAdVideoBarClick reaper_callback onAdClicked. uuid: " + interactionListener.adInfo.getUuid());
    }
}
