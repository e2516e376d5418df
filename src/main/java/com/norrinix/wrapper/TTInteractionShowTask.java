package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * 广告展示事件
 */
public class TTInteractionShowTask implements ThreadUtils.UiTask {

    public final InteractionExpressInteractionListener interactionListener;

    public TTInteractionShowTask(InteractionExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Runs on the UI thread. It reads loadListener.listener without a null check, so it must be
     * posted only when that listener exists.
     */
    @Override
    public void run() {
        interactionListener.loadListener.listener.onAdShow(interactionListener.callback);
        Logger.w(TTSDKWrapper.getLogTag(), "reaper_callback onAdShow. uuid: " + interactionListener.adInfo.getUuid());
    }
}
