/*
 * Forwards a native ad click to the app listener held by a NativeInteractionListener, as a UI
 * task, then logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class ClickRunnable implements ThreadUtils.UiTask {
    public final NativeInteractionListener interactionListener;

    public ClickRunnable(NativeInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        // This task is only posted when the listener is non-null, so no null check is made here.
        interactionListener.listener.onNativeAdClick(interactionListener.callback);
        LogUtils2.logUuid(interactionListener.adInfo,
                LogUtils2.newBuilder("reaper_callback onAdClicked. uuid: "), KSSDKWrapper.getLogTag());
    }
}
