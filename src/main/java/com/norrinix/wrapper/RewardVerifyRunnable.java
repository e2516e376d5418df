/*
 * Reports reward verification to the handler's listener with the fixed arguments true, 0 and an
 * empty string, then logs the uuid. RewardVideoAdHandler.onReward posts it only when the listener
 * is non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class RewardVerifyRunnable implements ThreadUtils.UiTask {
    public final RewardVideoAdHandler handler;

    public RewardVerifyRunnable(RewardVideoAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.listener.onRewardVerify(true, 0, "");
        String tag = GDTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onRewardVerify. uuid: ");
        LogUtils2.logUuid(handler.adInfo, builder, tag);
    }
}
