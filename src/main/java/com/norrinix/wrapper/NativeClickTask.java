/*
 * Reports a native ad click on the UI thread to the developer listener of a
 * TTNativeAdInteractionListener, passing its callback, then logs the uuid from that listener's
 * info.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 点击事件处理。封装回调接口
 */
public class NativeClickTask implements ThreadUtils.UiTask {
    public final TTNativeAdInteractionListener outter;

    public NativeClickTask(TTNativeAdInteractionListener outter) {
        this.outter = outter;
    }

    @Override
    public void run() {
        outter.listener.onNativeAdClick(outter.callback);
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onAdClicked. uuid: " +
                outter.info.getUuid());
    }
}
