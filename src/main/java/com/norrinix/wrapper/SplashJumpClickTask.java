/*
 * Relays a click on the splash skip control to the host's SplashAdListener on the UI thread and
 * logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class SplashJumpClickTask implements ThreadUtils.UiTask {

    public final KsSplashInteractionListener listener;

    public SplashJumpClickTask(KsSplashInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The host listener is reached through the callback's load listener, not held directly.
        this.listener.callback.loadListener.adListener.onJumpClicked();
        String tag = KSSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onJumpClicked. uuid: ");
        LogUtils2.logUuid(this.listener.callback.adInfo, builder, tag);
    }
}
