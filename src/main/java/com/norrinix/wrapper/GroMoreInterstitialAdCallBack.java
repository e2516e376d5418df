/*
 * Handle returned to the app for one loaded GroMore interstitial. outer holds the
 * GMInterstitialAd, the app's listener and, through outer.outer, the wrapper's context. renderView
 * posts a GroMoreInterstitialRenderTask only when a listener exists, and showInteractionAd shows
 * the ad and then dispatches an AdShowEvent for adInfo.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.AdInfo2;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;

/**
 * Caller-facing handle for one loaded interstitial. adInfo is the record built in
 * onInterstitialLoad.
 */
public class GroMoreInterstitialAdCallBack extends InteractionExpressAdCallBack {
    public final AdInfo2 adInfo;
    public final GroMoreInterstitialLoadCallback outer;

    public GroMoreInterstitialAdCallBack(final GroMoreInterstitialLoadCallback outer, AdInfo2 adInfo) {
        this.outer = outer;
        this.adInfo = adInfo;
    }

    @Override
    public boolean isAdValidity() {
        // The validity check always passes the fixed argument 60.
        return isAdValidity(60);
    }

    @Override
    public void renderView() {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress" + " renderView." + " uuid: " + this.adInfo.getUuid());
        if (this.outer.listener != null) {
            // The task receives this object twice: as its owner, for listener and uuid access, and
            // as the callback reported in onRenderSuccess.
            ThreadUtils.runOnUiThread(new GroMoreInterstitialRenderTask(this, this));
        } else {
            Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress listener is null, not reaper_callback onRenderSuccess.");
        }
    }

    @Override
    public boolean showInteractionAd(Activity activity) {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress" + " showInteractionAd." + " uuid: " + this.adInfo.getUuid());
        // Returns true in every case; the show event follows the SDK's showAd call.
        this.outer.interstitialAd.showAd(activity);
        AdEventDispatcher.getInstance().dispatch(this.outer.outer.wrapper.context, new AdShowEvent(this.adInfo));

        return true;
    }

    @Override
    public void releaseAd() {
        Logger.debug(GroMoreSDKWrapper.getLogTag(), "requestNewInsertExpress" + " releaseAd, " + "do nothing." + " uuid: " + this.adInfo.getUuid());
        // Destroys the wrapped interstitial ad.
        this.outer.interstitialAd.destroy();
    }
}
