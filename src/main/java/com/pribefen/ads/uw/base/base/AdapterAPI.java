package com.pribefen.ads.uw.base.base;

import android.app.Activity;
import android.content.Context;

import com.pribefen.ads.uw.base.bidding.C2SBiddingECPM;
import com.pribefen.ads.uw.base.interfaces.AdReRequestListener;
import com.pribefen.ads.uw.base.interfaces.AdViewListener;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.progurad.AdPipeline;
import com.pribefen.ads.uw.progurad.ConfigurableAdapter;

import java.lang.ref.WeakReference;

/**
 * Base of every network adapter. The controller gives it a context, its ad source and the
 * pipeline that owns it, then calls load, which runs the network-specific handle. The adapter
 * reports back through the *Event methods: load results go to the pipeline, display events to the
 * host's listener.
 */
public abstract class AdapterAPI implements ConfigurableAdapter {
    private WeakReference<Context> contextRef;
    private AdSource adSource;
    private AdPipeline owner;
    private String key;
    private int ecpm;
    private boolean cache;
    private BaseBuilder<?> builder;
    private AdViewListener eventListener;
    private AdReRequestListener reRequestListener;

    public abstract void handle(Activity activity);

    public AdapterAPI setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
        return this;
    }

    public Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    public Activity getActivityOrNull() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    public AdapterAPI setAdSource(AdSource adSource) {
        this.adSource = adSource;
        return this;
    }

    public AdSource getAdSource() {
        return adSource;
    }

    public AdapterAPI setAdAdapter(AdPipeline owner) {
        this.owner = owner;
        return this;
    }

    /**
     * The host's placement key: the one set on this adapter, else the builder's.
     */
    public String getKey() {
        if (key == null && builder != null) {
            return builder.getKey();
        }
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * App id and placement id of the ad network, from the ad source.
     */
    public String getAppId() {
        return adSource == null ? "" : adSource.app_id;
    }

    public String getPosId() {
        return adSource == null ? "" : adSource.tagid;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setECPM(int ecpm) {
        this.ecpm = ecpm;
    }

    /**
     * A client-side bidding source takes its price from the loaded ad.
     */
    public void bindC2SBidECPM(C2SBiddingECPM price) {
        if (adSource != null && adSource.isC2SBidAd) {
            setECPM(price.getECPM());
        }
    }

    public BaseBuilder<?> getBuilder() {
        return builder;
    }

    public AdViewListener getEventListener() {
        return eventListener;
    }

    public AdReRequestListener getReRequestListener() {
        return reRequestListener;
    }

    public void load() {
        handle(getActivityOrNull());
    }

    public void onLoadedEvent() {
        if (owner != null) {
            owner.onAdapterLoaded(this);
        }
    }

    public void disposeError(YdError error) {
        if (owner != null) {
            owner.onAdapterFailed(this, error);
        } else if (eventListener != null) {
            eventListener.onAdFailed(error);
        }
    }

    public void onShowEvent() {
        if (eventListener != null) {
            eventListener.onAdDisplay();
        }
    }

    public void onClickedEvent() {
        if (eventListener != null) {
            eventListener.onAdClick();
        }
    }

    public void onClosedEvent() {
        if (eventListener != null) {
            eventListener.onAdClose();
        }
    }

    public void destroy() {
        owner = null;
    }

    @Override
    public ConfigurableAdapter setBuilder(BaseBuilder<?> builder) {
        this.builder = builder;
        return this;
    }

    @Override
    public ConfigurableAdapter setEventListener(AdViewListener listener) {
        this.eventListener = listener;
        return this;
    }

    @Override
    public ConfigurableAdapter setAdReRequestListener(AdReRequestListener listener) {
        this.reRequestListener = listener;
        return this;
    }
}
