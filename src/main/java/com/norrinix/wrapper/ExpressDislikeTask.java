/*
 * Reports a template dislike on the UI thread: it reaches the developer listener through the
 * BannerDislikeCallback's bannerAdCallback and load listener, passes that callback and the chosen
 * value, then logs the value.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 信息流模板渲染类，dislike点击事件处理
 */
public class ExpressDislikeTask implements ThreadUtils.UiTask {
    public final BannerDislikeCallback outter;
    public final String value;

    public ExpressDislikeTask(BannerDislikeCallback outter, String value) {
        this.outter = outter;
        this.value = value;
    }

    @Override
    public void run() {
        outter.bannerAdCallback.loadListener.listener.onDislike(outter.callback, value);
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback NativeExpressAdListener#onDislike. value: "
                + value);
    }
}
