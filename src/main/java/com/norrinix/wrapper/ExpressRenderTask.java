/*
 * Queued by BannerExpressCallback.renderView when bannerLoaded is already set; it reports the
 * rendered container to the adapter listener's onRenderSuccess and logs the uuid. It mirrors
 * ExpressRenderSuccessTask, which serves the delayed-check path.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.BannerExpressAdCallBack;
import shared.util.log.text.LogUtils2;


/**
 * Reports a successful render of the express banner to the listener.
 */
public class ExpressRenderTask implements ThreadUtils.UiTask {

    public final BannerExpressCallback callback;

    /**
     * renderView passes the same object here as callback, so both fields refer to one instance on
     * this path.
     */
    public final BannerExpressAdCallBack expressCallBack;

    public ExpressRenderTask(BannerExpressCallback callback,
                      BannerExpressAdCallBack expressCallBack) {
        this.callback = callback;
        this.expressCallBack = expressCallBack;
    }

    @Override
    public void run() {
        // The container is fetched here, not when the task is queued, so getExpressAdView may
        // build it at this point.
        View expressAdView = callback.getExpressAdView();
        callback.adapter.listener.onRenderSuccess(expressCallBack, expressAdView);
        String tag = IQYSDKWrapper.getTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onRenderSuccess. uuid: ");
        LogUtils2.logUuid(callback.adInfo, builder, tag);
    }
}
