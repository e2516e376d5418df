/*
 * Runs on the UI thread. It tells the splash handler's load listener that the splash ad is
 * dismissed, then logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 自定义跳过按钮倒计时结束时通知开屏广告关闭
 */
public class SkipDismissTask implements ThreadUtils.UiTask {
    public final SkipCountDownHandler countDownHandler;

    public SkipDismissTask(SkipCountDownHandler countDownHandler) {
        this.countDownHandler = countDownHandler;
    }

    @Override
    public void run() {
        // The listener is not null-checked here. SkipCountDownHandler posts this task only after
        // it has checked the listener.
        countDownHandler.handler.loadListener.listener.onSplashAdDismiss();
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onSplashAdDismiss." + " uuid: " +
                countDownHandler.handler.adInfo.getUuid());
    }
}
