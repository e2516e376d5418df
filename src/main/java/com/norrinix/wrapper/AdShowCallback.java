/*
 * UI-thread task that NativeAdEventHandler.onADExposed posts through ThreadUtils.runOnUiThread; it
 * passes the exposure to the owner's listener with the owner's callback, then logs the ad uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class AdShowCallback implements ThreadUtils.UiTask {
    public final NativeAdEventHandler owner;

    public AdShowCallback(NativeAdEventHandler owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.listener.onNativeAdShow(owner.callBack);
        LogUtils2.logUuid(owner.adInfo, LogUtils2.newBuilder("reaper_callback onAdShow. uuid: "), GDTSDKWrapper.getLogTag());
    }
}
