/*
 * Holds back an interstitial template ad's render-success notice until the ad is marked delivered.
 * setRenderSuccess starts a check that posts onRenderSuccess to the UI thread once mIsCallback is
 * set, re-checks every 200 ms while neither flag is set, and drops the notice if the ad was
 * discarded first.
 */
package com.norrinix.loader.listener;

import com.norrinix.ThreadUtils;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

/**
 * GDT 模板插屏广告回调类
 */

public abstract class GDTInteractionExpressAdCallBack extends InteractionExpressAdCallBack {

    public static final String TAG = "GDTInteractionExpressAdCallBack";

    /**
     * 设置渲染成功，回调时机由 {@link #setCallbacked()} 决定
     */
    public void setRenderSuccess(final InteractionExpressAdListener interactionExpressAdListener) {
        Logger.info(TAG, "setRenderSuccess. " + getAdInfo());
        checkRenderSuccess(interactionExpressAdListener);
    }

    private void checkRenderSuccess(final InteractionExpressAdListener interactionExpressAdListener) {
        // The delivered flag is tested before the discard flag, so if both are set the notice
        // still goes out.
        if (mIsCallback) {
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    Logger.info(TAG, "checkRenderSuccess reaper_callback onRenderSuccess. " + getAdInfo());
                    interactionExpressAdListener.onRenderSuccess(GDTInteractionExpressAdCallBack.this);
                }
            });
        } else if (mIsDiscard) {
            Logger.info(TAG, "checkRenderSuccess is discard. ignore");
        } else {
            // Neither flag is set yet, so the check runs again in 200 ms; the loop has no upper
            // bound and continues until setCallbacked or setDiscard is called.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    checkRenderSuccess(interactionExpressAdListener);
                }
            }, 200);
        }
    }
}
