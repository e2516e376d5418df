/*
 * Handle returned to the app for one loaded GroMore full-screen video. outer gives it the
 * GMFullVideoAd and, through outer.outer, the wrapper's context. showInteractionAd calls
 * showFullAd, then dispatches an AdShowEvent for adInfo and returns true in every case.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;

/**
 * Caller-facing handle for one loaded GroMore full-screen video. Render success comes from the
 * cache callback, so renderView only logs.
 */
public class GroMoreFullVideoAdCallBack extends InteractionExpressAdCallBack {
    public final GroMoreFullVideoLoadCallback outer;
    public final AdInfo2 adInfo;

    public GroMoreFullVideoAdCallBack(GroMoreFullVideoLoadCallback outer, AdInfo2 adInfo) {
        this.outer = outer;
        this.adInfo = adInfo;
    }

    @Override
    public boolean isAdValidity() {
        // Uses the same fixed argument of 60 as the interstitial callback.
        return isAdValidity(60);
    }

    @Override
    public void renderView() {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestFullScreenVideoImpl renderView, rendered when cached. uuid: "
                + adInfo.getUuid());
    }

    @Override
    public boolean showInteractionAd(Activity activity) {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestFullScreenVideoImpl showInteractionAd. uuid: " + adInfo.getUuid());
        outer.fullVideoAd.showFullAd(activity);
        AdEventDispatcher.getInstance().dispatch(outer.outer.wrapper.context, new AdShowEvent(adInfo));
        return true;
    }

    @Override
    public void releaseAd() {
        // Only logs; unlike the interstitial callback, the underlying ad is left as it is.
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestFullScreenVideoImpl releaseAd. uuid: " + adInfo.getUuid());
    }
}
