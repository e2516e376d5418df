package com.norrinix.loader.listener;

import android.view.View;

/**
 * A native ad whose view the layer renders from the ad's record.
 */
public abstract class SimpleNativeAdCallBack extends NativeAdCallBack {

    /** Keeps the view the layer rendered for this ad. */
    public void setAdView(View adView) {
        mAdView = adView;
    }

    public OnDislikeListener getOnDislikeListener() {
        return mOnDislikeListener;
    }

    /** Binds the rendered view to the network's click and show tracking; nothing by default. */
    public void registerViewForInteraction() {
    }
}
