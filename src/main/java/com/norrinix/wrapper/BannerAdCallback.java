/*
 * Wraps one loaded Pangle express banner ad with its AdInfo2, its AdInfoBase and the load listener
 * that created it, and exposes them through the BannerExpressAdCallBack contract. Release, render
 * and dislike-binding calls are forwarded to the SDK ad object, and each forwarded call is skipped
 * once isDestroyed() reports true.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.AdInfo2;
import com.norrinix.Logger;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.BannerExpressAdCallBack;
import com.norrinix.loader.listener.OnDislikeListener;

/**
 * 这是一个对象包装类.
 * 封装了穿山甲提供的原始对象引用.
 */
public class BannerAdCallback extends BannerExpressAdCallBack {

    /**
     * SDK ad object that render(), destroy() and setDislikeCallback() act on; it is fixed at
     * construction.
     */
    public final TTNativeExpressAd ad;
    public final AdInfoBase infoBase;
    public final AdInfo2 adInfo;
    /**
     * Load listener that built this wrapper; BannerDislikeCallback reads its BannerAdListener
     * through this field.
     */
    public final BannerNativeLoadListener loadListener;

    public BannerAdCallback(BannerNativeLoadListener loadListener,
                            TTNativeExpressAd ad,
                            AdInfo2 adInfo,
                            AdInfoBase infoBase) {
        this.loadListener = loadListener;
        this.ad = ad;
        this.adInfo = adInfo;
        this.infoBase = infoBase;
    }

    @Override
    public AdInfoBase getAdInfo() {
        return this.infoBase;
    }

    @Override
    public boolean isAdValidity() {
        // Delegates to the inherited one-argument check with a fixed argument of 60.
        return isAdValidity(60);
    }

    @Override
    public String getUUID() {
        // Reads the uuid from infoBase, so infoBase must be non-null.
        return this.infoBase.getUuid();
    }


    @Override
    public void releaseAd() {
        // 释放广告
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressBannerAd onNativeExpressAdLoad releaseAd");
        // Once destroyed, neither the stored view is cleared nor the SDK ad destroyed again.
        if (isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressBannerAd onNativeExpressAdLoad releaseAd isDestroyed ignore");
            return;
        }
        // The view is cleared before the SDK ad is destroyed, so getExpressAdView stops returning
        // a view that belongs to a destroyed ad.
        this.setExpressAdView(null);
        this.ad.destroy();
    }

    /**
     * The render result arrives later through TTBannerInteractionListener. It stores the view on
     * this callback only when a BannerAdListener was given.
     */
    @Override
    public void renderView() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressBannerAd onNativeExpressAdLoad renderView");
        if (isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressBannerAd onNativeExpressAdLoad render isDestroyed ignore");
            return;
        }
        ad.render();
    }

    @Override
    public View getExpressAdView() {
        // Returns the inherited view field; releaseAd sets it back to null.
        return mAdView;
    }

    @Override
    public void setDislikeContext(Activity activity) {
        // A null OnDislikeListener means only the load listener's BannerAdListener can be told
        // about a dislike.
        setDislikeContext(activity, null);
    }

    @Override
    public void setDislikeContext(Activity activity, OnDislikeListener listener) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isNull: " + (activity == null));
        if (isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isDestroyed ignore");
            return;
        }
        // With a null activity nothing is registered, and only the log above records the call.
        if (activity != null) {
            // This wrapper is passed twice, once as the BannerAdCallback whose fields are read and
            // once as the generic callback type.
            ad.setDislikeCallback(activity, new BannerDislikeCallback(this, listener, this));
        }
    }

}
