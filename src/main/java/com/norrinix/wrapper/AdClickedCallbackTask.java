/*
 * Forwards an ad click to the app's NativeExpressAdListener as a ThreadUtils.UiTask, passing the
 * NativeExpressAdCallBack held by the interaction listener, then logs the ad info.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class AdClickedCallbackTask implements ThreadUtils.UiTask {
    public final NativeExpressInteractionListener interactionListener;

    public AdClickedCallbackTask(NativeExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.loadListener.expressListener.onAdClicked(interactionListener.expressCallBack);
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onAdClicked. uuid: " + interactionListener.adInfo);
    }
}
