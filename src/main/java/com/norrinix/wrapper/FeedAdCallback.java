/*
 * Wraps one loaded feed ad so the shared native-ad interface can ask about it and render it.
 * Whether an ad is loaded is decided by the ad list held here. Rendering is handed to the
 * requester and policy carried by the feed load listener, and this object is passed along so the
 * renderer works with the same inherited shown and destroyed flags. Release and resume only log.
 */
package com.norrinix.wrapper;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.norrinix.AdInfo2;
import com.norrinix.ArgumentChecks;
import com.norrinix.Logger;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;

import java.util.List;

public class FeedAdCallback extends SimpleNativeAdCallBack {
    public final FeedLoadListener feedListener;
    public final TTFeedAd feedAd;
    public final AdInfo2 adInfo;
    public final List adList;

    public FeedAdCallback(FeedLoadListener nativeLoadListener, TTFeedAd adData,
                AdInfo2 adInfo, List adList) {
        this.feedListener = nativeLoadListener;
        this.feedAd = adData;
        this.adInfo = adInfo;
        this.adList = adList;
    }

    @Override
    public boolean isAdValidity() {
        return isAdValidity(60);
    }

    @Override
    public synchronized boolean isNativeAdLoaded() {
        // True only for a non-null, non-empty list, so an empty list counts as not loaded.
        return null != adList && adList.size() > 0;
    }

    @Override
    public View renderAdView(Context context, NativeViewBinder nativeViewBinder,
                  NativeAdRenderListener renderListener) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestStreamAd renderAdView");
        ArgumentChecks.checkNotNull(context, "context不能为null");
        ArgumentChecks.checkNotNull(nativeViewBinder, "nativeViewBinder不能为null");
        // A destroyed ad, or one already marked shown, yields null instead of a view. Both flags
        // are inherited from the base class.
        if (isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestStreamAd renderAdView isDestroyed return null");
            return null;
        }
        if (isAdShown) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestStreamAd renderAdView isAdShown return null");
            return null;
        }

        // Passes this callback as the owner of the view, together with the requester and policy
        // taken from the feed load listener.
        return TTSDKWrapper.TTAdRequester.renderNativeAdView(feedListener.requester, context, feedAd,
                				feedListener.policy, adInfo, nativeViewBinder, this, renderListener);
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
