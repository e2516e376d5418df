/*
 * Queued by RenderCheckTask once a delayed check finds bannerLoaded set; it fetches the callback's
 * container view, building it if needed, passes it with the express callback to the adapter
 * listener's onRenderSuccess, and logs the uuid.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


/**
 * Reports a render detected by a delayed check to the listener.
 */
public class ExpressRenderSuccessTask implements ThreadUtils.UiTask {

    public final RenderCheckTask task;

    public ExpressRenderSuccessTask(RenderCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // If nothing is cached yet, this may build the container, on whichever thread runs this
        // task.
        View expressAdView = task.callback.getExpressAdView();
        task.callback.adapter.listener.onRenderSuccess(task.expressCallBack, expressAdView);
        String tag = IQYSDKWrapper.getTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onRenderSuccess. uuid: ");
        LogUtils2.logUuid(task.adInfo, builder, tag);
    }
}
