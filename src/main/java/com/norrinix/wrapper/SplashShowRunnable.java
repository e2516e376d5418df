/*
 * Calls the listener's onSplashAdShow on the UI thread, then logs the ad's uuid.
 * SplashAdHandler.onADExposure posts it only when the listener is non-null, because run does not
 * check for null.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class SplashShowRunnable implements ThreadUtils.UiTask {
    public final SplashAdHandler handler;

    public SplashShowRunnable(SplashAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.listener.onSplashAdShow();
        String tag = GDTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onSplashAdShow. uuid: ");
        LogUtils2.logUuid(handler.adInfo, builder, tag);
    }
}
