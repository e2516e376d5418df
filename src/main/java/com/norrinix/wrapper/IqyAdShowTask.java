package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


/**
 * Forwards a native ad show to the listener.
 */
public class IqyAdShowTask implements ThreadUtils.UiTask {

    public final NativeAdInteractionListener owner;

    public IqyAdShowTask(NativeAdInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Posted only after the owner saw a non-null listener. The log line follows the callback
        // it records.
        owner.listener.onNativeAdShow(owner.callBack);
        String tag = IQYSDKWrapper.getTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onAdShow. uuid: ");
        LogUtils2.logUuid(owner.adInfo, builder, tag);
    }
}
