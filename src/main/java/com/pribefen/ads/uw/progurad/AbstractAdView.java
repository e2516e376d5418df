/*
 * Base for ad views, tying together a builder, a listener made from that builder, and a
 * SourceAdLoader for one ad type. request stores the builder, creates the listener, passes the hot
 * flag and starts loading. The loader calls back into applyBuilder to give each adapter the
 * builder, listener and re-request listener, and into onLoadFailed to report failure once. Most
 * getters delegate to the current loader, and reloadWithType swaps in a new one.
 */
package com.pribefen.ads.uw.progurad;

import android.content.Context;

import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.base.base.BaseBuilder;
import com.pribefen.ads.uw.base.interfaces.AdLoadEvent;
import com.pribefen.ads.uw.base.interfaces.AdReRequestListener;
import com.pribefen.ads.uw.base.interfaces.AdViewListener;
import com.pribefen.ads.uw.base.widget.AdInfo;
import com.pribefen.ads.uw.common.saas.bean.AdPlace;
import com.pribefen.ads.uw.common.util.feature.Optional;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.LogcatUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class AbstractAdView<T extends BaseBuilder<?>, S extends AdapterAPI, U extends AdViewListener> implements AdLoadCallback3<S>, AdLoadCallback2 {
    private boolean failed = false;
    private AdReRequestListener reRequestListener;
    private T builder;
    private U listener;
    private SourceAdLoader<S> loader;
    private boolean destroyed = false;

    public AbstractAdView(AdViewType adType) {
        // The builder stays null until request, so getContext is empty and applyBuilder passes
        // nulls before then.
        this.loader = new SourceAdLoader<>(adType, this);
    }

    @Override
    public S bindAdapter(S api) {
        // The cast requires every adapter to implement ConfigurableAdapter; the values used are
        // whatever the fields hold at call time.
        return (S) ((ConfigurableAdapter) api).setBuilder(builder)
                .setEventListener(this.listener)
                .setAdReRequestListener(this.reRequestListener);
    }


    public abstract U createListener(T builder);

    public void setReRequestListener(AdReRequestListener adReRequestListener) {
        this.reRequestListener = adReRequestListener;
    }

    private static void notifyListenerFailed(YdError error, AdViewListener listener) {
        listener.onAdFailed(error);
    }

    @Override
    public void onLoadFailed(YdError error) {
        // A builder implementing AdLoadEvent receives the failure instead of the listener; the
        // same flag limits it to one report, and this branch keeps the listener.
        if (this.getBuilder() instanceof AdLoadEvent) {
            if (this.failed) {
                return;
            }
            this.failed = true;
            ((AdLoadEvent) this.getBuilder()).onLoadFailed(error);
        } else {
            this.notifyLoadFailed(error);
        }
    }

    // Reports the failure to the listener only once, then drops the listener.
    public void notifyLoadFailed(YdError error) {
        // The flag is shared by both branches and reset only by request, so every failure after
        // the first within one request stays silent.
        if (failed) return;
        failed = true;
        Optional.ofNullable(this.listener).ifPresent(listener -> notifyListenerFailed(error, listener));
        this.listener = null;
    }

    @Override
    public boolean isFailed() {
        return this.failed;
    }

    @Override
    public Optional<Context> getContext() {
        // Empty when no builder is set yet or when the weakly held context has been collected.
        return Optional.ofNullable(getBuilder())
                .map(AbstractAdView::getContextRef)
                .map(Reference::get);
    }

    private static WeakReference<Context> getContextRef(BaseBuilder builder) {
        return builder.getContextRef();
    }

    public void reloadWithType(AdViewType adViewType) {
        // The new loader gets neither the hot flag nor any pipeline settings given to the old one;
        // request must have run first, because the builder is dereferenced.
        this.loader = new SourceAdLoader<>(adViewType, this);
        this.loader.loadAd(this.getBuilder().getKey(),this.getBuilder().getCustomRequestData());
    }

    public void updateLoaderState(boolean ignoreTplParse, int bnnRefreshInit, int bnnRefreshInterval) {
        if (this.loader != null) {
            this.loader.configurePipeline(ignoreTplParse, bnnRefreshInit, bnnRefreshInterval);
        }
    }

    public void destroy() {
        // Only records the flag; request still loads afterwards and merely logs it.
        this.destroyed = true;
        this.loader.destroy();
        this.listener = null;
    }

    public void request(T builder) {
        LogcatUtil.d("YdSDK", "request, isDestroy:" + this.destroyed);
        this.builder = builder;
        this.failed = false;
        // A fresh listener replaces the one cleared by destroy or by a reported failure.
        this.listener = this.createListener(builder);
        this.loader.setHot(this.builder.isHot());
        this.loader.loadAd(this.builder.getKey(),this.builder.getCustomRequestData());
    }

    public AdInfo getAdInfo() {
        return this.loader.getAdInfo();
    }

    public AdPlace getAdPlace() {
        return this.loader.getPlace();
    }

    public T getBuilder() {
        return this.builder;
    }

    public int getLoaderStatus() {
        // Returns the loader's getPrice value.
        return this.loader.getPrice();
    }

    public String getPlaceKey() {
        // Returns the loader's getMaterialJson value.
        return this.loader.getMaterialJson();
    }

    public String getAdapter() {
        // Returns the loader's getReqId value.
        return this.loader.getReqId();
    }

    public AdapterAPI getCurrentAdapter() {
        return this.loader.getAdapter();
    }

    public Optional<S> getOptionalAdapter() {
        return this.loader.getAdapterOptional();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void refresh() {
        this.loader.refresh();
    }
}
