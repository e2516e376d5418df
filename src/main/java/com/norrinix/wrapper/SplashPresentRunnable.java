/*
 * Calls the listener's onSplashAdPresent on the UI thread, reaching it through the callback's
 * handler, then logs the uuid. SplashCallback.showSplashAd posts it only when that listener is
 * non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class SplashPresentRunnable implements ThreadUtils.UiTask {
    public final SplashCallback callback;

    public SplashPresentRunnable(SplashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.handler.listener.onSplashAdPresent();
        String tag = GDTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onSplashAdPresent. uuid: ");
        LogUtils2.logUuid(callback.handler.adInfo, builder, tag);
    }
}
