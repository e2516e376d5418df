/*
 * Adapts one loaded TTNativeExpressAd to the NativeExpressAdCallBack that is handed to the app.
 * NativeExpressLoadListener2 creates one per ad, and the app then drives it. renderView,
 * getExpressAdView, setDislikeContext and releaseAd each check the base class's isDestroyed first,
 * and once it is set they do nothing or return null. The interaction and dislike listeners share
 * these fields and read loadListener and adInfo to reach the app's callbacks.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.Logger;
import com.norrinix.AdShowEvent;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.NativeExpressAdCallBack;
import com.norrinix.loader.listener.OnDislikeListener;

public class ExpressAdCallBack extends NativeExpressAdCallBack {
    /**
     * Leads to the requester, its wrapper's context and the app's NativeExpressAdListener.
     */
    public final NativeExpressLoadListener2 loadListener;
    /**
     * adInfoBase is what the app sees through getAdInfo and getUUID; adInfo is the internal record
     * used for events and logging.
     */
    public final AdInfoBase adInfoBase;
    public final AdInfo2 adInfo;
    public final TTNativeExpressAd ttExpressAd;

    public ExpressAdCallBack(NativeExpressLoadListener2 nativeExpressLoadListener, AdInfoBase adInfoBase, AdInfo2 adInfo, TTNativeExpressAd ttExpressAd) {
        this.loadListener = nativeExpressLoadListener;
        this.adInfoBase = adInfoBase;
        this.adInfo = adInfo;
        this.ttExpressAd = ttExpressAd;
    }

    @Override
    public AdInfoBase getAdInfo() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.getAdInfo");
        return adInfoBase;
    }

    @Override
    public View getExpressAdView() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.getExpressAdView");
        if (this.isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.getExpressAdView isDestroyed, return null.");
            return null;
        }
        // Each call made before destruction dispatches a fresh AdShowEvent through the requester
        // wrapper's context, so calling getExpressAdView twice reports two shows.
        AdShowEvent e = new AdShowEvent(adInfo);
        AdEventDispatcher.getInstance().dispatch(loadListener.requester.wrapper.context, e);
        return this.ttExpressAd.getExpressAdView();
    }

    @Override
    public String getUUID() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.getUUID");
        return this.adInfoBase.getUuid();
    }

    @Override
    public boolean isAdValidity() {
        // Delegates to the base-class overload with the fixed argument 60.
        return this.isAdValidity(60);
    }

    @Override
    public void releaseAd() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.releaseAd");
        if (this.isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.releaseAd isDestroyed ignore");
            return;
        }
        // Teardown is handed to the SDK ad; this method does not itself change what isDestroyed
        // returns.
        this.ttExpressAd.destroy();
    }

    @Override
    public void renderView() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.renderView");
        if (this.isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.render isDestroyed ignore");
            return;
        }
        this.ttExpressAd.render();
    }

    @Override
    public void setDislikeContext(Activity activity) {
        // The one-argument form binds dislike handling with no per-ad OnDislikeListener, so only
        // the load-level listener is told of a selection.
        this.setDislikeContext(activity, null);
    }

    @Override
    public void setDislikeContext(Activity activity, OnDislikeListener dislikeListener) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isNull: " + (activity == null));
        if (this.isDestroyed()) {
            Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isDestroyed ignore");
            return;
        }
        // A null activity makes no new dislike binding, and any earlier one is left in place.
        if (activity != null) {
            // this is passed twice: once as the owning ExpressAdCallBack and once as the
            // NativeExpressAdCallBack handed back to the app in onDislike.
            this.ttExpressAd.setDislikeCallback(activity, new ExpressDislikeCallback(this, dislikeListener, this));
        }
    }
}
