package com.norrinix;

import java.util.List;

/**
 * Hears the ads of an ad sense that may be delivered at once, without waiting for the senses
 * ranked above it.
 */
public interface AdSenseCallback {

    void onAdSenseSuccess(BiddingInfo adSense, List<AdInfo2> adInfos);
}
