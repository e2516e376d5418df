/*
 * Forwards an ad-show event to the app's NativeExpressAdListener as a ThreadUtils.UiTask. It
 * reaches that listener through the interaction listener's load listener, passes the
 * NativeExpressAdCallBack the app holds, then logs.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class AdShowCallbackTask implements ThreadUtils.UiTask {
    public final NativeExpressInteractionListener interactionListener;

    public AdShowCallbackTask(NativeExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.loadListener.expressListener.onAdShow(interactionListener.expressCallBack);
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onAdShow. uuid: " + interactionListener.adInfo);
    }
}
