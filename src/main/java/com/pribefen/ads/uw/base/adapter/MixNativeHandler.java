/*
 * Gives network native loaders a shared base. The setters store context, ids, ad source, params
 * and listener in protected fields for subclasses to read, and each returns this so calls chain.
 * The overrides narrow the return type to MixNativeHandler, so setAdId stays reachable in the
 * chain.
 */
package com.pribefen.ads.uw.base.adapter;

import android.content.Context;

import com.pribefen.ads.uw.api.AdParams;
import com.pribefen.ads.uw.api.mixNative.NativeLoadListener;
import com.pribefen.ads.uw.base.innterNative.NativeStyle;
import com.pribefen.ads.uw.common.saas.bean.AdSource;

/**
 * Base of the networks' native loaders: holds what the request needs, settable in a chain.
 */
public abstract class MixNativeHandler implements MixNativeAPI {
    protected Context context;
    protected String appId;
    protected String posId;
    protected AdSource adSource;
    protected AdParams adParams;
    protected NativeLoadListener loadListener;
    /**
     * Defaults to NATIVE, the enum's only constant, when setAdStyle is not called.
     */
    protected NativeStyle adStyle = NativeStyle.NATIVE;

    @Override
    public MixNativeHandler setContext(Context context) {
        this.context = context;
        return this;
    }

    public MixNativeHandler setAdId(String appId, String posId) {
        this.appId = appId;
        this.posId = posId;
        return this;
    }

    @Override
    public MixNativeHandler setAdSource(AdSource adSource) {
        this.adSource = adSource;
        return this;
    }

    @Override
    public MixNativeHandler setAdParams(AdParams adParams) {
        this.adParams = adParams;
        return this;
    }

    @Override
    public MixNativeHandler setLoadListener(NativeLoadListener listener) {
        this.loadListener = listener;
        return this;
    }

    public void setAdStyle(NativeStyle style) {
        this.adStyle = style;
    }

    /**
     * Drops the listener, so a late result reaches no one.
     */
    public void destroy() {
        // Only the listener is cleared; context, ids and params stay held until the handler itself
        // is dropped.
        loadListener = null;
    }
}
