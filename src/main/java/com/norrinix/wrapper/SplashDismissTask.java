/*
 * Relays a splash dismissal to the host's SplashAdListener on the UI thread and logs the uuid of
 * the ad that was dismissed.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class SplashDismissTask implements ThreadUtils.UiTask {

    public final KsSplashInteractionListener listener;

    public SplashDismissTask(KsSplashInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The host listener is reached through the callback's load listener, not held directly.
        this.listener.callback.loadListener.adListener.onSplashAdDismiss();
        String tag = KSSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onSplashAdDismiss. uuid: ");
        LogUtils2.logUuid(this.listener.callback.adInfo, builder, tag);
    }
}
