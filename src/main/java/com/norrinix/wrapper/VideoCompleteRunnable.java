/*
 * Calls the listener's onVideoComplete on the UI thread, then logs the ad's uuid.
 * RewardVideoAdHandler.onVideoComplete posts it only when the listener is non-null, because run
 * does not check for null.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class VideoCompleteRunnable implements ThreadUtils.UiTask {
    public final RewardVideoAdHandler handler;

    public VideoCompleteRunnable(RewardVideoAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.listener.onVideoComplete();
        String tag = GDTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onVideoComplete. uuid: ");
        LogUtils2.logUuid(handler.adInfo, builder, tag);
    }
}
