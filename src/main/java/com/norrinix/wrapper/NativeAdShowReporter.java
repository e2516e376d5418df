package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


/**
 * UI-thread task that reports a native ad show with owner.nativeAd to the outer listener, then
 * logs the uuid.
 */
public class NativeAdShowReporter implements ThreadUtils.UiTask {

    public final AdInteractionCallback owner;

    public NativeAdShowReporter(AdInteractionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.outer.listener.onNativeAdShow(owner.nativeAd);
        LogUtils2.logUuid(owner.owner.adInfo, LogUtils2.newBuilder("reaper_callback onNativeAdShow. uuid: "),
                BaiduSDKWrapper.getLogTag());
    }

}
