/*
 * Answer to an ad request: either a failure with its error, or the list of received native ads.
 */
package com.pribefen.ads.uw.s2s.progurad;

import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.s2s.carrier.S2SAdInfo;

import java.util.List;

public interface AdRequestCallback {
    void onAdFailed(YdError error);

    void onNativeAdReceived(List<S2SAdInfo> ads);
}
