/*
 * Reports a successful interstitial render to the host listener on the UI thread and then logs the
 * uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import shared.util.log.text.LogUtils2;


public class InteractionRenderTask implements ThreadUtils.UiTask {

    public final InteractionAdCallback callback;

    public final InteractionExpressAdCallBack adCallBack;

    /**
     * InteractionAdCallback posts itself for both arguments, so here they are the same object.
     */
    public InteractionRenderTask(InteractionAdCallback callback, InteractionExpressAdCallBack interactionExpressAdCallBack) {
        this.callback = callback;
        this.adCallBack = interactionExpressAdCallBack;
    }

    @Override
    public void run() {
        // The host listener is reached through the first field, while the object handed to
        // onRenderSuccess is the second.
        this.callback.loadListener.listener.onRenderSuccess(this.adCallBack);
        String tag = KSSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onRenderSuccess. uuid: ");
        LogUtils2.logUuid(this.callback.adInfo, builder, tag);
    }
}
