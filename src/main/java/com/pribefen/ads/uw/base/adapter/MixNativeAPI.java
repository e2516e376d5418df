/*
 * Declares a native ad loader as chainable setters, each returning the loader, plus load, which
 * takes an activity. AdViewMixNativeAdapter installs its listener through setLoadListener before
 * calling load.
 */
package com.pribefen.ads.uw.base.adapter;

import android.app.Activity;
import android.content.Context;

import com.pribefen.ads.uw.api.AdParams;
import com.pribefen.ads.uw.api.mixNative.NativeLoadListener;
import com.pribefen.ads.uw.common.saas.bean.AdSource;

/**
 * A network's native ad loader.
 */
public interface MixNativeAPI {
    MixNativeAPI setContext(Context context);

    MixNativeAPI setAdSource(AdSource adSource);

    MixNativeAPI setAdParams(AdParams adParams);

    MixNativeAPI setLoadListener(NativeLoadListener listener);

    void load(Activity activity);
}
