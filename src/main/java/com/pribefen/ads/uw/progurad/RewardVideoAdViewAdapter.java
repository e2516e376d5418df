/*
 * Reward video variant of AbstractAdView that fixes the view type to RewardVideo and takes its
 * listener directly from the request builder's AdViewListener for each load.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.base.adapter.AdViewVideoAdapter;
import com.pribefen.ads.uw.base.base.BaseBuilder;
import com.pribefen.ads.uw.base.interfaces.AdViewListener;

/**
 * Reward video ad view of the host.
 */
public class RewardVideoAdViewAdapter extends AbstractAdView<BaseBuilder<?>, AdViewVideoAdapter, AdViewListener> {

    public RewardVideoAdViewAdapter() {
        super(AdViewType.RewardVideo);
    }

    @Override
    public AdViewListener createListener(BaseBuilder<?> builder) {
        return builder.getAdViewListener();
    }
}
