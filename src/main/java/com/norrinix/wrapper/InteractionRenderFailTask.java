/*
 * Delivers an interaction ad's render failure, with its message and code, to the request's
 * listener on the UI thread, then logs the uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 渲染失败事件
 */
public class InteractionRenderFailTask implements ThreadUtils.UiTask {

    public final InteractionExpressInteractionListener interactionListener;
    /**
     * Failure text and code are captured when the task is built, so the UI-thread call sees the
     * values the SDK reported.
     */
    public final String message;
    public final int code;

    public InteractionRenderFailTask(InteractionExpressInteractionListener interactionListener, String message, int code) {
        this.interactionListener = interactionListener;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        // Precondition: loadListener.listener must be non-null.
        interactionListener.loadListener.listener.onRenderFail(interactionListener.callback, message, code);
        Logger.w(TTSDKWrapper.getLogTag(), "reaper_callback onRenderFail. uuid: " + interactionListener.adInfo.getUuid());
    }
}
