/*
 * Forwards a reward-video bar click to the app's listener on the UI thread, then logs the ad's
 * uuid. RewardAdListener posts it only after checking that the listener is non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class BarClickRunnable implements ThreadUtils.UiTask {
    public final RewardAdListener adListener;

    public BarClickRunnable(RewardAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {
        adListener.loadListener.listener.onAdVideoBarClick();
        String tag = TTSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onAdVideoBarClick. uuid: ");
        LogUtils2.logUuid(adListener.loadListener.adInfo, builder, tag);
    }
}
