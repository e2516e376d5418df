/*
 * Reports a native ad show on the UI thread to the developer listener of a
 * TTNativeAdInteractionListener, passing its callback, then logs the uuid from its info.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 封装回调信息
 */
public class NativeShowTask implements ThreadUtils.UiTask {
    public final TTNativeAdInteractionListener outter;

    public NativeShowTask(TTNativeAdInteractionListener outter) {
        this.outter = outter;
    }

    @Override
    public void run() {
        outter.listener.onNativeAdShow(outter.callback);
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onAdShow. uuid: " +
                outter.info.getUuid());
    }
}
