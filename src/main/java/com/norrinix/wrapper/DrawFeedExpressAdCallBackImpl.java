package com.norrinix.wrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.DrawFeedExpressAdCallBack;

/**
 * Caller-facing handle for one loaded express ad. Each method that touches expressAd checks
 * isDestroyed() first, so calls after release do nothing or return null.
 */
public class DrawFeedExpressAdCallBackImpl extends DrawFeedExpressAdCallBack {
    public final AdInfoBase base;
    public final ExpressDrawFeedLoadListener loadListener;
    public final AdInfo2 adInfo;
    public final TTNativeExpressAd expressAd;

    public DrawFeedExpressAdCallBackImpl(ExpressDrawFeedLoadListener expressAdListener, AdInfoBase baseInfo, AdInfo2 adInfo2, TTNativeExpressAd ad) {
        this.loadListener = expressAdListener;
        this.base = baseInfo;
        this.adInfo = adInfo2;
        this.expressAd = ad;
    }

    @Override
    public void releaseAd() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad releaseAd");
        if (isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad releaseAd isDestroyed, ignore.");
        } else {
            this.expressAd.destroy();
        }
    }

    @Override
    public View getExpressAdView() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad getExpressAdView");
        if (isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad.getExpressAdView isDestroyed, return null.");
            return null;
        }
        // A show event is dispatched on every call, before the view is known to be on screen.
        // Repeated calls dispatch repeated events.
        AdEventDispatcher.getInstance().dispatch(this.loadListener.requester.wrapper.context, new AdShowEvent(this.adInfo));
        return this.expressAd.getExpressAdView();
    }

    @Override
    public boolean isAdValidity() {
        // Validity is checked against a fixed window of 60, as passed to isAdValidity(int).
        return isAdValidity(60);
    }

    @Override
    public String getUUID() {
        return this.base.getUuid();
    }

    @Override
    public AdInfoBase getAdInfo() {
        return this.base;
    }

    @Override
    public void renderView() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad renderView");
        if (isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad.render isDestroyed, ignore.");
        } else {
            this.expressAd.render();
        }
    }

    /**
     * Does nothing for this ad type.
     */
    @Override
    public void resumeVideo() {
    }
}
