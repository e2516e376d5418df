/*
 * Self-typed builder base: B is the concrete subclass, so each setter returns this cast to B and
 * chained calls keep the subclass's own methods. It holds the host context weakly and keeps plain
 * values for key, listener, custom data and hot flag, read through getters. For example,
 * AdapterAPI.getKey falls back to this key when the adapter has none.
 */
package com.pribefen.ads.uw.base.base;

import android.content.Context;

import com.pribefen.ads.uw.base.bean.YdCustomRequestData;
import com.pribefen.ads.uw.base.interfaces.AdViewListener;

import java.lang.ref.WeakReference;

/**
 * What the host gives an ad view request: context, placement key, listener, custom data and
 * whether the app was hot-started.
 */
public abstract class BaseBuilder<B extends BaseBuilder<B>> {
    /**
     * Held weakly so a builder kept after its activity ends does not keep that activity alive;
     * getContextRef().get() can therefore return null.
     */
    private final WeakReference<Context> contextRef;
    private String key;
    private AdViewListener listener;
    private YdCustomRequestData customRequestData;
    private boolean hot;

    protected BaseBuilder(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @SuppressWarnings("unchecked")
    public B setKey(String key) {
        this.key = key;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B setAdViewListener(AdViewListener listener) {
        this.listener = listener;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B setCustomRequestData(YdCustomRequestData data) {
        this.customRequestData = data;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B setHot(boolean hot) {
        this.hot = hot;
        return (B) this;
    }

    public WeakReference<Context> getContextRef() {
        return contextRef;
    }

    public String getKey() {
        return key;
    }

    public AdViewListener getAdViewListener() {
        return listener;
    }

    public YdCustomRequestData getCustomRequestData() {
        return customRequestData;
    }

    public boolean isHot() {
        return hot;
    }
}
