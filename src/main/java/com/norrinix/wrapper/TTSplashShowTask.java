package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class TTSplashShowTask implements ThreadUtils.UiTask {

    public final TTSplashInteractionListener interactionListener;

    public TTSplashShowTask(TTSplashInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        // Posted only when adListener is non-null, because it is dereferenced here without a
        // check.
        interactionListener.handler.loadListener.listener.onSplashAdShow();
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onSplashAdShow." + " uuid: " +
                interactionListener.handler.adInfo.getUuid());
    }
}
