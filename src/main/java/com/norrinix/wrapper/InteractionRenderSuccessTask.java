/*
 * Tells the interaction ad's listener on the UI thread that rendering succeeded, then logs the
 * uuid. Unlike the banner variant, no view is passed along.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 渲染成功事件
 */
public class InteractionRenderSuccessTask implements ThreadUtils.UiTask {

    public final InteractionExpressInteractionListener interactionListener;

    public InteractionRenderSuccessTask(InteractionExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        // Only the wrapped callback is passed on; the listener must be non-null, because it is not
        // checked.
        interactionListener.loadListener.listener.onRenderSuccess(interactionListener.callback);
        Logger.w(TTSDKWrapper.getLogTag(), "reaper_callback onRenderSuccess. uuid: " + interactionListener.adInfo.getUuid());
    }
}
