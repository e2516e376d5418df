package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * UI-thread task: a cached GroMore full-screen video counts as rendered. Posted only when the
 * listener is non-null.
 */
public class GroMoreFullVideoCachedTask implements ThreadUtils.UiTask {
    public final GroMoreFullVideoLoadCallback outer;

    public GroMoreFullVideoCachedTask(GroMoreFullVideoLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.listener.onRenderSuccess(outer.adCallBack);
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestFullScreenVideoImpl#onFullVideoCached reaper_callback onRenderSuccess.");
    }
}
