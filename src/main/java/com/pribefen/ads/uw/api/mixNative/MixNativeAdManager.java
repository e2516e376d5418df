/*
 * Declares one no-argument load method for implementations to start loading.
 */
package com.pribefen.ads.uw.api.mixNative;

public interface MixNativeAdManager {
    void load();
}
