package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

import util.log.LogUtils;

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
        // Posted from onAdClick only after adapter.listener was seen non-null. It is read again
        // here without a check.
        interaction.adapter.listener.onBannerAdClick(interaction.expressCallBack);
        String tag = IQYSDKWrapper.getTag();
        StringBuilder builder = LogUtils.newBuilder("reaper_callback onBannerAdClick. uuid: ");
        LogUtils.logWithUuid(interaction.adInfo, builder, tag);
    }
}
