/*
 * Delivers a banner render success and the rendered view to the request's BannerAdListener on the
 * UI thread. It then logs the ad's uuid.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 渲染成功事件
 */
public class BannerRenderSuccessTask implements ThreadUtils.UiTask {

    public final TTBannerInteractionListener interactionListener;
    /**
     * Rendered view handed to onRenderSuccess together with the wrapped ad.
     */
    public final View view;

    public BannerRenderSuccessTask(TTBannerInteractionListener interactionListener, View view) {
        this.interactionListener = interactionListener;
        this.view = view;
    }

    @Override
    public void run() {
        // Precondition: loadListener.listener must be non-null, because it is called without a
        // check.
        interactionListener.loadListener.listener.onRenderSuccess(interactionListener.callback, view);
        Logger.w(TTSDKWrapper.getLogTag(), "reaper_callback onRenderSuccess. uuid: " + interactionListener.adInfo.getUuid());
    }
}
