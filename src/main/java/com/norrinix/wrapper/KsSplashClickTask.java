package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class KsSplashClickTask implements ThreadUtils.UiTask {

    public final KsSplashInteractionListener listener;

    public KsSplashClickTask(KsSplashInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Posted only when adListener is non-null, so this dereferences it unchecked, then logs
        // the click with the ad's uuid.
        this.listener.callback.loadListener.adListener.onSplashAdClick();
        String tag = KSSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onSplashAdClick. uuid: ");
        LogUtils2.logUuid(this.listener.callback.adInfo, builder, tag);
    }
}
