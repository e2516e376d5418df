package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;

/**
 * 这是一个对象包装类.
 * 封装了穿山甲提供的原始对象引用.
 */
public class TTInteractionAdCallback extends InteractionExpressAdCallBack {

    public final TTNativeExpressAd ad;
    public final AdInfoBase infoBase;
    public final AdInfo2 adInfo;
    public final NativeExpressLoadListener loadListener;

    public TTInteractionAdCallback(NativeExpressLoadListener loadListener,
                                 AdInfoBase adInfo,
                                 TTNativeExpressAd ttAd,
                                 AdInfo2 adInfo2) {
        this.loadListener = loadListener;
        this.infoBase = adInfo;
        this.ad = ttAd;
        this.adInfo = adInfo2;
    }

    @Override
    public AdInfoBase getAdInfo() {
        return this.infoBase;
    }

    /**
     * Validity uses a fixed window of 60, passed to the base class check.
     */
    @Override
    public boolean isAdValidity() {
        return isAdValidity(60);
    }

    @Override
    public String getUUID() {
        return this.infoBase.getUuid();
    }

    /**
     * This only destroys the SDK ad and stores no view to clear. Once destroyed, further calls
     * only log.
     */
    @Override
    public void releaseAd() {
        // 释放广告
        Logger.debug(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onNativeExpressAdLoad releaseAd");
        if (isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onNativeExpressAdLoad releaseAd isDestroyed ignore");
            return;
        }
        this.ad.destroy();
    }

    /**
     * Once destroyed, render calls only log and return.
     */
    @Override
    public void renderView() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onNativeExpressAdLoad render");
        if (isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onNativeExpressAdLoad render isDestroyed ignore");
            return;
        }
        ad.render();
    }

    /**
     * Returns false without showing once destroyed. Otherwise the second show event is dispatched
     * before the SDK show call, once per call that returns true.
     */
    @Override
    public boolean showInteractionAd(Activity activity) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onNativeExpressAdLoad showInteractionExpressAd");
        if (isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestInteractionExpressAd onNativeExpressAdLoad showInteractionExpressAd isDestroyed ignore");
            return false;
        }
        AdEventDispatcher.getInstance().dispatch(
                loadListener.requester.wrapper.context,
                new AdShowEvent(adInfo));
        ad.showInteractionExpressAd(activity);
        return true;
    }

}
