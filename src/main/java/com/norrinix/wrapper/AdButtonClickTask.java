/*
 * Queued through ThreadUtils.runOnUiThread by NativeAdInteractionListener.onAdButtonClick; it
 * passes the owner's callBack to the owner's NativeAdListener as onNativeAdClick, then logs the
 * ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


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
        // There is no null check here because the owner queues this task only after seeing its
        // final listener non-null.
        owner.listener.onNativeAdClick(owner.callBack);
        String tag = IQYSDKWrapper.getTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onAdClicked. uuid: ");
        LogUtils2.logUuid(owner.adInfo, builder, tag);
    }
}
