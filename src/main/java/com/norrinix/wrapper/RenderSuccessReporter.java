/*
 * Tells the app listener on the UI thread that the express interstitial rendered, passing the
 * callback given at construction, then logs the uuid. renderView posts it when the ad is already
 * ready or its video has downloaded, passing the same ExpressAdCallbackImpl as both owner and
 * callback.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import shared.util.log.text.LogUtils2;


public class RenderSuccessReporter implements ThreadUtils.UiTask {

    public final ExpressAdCallbackImpl owner;
    public final InteractionExpressAdCallBack adCallback;

    public RenderSuccessReporter(ExpressAdCallbackImpl owner, InteractionExpressAdCallBack adCallback) {
        this.owner = owner;
        this.adCallback = adCallback;
    }
    @Override
    public void run() {
        owner.outer.listener.onRenderSuccess(adCallback);
        LogUtils2.logUuid(owner.outer.adInfo, LogUtils2.newBuilder("reaper_callback onRenderSuccess. uuid: "),
                BaiduSDKWrapper.getLogTag());
    }
}
