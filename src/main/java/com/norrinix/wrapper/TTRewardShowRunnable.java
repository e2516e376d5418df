package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


/**
 * UI-thread task that passes the show to the caller's listener. It is only posted after that
 * listener was seen as non-null.
 */
public class TTRewardShowRunnable implements ThreadUtils.UiTask {
    public final RewardAdListener adListener;

    public TTRewardShowRunnable(RewardAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {
        adListener.loadListener.listener.onAdShow();
        String tag = TTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onAdShow. uuid: ");
        LogUtils2.logUuid(adListener.loadListener.adInfo, builder, tag);
    }
}
