package com.pribefen.ads.uw.api.mixNative;

import com.pribefen.ads.uw.config.exception.YdError;

public interface NativeLoadListener {
    /**
     * Receives the error describing why a native ad load failed.
     */
    void onAdFailed(YdError error);

    /**
     * Receives the native ad once it has loaded.
     */
    void onNativeAdLoaded(NativeAd nativeAd);
}
