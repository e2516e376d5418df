/*
 * Calls the listener's onSplashAdClick on the UI thread, then logs the ad's uuid.
 * SplashAdHandler.onADClicked posts it only when the listener is non-null, because run does not
 * check for null.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class SplashClickRunnable implements ThreadUtils.UiTask {
    public final SplashAdHandler handler;

    public SplashClickRunnable(SplashAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.listener.onSplashAdClick();
        String tag = GDTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onSplashAdClick. uuid: ");
        LogUtils2.logUuid(handler.adInfo, builder, tag);
    }
}
