/*
 * Forwards a successful express ad render to the app's NativeExpressAdListener as a
 * ThreadUtils.UiTask. It passes the NativeExpressAdCallBack the app holds so the event can be
 * matched to its ad, then logs.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class RenderSuccessCallbackTask implements ThreadUtils.UiTask {
    public final NativeExpressInteractionListener interactionListener;

    public RenderSuccessCallbackTask(NativeExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.loadListener.expressListener.onRenderSuccess(interactionListener.expressCallBack);
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onRenderSuccess. uuid: " + interactionListener.adInfo);
    }
}
