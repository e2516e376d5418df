/*
 * Delivers the single render-success notification to the caller's listener as a UiTask, passing
 * InsertAdLoadListener's interactionCallback. notifyRenderSuccess posts it only once, and only
 * when the listener is non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdListener;

/*package*/ class RenderSuccessTask implements ThreadUtils.UiTask {

    private final InsertAdLoadListener loadListener;

    /*package*/ RenderSuccessTask(InsertAdLoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void run() {
        final InteractionExpressAdListener callback = loadListener.listener;
        callback.onRenderSuccess(loadListener.interactionCallback);
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNewInsertExpress reaper_callback onRenderSuccess.");
    }
}
