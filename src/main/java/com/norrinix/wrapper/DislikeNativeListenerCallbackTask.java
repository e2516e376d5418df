/*
 * Delivers a selected dislike reason as a ThreadUtils.UiTask to the load-level
 * NativeExpressAdListener, next to the per-ad OnDislikeListener task.
 */
package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class DislikeNativeListenerCallbackTask implements ThreadUtils.UiTask {
    public final ExpressDislikeCallback expressDislikeCallback;
    public final String dislikeValue;

    public DislikeNativeListenerCallbackTask(ExpressDislikeCallback expressDislikeCallback, String dislikeValue) {
        this.expressDislikeCallback = expressDislikeCallback;
        this.dislikeValue = dislikeValue;
    }

    @Override
    public void run() {
        // ExpressDislikeCallback posts this task only when expressListener is non-null. The ad's
        // NativeExpressAdCallBack is passed so the app can tell which ad was dismissed.
        expressDislikeCallback.adCallBack.loadListener.expressListener.onDislike
                (expressDislikeCallback.expressCallBack, dislikeValue);
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback "
                + "NativeExpressAdListener#onDislike. value: " + dislikeValue);
    }

}
