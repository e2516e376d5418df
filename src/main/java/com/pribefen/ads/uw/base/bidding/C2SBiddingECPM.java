package com.pribefen.ads.uw.base.bidding;

import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.base.adapter.MixNativeHandler;

/**
 * Price of a loaded client-side bidding ad, read when it is needed.
 */
public interface C2SBiddingECPM {
    int getECPM();

    static int getC2SBiddingECPM(NativeAd nativeAd, MixNativeHandler handler) {
        return nativeAd == null ? 0 : nativeAd.getECPM();
    }
}
