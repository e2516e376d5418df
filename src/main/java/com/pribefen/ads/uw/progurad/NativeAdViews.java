/*
 * Contract by which a loaded template ad exposes its native ad view, root view, container and view
 * array.
 */
package com.pribefen.ads.uw.progurad;

import android.view.View;
import android.view.ViewGroup;

import com.pribefen.ads.uw.api.mixNative.NativeAdView;

public interface NativeAdViews {
    NativeAdView getNativeAdView();

    View getView();

    ViewGroup getViewGroup();

    View[] getViews();

}
