/*
 * Banner variant of AbstractAdView that fixes the view type to Banner and uses the request
 * builder's own AdViewListener as the listener for each load.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.base.adapter.AdViewBannerAdapter;
import com.pribefen.ads.uw.base.base.BaseBuilder;
import com.pribefen.ads.uw.base.interfaces.AdViewListener;

/**
 * Banner ad view of the host.
 */
public class BannerAdViewAdapter extends AbstractAdView<BaseBuilder<?>, AdViewBannerAdapter, AdViewListener> {

    public BannerAdViewAdapter() {
        super(AdViewType.Banner);
    }

    @Override
    public AdViewListener createListener(BaseBuilder<?> builder) {
        return builder.getAdViewListener();
    }
}
