/*
 * Forwards an express ad render failure, with the SDK's message and code, to the app's
 * NativeExpressAdListener as a ThreadUtils.UiTask.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class RenderFailCallbackTask implements ThreadUtils.UiTask {
    public final NativeExpressInteractionListener interactionListener;
    public final String message;
    public final int code;

    public RenderFailCallbackTask(NativeExpressInteractionListener interactionListener, String message, int code) {
        this.interactionListener = interactionListener;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        // The ad's NativeExpressAdCallBack comes first so the app can match the failure to the ad
        // it holds, followed by message and then code.
        interactionListener.loadListener.expressListener.onRenderFail(interactionListener.expressCallBack, message, code);
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onRenderFail. uuid: " + interactionListener.adInfo);
    }
}
