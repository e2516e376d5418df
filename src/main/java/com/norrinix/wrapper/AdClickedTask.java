/*
 * Queued by NativeAdInteractionListener.onAdClicked; it sends the owner's callBack to
 * onNativeAdClick and logs the uuid, exactly as a button click does.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


/**
 * Forwards a native ad click to the listener.
 */
public class AdClickedTask implements ThreadUtils.UiTask {

    public final NativeAdInteractionListener owner;

    public AdClickedTask(NativeAdInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The owner's listener is final and was seen non-null before queuing, so it cannot be null
        // here.
        owner.listener.onNativeAdClick(owner.callBack);
        String tag = IQYSDKWrapper.getTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onAdClicked. uuid: ");
        LogUtils2.logUuid(owner.adInfo, builder, tag);
    }
}
