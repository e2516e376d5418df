package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


/**
 * Forwards a native ad close to the listener.
 */
public class IqyAdCloseTask implements ThreadUtils.UiTask {

    public final NativeAdInteractionListener owner;

    public IqyAdCloseTask(NativeAdInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A close reaches the listener as a dismiss. This is posted only when the listener was
        // non-null.
        owner.listener.onNativeAdDismiss(owner.callBack);
        String tag = IQYSDKWrapper.getTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onAdClose. uuid: ");
        LogUtils2.logUuid(owner.adInfo, builder, tag);
    }
}
