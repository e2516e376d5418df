package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 展示事件
 */
public class TTBannerShowTask implements ThreadUtils.UiTask {

    public final TTBannerInteractionListener interactionListener;

    public TTBannerShowTask(TTBannerInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Runs on the UI thread. It reads loadListener.listener without a null check, so it is posted
     * only after that check passes.
     */
    @Override
    public void run() {
        interactionListener.loadListener.listener.onBannerAdShow(interactionListener.callback);
        Logger.w(TTSDKWrapper.getLogTag(), "reaper_callback onBannerAdShow. uuid: " + interactionListener.adInfo.getUuid());
    }
}
