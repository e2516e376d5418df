package com.norrinix.wrapper;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.norrinix.AdInfo2;
import com.norrinix.ArgumentChecks;
import com.norrinix.Logger;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;

import java.util.List;

/**
 * One callback for each ad in a native load. Every callback holds the same list passed to
 * onNativeAdLoad.
 */
public class TTNativeAdCallback extends SimpleNativeAdCallBack {
    public final TTNativeLoadListener  nativeLoadListener;
    public final TTNativeAd nativeAd;
    public final AdInfo2 adInfo;
    public final List adList;

    public TTNativeAdCallback(TTNativeLoadListener nativeLoadListener, TTNativeAd ttNativeAd,
                AdInfo2 adInfo, List adList) {
        this.nativeLoadListener = nativeLoadListener;
        this.nativeAd = ttNativeAd;
        this.adInfo = adInfo;
        this.adList = adList;
    }

    @Override
    public boolean isAdValidity() {
        // The validity check passes 60 to the base class check.
        return isAdValidity(60);
    }

    @Override
    public synchronized boolean isNativeAdLoaded() {
        // This is true while the shared list is non-empty. It does not reflect whether this
        // particular ad was rendered or shown.
        return null != adList && adList.size() > 0;
    }

    @Override
    public View renderAdView(Context context, NativeViewBinder nativeViewBinder,
                  NativeAdRenderListener renderListener) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestNativeAd renderAdView");
        ArgumentChecks.checkNotNull(context, "context不能为null");
        ArgumentChecks.checkNotNull(nativeViewBinder, "nativeViewBinder不能为null");
        // A destroyed or already shown callback renders nothing and returns null, so callers must
        // handle null.
        if (isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestNativeAd renderAdView isDestroyed return null");
            return null;
        }
        if (isAdShown) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestNativeAd renderAdView isAdShown return null");
            return null;
        }

        return TTSDKWrapper.TTAdRequester.renderNativeAdView(nativeLoadListener.requester, context, nativeAd,
                    nativeLoadListener.policy, adInfo, nativeViewBinder, this, renderListener);
    }

    @Override
    public synchronized void releaseAd() {
        Logger.debug(TTSDKWrapper.getLogTag(), "releaseAd nothing");
    }

    @Override
    public synchronized void resumeVideo() {
        Logger.debug(TTSDKWrapper.getLogTag(), "resumeVideo nothing");
    }
}
