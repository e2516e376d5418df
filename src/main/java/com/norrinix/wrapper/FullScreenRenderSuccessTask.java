/*
 * Posted to the UI thread by FullScreenRenderTask when its ad is enabled; run reports
 * onRenderSuccess for that task's callback through its load listener, then logs the uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class FullScreenRenderSuccessTask implements ThreadUtils.UiTask {
    public final FullScreenRenderTask renderTask;

    public FullScreenRenderSuccessTask(FullScreenRenderTask renderTask) {
        this.renderTask = renderTask;
    }

    @Override
    public void run() {
        renderTask.loadListener.listener.onRenderSuccess(renderTask.callback);
        LogUtils2.logUuid(renderTask.adInfo, LogUtils2.newBuilder("reaper_callback onRenderSuccess. uuid: "),
                KSSDKWrapper.getLogTag());
    }
}
