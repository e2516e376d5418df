/*
 * Posted by ExpressInteractionListener on a click, this UI task reports the click to the load
 * listener's developer listener, passing the draw-feed callback.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

/**
 * 信息流模板渲染类，点击事件
 */
public class ExpressClickTask implements ThreadUtils.UiTask {
    public final ExpressInteractionListener outer;

    public ExpressClickTask(ExpressInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.outer.listener.onAdClicked(outer.outer.callback);
    }
}
