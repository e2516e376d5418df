/*
 * Handles a creative click by calling the same onNativeAdClick as NativeClickTask with the
 * listener's callback, then logs the uuid from the listener's info.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 创意点击事件处理。封装回调接口
 */
public class NativeCreativeClickTask implements ThreadUtils.UiTask {
    public final TTNativeAdInteractionListener outter;

    public NativeCreativeClickTask(TTNativeAdInteractionListener outter) {
        this.outter = outter;
    }

    @Override
    public void run() {
        outter.listener.onNativeAdClick(outter.callback);
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onAdClicked. uuid: " +
                outter.info.getUuid());
    }
}
