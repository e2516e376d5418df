package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.view.SplashSkipViewGroup;

/**
 * Click on the wrapper's own skip button of a TT splash: the app hears onJumpClicked on the UI
 * thread.
 */
public class SkipViewClickListener implements SplashSkipViewGroup.SkipViewClickListener {
    public final TTSplashAdHandler handler;

    public SkipViewClickListener(TTSplashAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSkipViewClicked() {
        Logger.debug(TTSDKWrapper.getLogTag(), "onSkipViewClicked");
        // Checked here because SkipJumpClickTask does not check. With no listener, the click is
        // only logged.
        if (handler.loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new SkipJumpClickTask(this));
        }
    }
}
