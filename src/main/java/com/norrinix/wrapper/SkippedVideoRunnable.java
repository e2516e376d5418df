/*
 * Forwards a reward-video skip to the app's listener on the UI thread, then logs the ad's uuid.
 * RewardAdListener posts it only after checking that the listener is non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class SkippedVideoRunnable implements ThreadUtils.UiTask {
    public final RewardAdListener adListener;

    public SkippedVideoRunnable(RewardAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {
        adListener.loadListener.listener.onSkippedVideo();
        String tag = TTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onSkippedVideo. uuid: ");
        LogUtils2.logUuid(adListener.loadListener.adInfo, builder, tag);
    }
}
