package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

import util.log.LogUtils;

/**
 * Forwards a native ad button click to the listener.
 */
public class AdButtonClickTask implements ThreadUtils.UiTask {

    public final NativeAdInteractionListener owner;

    public AdButtonClickTask(NativeAdInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A button click reaches the listener through onNativeAdClick, with the same log text as a
        // plain ad click.
        owner.listener.onNativeAdClick(owner.callBack);
        String tag = IQYSDKWrapper.getTag();
        StringBuilder builder = LogUtils.newBuilder("reaper_callback onAdClicked. uuid: ");
        LogUtils.logWithUuid(owner.adInfo, builder, tag);
    }
}
