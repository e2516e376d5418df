package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


/**
 * UI-thread task that passes video completion to the caller's listener. It is only posted when
 * that listener is non-null.
 */
public class TTVideoCompleteRunnable implements ThreadUtils.UiTask {
    public final RewardAdListener adListener;

    public TTVideoCompleteRunnable(RewardAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {
        adListener.loadListener.listener.onVideoComplete();
        String tag = TTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onVideoComplete. uuid: ");
        LogUtils2.logUuid(adListener.loadListener.adInfo, builder, tag);
    }
}
