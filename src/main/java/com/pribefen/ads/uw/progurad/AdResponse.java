/*
 * Immutable holder for the three views of a loaded template ad, handed out through NativeAdViews.
 */
package com.pribefen.ads.uw.progurad;

import android.view.View;
import android.view.ViewGroup;

import com.pribefen.ads.uw.api.mixNative.NativeAdView;

/**
 * A loaded template ad: its native view, root view and container.
 */
public class AdResponse implements NativeAdViews {
    private final NativeAdView nativeAdView;
    private final View view;
    private final ViewGroup viewGroup;

    public AdResponse(NativeAdView nativeAdView, View view, ViewGroup viewGroup) {
        this.nativeAdView = nativeAdView;
        this.view = view;
        this.viewGroup = viewGroup;
    }

    @Override
    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    @Override
    public View[] getViews() {
        // Wraps the root view in a one-element array, or gives an empty array when it is null, so
        // callers can loop without a null check.
        return view == null ? new View[0] : new View[]{view};
    }
}
