package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 通知开屏广告被点击的任务
 */
public class TTSplashClickTask implements ThreadUtils.UiTask {
    public final TTSplashInteractionListener interactionListener;

    public TTSplashClickTask(TTSplashInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        // Posted only when adListener is non-null, because it is dereferenced here without a
        // check.
        interactionListener.handler.loadListener.listener.onSplashAdClick();
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onSplashAdClick." + " uuid: " +
                interactionListener.handler.adInfo.getUuid());
    }
}
