/*
 * Relays a native-ad exposure to the app listener on the UI thread, reaching it through the
 * owner's view callback and load listener and passing the owner's back object, then logs the ad's
 * uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class NativeAdShowReporter implements ThreadUtils.UiTask {

    public final AdInteractionCallback owner;

    public NativeAdShowReporter(AdInteractionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.viewCallback.loadListener.listener.onNativeAdShow(owner.back);
        LogUtils2.logUuid(owner.viewCallback.adInfo, LogUtils2.newBuilder("reaper_callback onNativeAdShow. uuid: "),
                BaiduSDKWrapper.getLogTag());
    }

}
