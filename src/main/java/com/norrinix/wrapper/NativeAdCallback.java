/*
 * Wraps one loaded IQyNativeAd as a SimpleNativeAdCallBack so the loader can check its validity
 * and render it. Rendering is handed to the requester's accessInflateNativeAdView, together with
 * the owning NativeAdListenerAdapter's policy. Releasing the ad and resuming video only log. The
 * loaded state comes from the shared list of ads from the same load, not from this ad alone.
 */
package com.norrinix.wrapper;

import android.content.Context;
import android.view.View;

import com.norrinix.AdInfo2;
import com.norrinix.ArgumentChecks;
import com.norrinix.Logger;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.wrapper.IQYSDKWrapper.IQYAdRequester;
import com.norvabex.sspsdk.IQyNativeAd;

import java.util.List;

class NativeAdCallback extends SimpleNativeAdCallBack {
    private final NativeAdListenerAdapter nativeAdListenerAdapter;
    private final IQyNativeAd nativeAd;
    private final AdInfo2 adInfo;
    /**
     * This is the whole list from one onNativeAdLoad call, and every callback built from that call
     * shares it.
     */
    private final List nativeAds;

    NativeAdCallback(NativeAdListenerAdapter nativeAdListenerAdapter, IQyNativeAd nativeAd,
                     AdInfo2 adInfo, List nativeAds) {
        super();
        this.nativeAdListenerAdapter = nativeAdListenerAdapter;
        this.nativeAd = nativeAd;
        this.adInfo = adInfo;
        this.nativeAds = nativeAds;
    }

    @Override
    public boolean isAdValidity() {
        // Calls the base class check with the fixed argument 60; the splash callback passes 45
        // instead.
        return isAdValidity(60);
    }

    @Override
    public synchronized boolean isNativeAdLoaded() {
        // True while the shared list holds at least one element, so every ad from one load reports
        // the same value.
        return nativeAds != null && nativeAds.size() > 0;
    }

    @Override
    public synchronized void releaseAd() {
        Logger.debug(IQYSDKWrapper.getTag(), "releaseAd nothing");
    }

    @Override
    public View renderAdView(Context context, NativeViewBinder viewBinder, NativeAdRenderListener adRenderListener) {
        Logger.debug(IQYSDKWrapper.getTag(),"requestNativeAd renderAdView");
        // A null context or binder is rejected before the state checks, so bad arguments fail even
        // for a destroyed ad.
        ArgumentChecks.checkNotNull(context, "context不能为null");
        ArgumentChecks.checkNotNull(viewBinder, "nativeViewBinder不能为null");
        // Returns null instead of a view when the ad is destroyed or already shown, so callers
        // must handle a null result.
        if (isDestroyed()) {
            Logger.debug(IQYSDKWrapper.getTag(),"requestNativeAd renderAdView isDestroyed return null");
            return null;
        }
        if (isAdShown) {
            Logger.debug(IQYSDKWrapper.getTag(),"requestNativeAd renderAdView isAdShown return null");
            return null;
        }
        return IQYAdRequester.accessInflateNativeAdView(nativeAdListenerAdapter.adRequester, context, nativeAd,
                nativeAdListenerAdapter.policy, adInfo, viewBinder, this, adRenderListener);
    }

    @Override
    public synchronized void resumeVideo() {
        Logger.debug(IQYSDKWrapper.getTag(),"resumeVideo nothing");
    }

}
