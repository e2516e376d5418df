package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 点击事件
 */
public class TTBannerClickTask implements ThreadUtils.UiTask {

    public final TTBannerInteractionListener interactionListener;

    public TTBannerClickTask(TTBannerInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Runs on the UI thread. It reads loadListener.listener without a null check, so it is posted
     * only after that check passes.
     */
    @Override
    public void run() {
        interactionListener.loadListener.listener.onBannerAdClick(interactionListener.callback);
        Logger.w(TTSDKWrapper.getLogTag(), "reaper_callback onBannerAdClick. uuid: " + interactionListener.adInfo.getUuid());
    }
}
