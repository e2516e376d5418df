/*
 * Calls the listener's onAdVideoBarClick on the UI thread, then logs the ad's uuid.
 * RewardVideoAdHandler.onADClick posts it only when the listener is non-null, because run does not
 * check for null.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class VideoBarClickRunnable implements ThreadUtils.UiTask {
    public final RewardVideoAdHandler handler;

    public VideoBarClickRunnable(RewardVideoAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.listener.onAdVideoBarClick();
        String tag = GDTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onAdVideoBarClick. uuid: ");
        LogUtils2.logUuid(handler.adInfo, builder, tag);
    }
}
