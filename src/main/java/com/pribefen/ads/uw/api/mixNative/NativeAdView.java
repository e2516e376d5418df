package com.pribefen.ads.uw.api.mixNative;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container a native ad is rendered into.
 */
public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }
}
