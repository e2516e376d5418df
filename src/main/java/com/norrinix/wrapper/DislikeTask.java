/*
 * Runs on the UI thread as a task that passes the stored dislike value to the listener held by the
 * given BannerDislikeCallback, then logs that value.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 处理dislike事件
 */
public class DislikeTask implements ThreadUtils.UiTask {
    public final BannerDislikeCallback outter;
    public final String value;

    public DislikeTask(BannerDislikeCallback outter, String value) {
        this.outter = outter;
        this.value = value;
    }

    @Override
    public void run() {
        // The listener is called before the log line, so the log only appears if onDislike returns
        // without throwing.
        outter.listener.onDislike(value);
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback OnDislikeListener#onDislike. value: "
                + value);
    }
}
