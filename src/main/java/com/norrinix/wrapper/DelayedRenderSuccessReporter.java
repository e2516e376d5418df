/*
 * Reports render success to the app listener on the UI thread once a delayed ReadyCheckTask finds
 * the ad ready. It reaches the listener through the task's ExpressAdCallbackImpl and its
 * InterstitialAdListener, then logs the uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class DelayedRenderSuccessReporter implements ThreadUtils.UiTask {

    public final ReadyCheckTask owner;
    public DelayedRenderSuccessReporter(ReadyCheckTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.owner.outer.listener.onRenderSuccess(owner.adCallback);
        LogUtils2.logUuid(owner.adInfo, LogUtils2.newBuilder("reaper_callback onRenderSuccess. uuid: "),
                BaiduSDKWrapper.getLogTag());
    }
}
