/*
 * Queued through ThreadUtils.runOnUiThread by BannerInteractionListener.onAdClick; it hands the
 * interaction's express callback to the adapter listener's onBannerAdClick, then logs the ad's
 * uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


/**
 * Forwards a banner click to the listener.
 */
public class BannerClickTask implements ThreadUtils.UiTask {

    public final BannerInteractionListener interaction;

    public BannerClickTask(BannerInteractionListener interaction) {
        this.interaction = interaction;
    }

    @Override
    public void run() {
        // There is no null check here; onAdClick queues this task only after seeing
        // adapter.listener non-null.
        interaction.adapter.listener.onBannerAdClick(interaction.expressCallBack);
        String tag = IQYSDKWrapper.getTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onBannerAdClick. uuid: ");
        LogUtils2.logUuid(interaction.adInfo, builder, tag);
    }
}
