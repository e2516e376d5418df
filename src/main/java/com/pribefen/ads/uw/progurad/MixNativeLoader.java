/*
 * Loads mix-native ads. load passes the key and custom request data to an anonymous
 * BaseAdController with id 10. That controller turns each source into a MixNativeAPI, either the
 * handler given to onAdSucc or one built by adapterType. It sets the context, source and params on
 * that adapter, wraps it in AdViewMixNativeAdapter and posts it. bindAdapter routes each wrapper's
 * load result to notifyLoaded; failures go through notifyFailed, which reports only once. releaser
 * lets any wrapper destroy the whole controller.
 */
package com.pribefen.ads.uw.progurad;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pribefen.ads.uw.api.AdParams;
import com.pribefen.ads.uw.api.mixNative.MixNativeAdManager;
import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.api.mixNative.NativeLoadListener;
import com.pribefen.ads.uw.base.adapter.AdViewMixNativeAdapter;
import com.pribefen.ads.uw.base.adapter.MixNativeAPI;
import com.pribefen.ads.uw.base.adapter.MixNativeHandler;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.common.util.feature.Optional;
import com.pribefen.ads.uw.config.exception.YdError;

import java.lang.ref.WeakReference;

public class MixNativeLoader implements MixNativeAdManager, AdLoadCallback3<AdViewMixNativeAdapter> {
    /**
     * A static factory shared by every instance; it builds adapters from a source's adv_id and
     * customClassName.
     */
    private static final MixNativeAdapterType<? extends MixNativeAPI>  adapterType = new MixNativeAdapterType<>(MixNativeHandler.class);
    private final AdParams adParams;
    private NativeLoadListener loadListener;
    /**
     * Held weakly, so getContext becomes empty once the caller's context is collected.
     */
    private final WeakReference<Context> contextRef;
    private final BaseAdController<AdViewMixNativeAdapter> loader;
    private final MixNativeLoader.ReleaseListener releaser;
    private boolean failed = false;

    public interface ReleaseListener {
        void release();
    }


    public MixNativeLoader(@NonNull Context context, AdParams adParams, NativeLoadListener loadListener) {
        this.adParams = adParams;
        this.contextRef = new WeakReference<>(context);
        this.loadListener = loadListener;
        this.loader = new BaseAdController<AdViewMixNativeAdapter>(this, 10) {

            private void loadFromApi(MixNativeAPI mixNativeAdapter, AdSource adSource) {
                if (mixNativeAdapter == null || adSource == null) {
                    return;
                }
                // The context used here comes from ContextHolder, not contextRef; without one, the
                // source is dropped with no callback.
                ContextHolder.getContext().ifPresent(context -> wrapAndPost(mixNativeAdapter, adSource, context));
            }

            private void wrapAndPost(MixNativeAPI mixNativeAdapter, AdSource adSource, Context context) {
                mixNativeAdapter.setContext(context);
                mixNativeAdapter.setAdSource(adSource);
                mixNativeAdapter.setAdParams(adParams);
                AdViewMixNativeAdapter adViewMixNativeAdapter = new AdViewMixNativeAdapter(mixNativeAdapter);
                // releaser is read when this runs; the field is assigned only after the controller
                // has been constructed.
                adViewMixNativeAdapter.setOnNativeReleaseListener(releaser);
                adViewMixNativeAdapter.setKey(adViewMixNativeAdapter.getKey());
                adViewMixNativeAdapter.setContext(context);
                adViewMixNativeAdapter.setAdSource(adSource);
                postLoad(adViewMixNativeAdapter);
            }


            @Override
            public void onAdSucc(@NonNull AdSource adSource, Object client) {
                // Only MixNativeHandler instances are reused; any other object leads to a freshly
                // created adapter.
                if (client instanceof MixNativeHandler) {
                    loadFromApi((MixNativeAPI) client, adSource);
                } else {
                    requestAd(adSource);
                }
            }

            @Override
            public void requestAd(AdSource adSource) {
                // A null result from createAdapter makes loadFromApi return without posting
                // anything.
                loadFromApi((MixNativeAPI) adapterType.createAdapter(adSource.adv_id, adSource.customClassName), adSource);
            }
        };
        // The method reference binds this controller now, so any wrapper calling release destroys
        // the same controller.
        this.releaser = loader::destroy;
    }

    private void notifyLoaded(NativeAd nativeAd) {
        // A null ad is still forwarded to the listener; params are attached only to a non-null ad.
        if (loadListener != null) {
            if (nativeAd != null) {
                nativeAd.setNativeAdParams(adParams);
            }
            loadListener.onNativeAdLoaded(nativeAd);
        }
    }

    @Override
    public Optional<Context> getContext() {
        return Optional.ofNullable(contextRef.get());
    }

    @Override
    public void load() {
        loader.loadAd(adParams.getKey(),adParams.getCustomRequestData());
    }

    @Override
    public AdViewMixNativeAdapter bindAdapter(AdViewMixNativeAdapter adapter) {
        return adapter.setLoadListener(this::notifyLoaded);
    }

    @Override
    public boolean isFailed() {
        return this.failed;
    }

    public void notifyFailed(YdError error) {
        // Reports only the first failure, then drops the listener, so later load results reach no
        // one as well.
        if (failed) {
            return;
        }
        this.failed = true;
        if (this.loadListener != null) {
            this.loadListener.onAdFailed(error);
        }
        loadListener = null;
    }

    @Override
    public void onLoadFailed(YdError error) {
        notifyFailed(error);
    }
}
