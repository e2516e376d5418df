/*
 * Render and teardown steps for template ads: render() records a start time and then runs the
 * subclass's renderView() through ThreadUtils.runOnUiThread, while destroy() sets the destroyed
 * flag before calling the subclass's releaseAd().
 */
package com.norrinix.loader.listener;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public abstract class ExpressAdCallBack extends BiddingAdCallBack {

    public static final String TAG = "ExpressAdCallBack";

    public boolean isDestroyed;

    public long startRenderTime;

    public abstract void renderView();

    public abstract void releaseAd();

    public void destroy() {
        Logger.debug(TAG, "destroy.");
        // The flag is set before releaseAd runs, so isDestroyed() already reports true during the
        // release.
        isDestroyed = true;
        releaseAd();
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    public void render() {
        // Recorded before the hop to the UI thread, so getStartRenderTime counts from the render
        // request, not from when renderView starts.
        startRenderTime = System.currentTimeMillis();
        Logger.info(TAG, "render call renderView()");
        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
            @Override
            public void run() {
                renderView();
            }
        });
    }

    public long getStartRenderTime() {
        return startRenderTime;
    }
}
