/*
 * Defers SDK interaction registration for a native ad until its wrapper layout reaches a window.
 * The constructor captures everything NativeCallBack needs. On the first onAttachedToWindow, the
 * listener looks up the hosting activity from the layout and hands the stored values to
 * NativeCallBack.inflateAndRender, which registers the layout with the ad. A flag makes later
 * attach events do nothing, and detaching has no effect.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;

import com.norrinix.AdInfo2;
import com.norrinix.Logger;
import com.norrinix.ContextUtils;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.loader.view.GdtFrameLayout;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public class AttachedListener implements GdtFrameLayout.AttachedToWindowListener {
    public final NativeCallBack callBack;

    public final KsNativeAd ad;

    public final GdtFrameLayout layout;

    public final Context context;

    public final AdInfo2 adInfo;

    public final SimpleNativeAdCallBack back;

    public final NativeAdListener listener;

    /**
     * The click views passed on to registration; NativeCallBack builds this list so that it holds
     * only the wrapper layout.
     */
    public final List list;

    /**
     * Set on the first attach, so a layout that is detached and attached again does not register
     * the same ad a second time.
     */
    public boolean attachHandled;

    public AttachedListener(
        NativeCallBack callBack,
        KsNativeAd ad,
        GdtFrameLayout layout,
        Context context,
        AdInfo2 adInfo,
        SimpleNativeAdCallBack back,
        NativeAdListener listener,
        List list) {
        this.callBack = callBack;
        this.ad = ad;
        this.layout = layout;
        this.context = context;
        this.adInfo = adInfo;
        this.back = back;
        this.listener = listener;
        this.list = list;
        attachHandled = false;
    }

    @Override
    public void onAttachedToWindow() {
        if (!attachHandled) {
            attachHandled = true;
            Logger.debug(KSSDKWrapper.getLogTag(), "requestNativeAd#onADLoaded#getAdView" +
                "#onAttachedToWindow_" + ad.getAdDescription());

            // The activity is found from the attached layout, because this listener is only
            // created when no activity was supplied at render time.
            Activity activity = ContextUtils.findActivity(layout);

            NativeCallBack.inflateAndRender(callBack, activity, context, ad, adInfo, back, listener,
                    layout, list);
        }
    }

    @Override
    public void onDetachedFromWindow() {
    }
}
