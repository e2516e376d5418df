/*
 * Forwards the full-screen ad's close to the caller's listener as a UiTask. It hands over the
 * InteractionExpressAdCallBack stored on the shared FullScreenLoadListener, then logs the uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdListener;

/*package*/ class FullScreenCloseCallback implements ThreadUtils.UiTask {

    private final FullScreenInteractionListener interactionListener;

    /*package*/ FullScreenCloseCallback(FullScreenInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void run() {
        // There is no null check here because onAdClose schedules this task only when
        // loadListener.listener is non-null.
        final InteractionExpressAdListener callback = interactionListener.loadListener.listener;
        callback.onAdClosed(interactionListener.loadListener.interactionCallback);
        Logger.debug(TTSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad#onAdClose reaper_callback onAdClosed. uuid: " + interactionListener.adInfo.getUuid());
    }
}
