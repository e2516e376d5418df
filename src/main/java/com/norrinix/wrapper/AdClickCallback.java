/*
 * UI-thread task that NativeAdEventHandler.onADClicked posts through ThreadUtils.runOnUiThread; it
 * passes the click to the owner's listener with the owner's callback, then logs the ad uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class AdClickCallback implements ThreadUtils.UiTask {
    public final NativeAdEventHandler owner;

    public AdClickCallback(NativeAdEventHandler owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.listener.onNativeAdClick(owner.callBack);
        LogUtils2.logUuid(owner.adInfo, LogUtils2.newBuilder("reaper_callback onAdClicked. uuid: "), GDTSDKWrapper.getLogTag());
    }
}
