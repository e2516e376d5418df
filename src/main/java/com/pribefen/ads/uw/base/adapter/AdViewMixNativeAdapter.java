/*
 * Runs a network's MixNativeAPI loader as a pipeline adapter. handle installs a listener on the
 * loader and starts it. A failure goes to disposeError, and a successful load first calls
 * onLoadedEvent, then passes the ad to the optional Consumer.
 */
package com.pribefen.ads.uw.base.adapter;

import android.app.Activity;

import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.api.mixNative.NativeLoadListener;
import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.common.util.feature.Consumer;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.progurad.MixNativeLoader;

/**
 * Runs a network's native loader as a pipeline adapter: its result is reported to the pipeline
 * and the loaded ad handed to the load listener.
 */
public class AdViewMixNativeAdapter extends AdapterAPI {
    private final MixNativeAPI api;
    private MixNativeLoader.ReleaseListener releaseListener;
    private Consumer<NativeAd> loadListener;

    public AdViewMixNativeAdapter(MixNativeAPI api) {
        this.api = api;
    }

    public void setOnNativeReleaseListener(MixNativeLoader.ReleaseListener listener) {
        this.releaseListener = listener;
    }

    public AdViewMixNativeAdapter setLoadListener(Consumer<NativeAd> listener) {
        this.loadListener = listener;
        return this;
    }

    @Override
    public void handle(Activity activity) {
        // The listener is set before load is called, so a result that load delivers synchronously
        // is still caught.
        api.setLoadListener(new NativeLoadListener() {
            @Override
            public void onAdFailed(YdError error) {
                disposeError(error);
            }

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The pipeline is told first; with no Consumer set, the ad still counts as loaded
                // but is handed to no one.
                onLoadedEvent();
                if (loadListener != null) {
                    loadListener.accept(nativeAd);
                }
            }
        });
        api.load(activity);
    }
}
