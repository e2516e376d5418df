/*
 * Reward video ad that can be shown and exposes its native ad.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.api.mixNative.NativeAd;

public interface RewardVideoAd {
    void showRewardVideo();

    NativeAd getNativeAd();
}
