/*
 * Delivers a banner render failure, with its message and code, to the request's BannerAdListener
 * when posted to the UI thread. It then logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 渲染失败事件
 */
public class BannerRenderFailTask implements ThreadUtils.UiTask {

    /**
     * Listener whose loadListener, callback and adInfo supply the target, the wrapped ad and the
     * uuid.
     */
    public final TTBannerInteractionListener interactionListener;
    public final String message;
    public final int code;

    public BannerRenderFailTask(TTBannerInteractionListener interactionListener, String message, int code) {
        this.interactionListener = interactionListener;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        // Precondition: loadListener.listener must be non-null, because it is called here without
        // a check.
        interactionListener.loadListener.listener.onRenderFail(interactionListener.callback, message, code);
        Logger.w(TTSDKWrapper.getLogTag(), "reaper_callback onRenderFail. uuid: " + interactionListener.adInfo.getUuid());
    }
}
