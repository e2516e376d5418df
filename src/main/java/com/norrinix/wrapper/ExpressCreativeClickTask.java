/*
 * Creative-click counterpart of ExpressClickTask: it reports onAdCreativeClick to the load
 * listener's developer listener, passing the draw-feed callback.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

public class ExpressCreativeClickTask implements ThreadUtils.UiTask {
    public final ExpressInteractionListener outer;

    public ExpressCreativeClickTask(ExpressInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.outer.listener.onAdCreativeClick(outer.outer.callback);
    }
}
