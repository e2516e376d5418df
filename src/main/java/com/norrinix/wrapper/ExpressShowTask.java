/*
 * Posted by ExpressInteractionListener when the ad is shown, this UI task calls the developer
 * listener's onAdShow with the draw-feed callback.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

/**
 * 封装回调接口
 */
public class ExpressShowTask implements ThreadUtils.UiTask {
    public final ExpressInteractionListener outer;

    public ExpressShowTask(ExpressInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.outer.listener.onAdShow(outer.outer.callback);
    }
}
