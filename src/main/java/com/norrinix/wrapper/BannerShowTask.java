/*
 * Queued by BannerInteractionListener.onAdShow; it passes the interaction's express callback to
 * the adapter listener's onBannerAdShow, then logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


/**
 * Forwards a banner show to the listener.
 */
public class BannerShowTask implements ThreadUtils.UiTask {

    public final BannerInteractionListener interaction;

    public BannerShowTask(BannerInteractionListener interaction) {
        this.interaction = interaction;
    }

    @Override
    public void run() {
        // This call relies on onAdShow having seen adapter.listener non-null before queuing the
        // task.
        interaction.adapter.listener.onBannerAdShow(interaction.expressCallBack);
        String tag = IQYSDKWrapper.getTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onBannerAdShow. uuid: ");
        LogUtils2.logUuid(interaction.adInfo, builder, tag);
    }
}
