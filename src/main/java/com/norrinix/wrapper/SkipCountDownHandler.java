/*
 * Handles the end of the custom skip view's countdown. If the splash handler's load listener is
 * set, it posts a SkipDismissTask on the UI thread.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.view.SplashSkipViewGroup;

/**
 * 监听自定义跳过按钮的倒计时结束
 */
public class SkipCountDownHandler implements SplashSkipViewGroup.SkipCountDownListener {
    public final TTSplashAdHandler handler;

    public SkipCountDownHandler(TTSplashAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdTimeOver() {
        Logger.debug(TTSDKWrapper.getLogTag(), "onAdTimeOver");
        // The null check is done here, before posting, because SkipDismissTask calls the listener
        // without checking it.
        if (handler.loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new SkipDismissTask(this));
        }
    }
}
