/*
 * Posted to the UI thread by FullScreenVideoAdCallBack.renderView for an enabled ad. run reports
 * onRenderSuccess with the given callback through the adCallback's load listener and logs the
 * adCallback's uuid. renderView passes the same object as both arguments.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import shared.util.log.text.LogUtils2;


public class InterstitialRenderSuccessTask implements ThreadUtils.UiTask {
    public final FullScreenVideoAdCallBack adCallback;
    public final InteractionExpressAdCallBack callback;

    public InterstitialRenderSuccessTask(FullScreenVideoAdCallBack adCallback,
                                         InteractionExpressAdCallBack callback) {
        this.adCallback = adCallback;
        this.callback = callback;
    }

    @Override
    public void run() {
        adCallback.loadListener.listener.onRenderSuccess(callback);
        LogUtils2.logUuid(adCallback.adInfo, LogUtils2.newBuilder("reaper_callback onRenderSuccess. uuid: "),
                KSSDKWrapper.getLogTag());
    }
}
