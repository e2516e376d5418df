/*
 * Interstitial variant of AbstractAdView that fixes the view type to Interstitial and takes its
 * listener directly from the request builder's AdViewListener for each load.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.base.adapter.AdViewInterstitialAdapter;
import com.pribefen.ads.uw.base.base.BaseBuilder;
import com.pribefen.ads.uw.base.interfaces.AdViewListener;

/**
 * Interstitial ad view of the host.
 */
public class InterstitialAdViewAdapter extends AbstractAdView<BaseBuilder<?>, AdViewInterstitialAdapter, AdViewListener> {

    public InterstitialAdViewAdapter() {
        super(AdViewType.Interstitial);
    }

    @Override
    public AdViewListener createListener(BaseBuilder<?> builder) {
        return builder.getAdViewListener();
    }
}
