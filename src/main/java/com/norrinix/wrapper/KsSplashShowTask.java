package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


/**
 * Relays show start to adListener on the UI thread. It is only posted after a null check, so run()
 * assumes a listener.
 */
public class KsSplashShowTask implements ThreadUtils.UiTask {

    public final KsSplashInteractionListener listener;

    public KsSplashShowTask(KsSplashInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.callback.loadListener.adListener.onSplashAdShow();
        String tag = KSSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onSplashAdShow. uuid: ");
        LogUtils2.logUuid(this.listener.callback.adInfo, builder, tag);
    }
}
