/*
 * Tells the host's SplashAdListener, on the UI thread, that the splash ad is on screen, then logs
 * the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class SplashPresentTask implements ThreadUtils.UiTask {

    public final KsSplashAdCallback callback;

    public SplashPresentTask(KsSplashAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Both the listener and the uuid come from the callback's load listener and AdInfo2.
        this.callback.loadListener.adListener.onSplashAdPresent();
        String tag = KSSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onSplashAdPresent. uuid: ");
        LogUtils2.logUuid(this.callback.adInfo, builder, tag);
    }
}
