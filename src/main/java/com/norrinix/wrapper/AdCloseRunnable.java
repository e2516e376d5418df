/*
 * Calls the listener's onAdClose on the UI thread, then logs the ad's uuid.
 * RewardVideoAdHandler.onADClose posts it only when the listener is non-null, because run does not
 * check for null.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class AdCloseRunnable implements ThreadUtils.UiTask {
    public final RewardVideoAdHandler handler;

    public AdCloseRunnable(RewardVideoAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.listener.onAdClose();
        String tag = GDTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onAdClose. uuid: ");
        LogUtils2.logUuid(handler.adInfo, builder, tag);
    }
}
