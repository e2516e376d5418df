/*
 * Relays a native-ad click to the app listener on the UI thread, reaching it through the owner's
 * view callback and load listener and passing the owner's back object, then logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class NativeAdClickReporter implements ThreadUtils.UiTask {

    public final AdInteractionCallback owner;

    public NativeAdClickReporter(AdInteractionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.viewCallback.loadListener.listener.onNativeAdClick(owner.back);
        LogUtils2.logUuid(owner.viewCallback.adInfo, LogUtils2.newBuilder("reaper_callback onClicked. uuid: "),
                BaiduSDKWrapper.getLogTag());
    }
}
