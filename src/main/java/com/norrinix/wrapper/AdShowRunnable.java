/*
 * Calls the listener's onAdShow on the UI thread, then logs the ad's uuid.
 * RewardVideoAdHandler.onADShow posts it only when the listener is non-null, because run does not
 * check for null.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class AdShowRunnable implements ThreadUtils.UiTask {
    public final RewardVideoAdHandler handler;

    public AdShowRunnable(RewardVideoAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.listener.onAdShow();
        String tag = GDTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onAdShow. uuid: ");
        LogUtils2.logUuid(handler.adInfo, builder, tag);
    }
}
