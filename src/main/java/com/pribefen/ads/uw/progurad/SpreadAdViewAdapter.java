/*
 * Splash variant of AbstractAdView that fixes the view type to Spread and uses the request
 * builder's own AdViewListener as the listener for each load.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.base.adapter.AdViewSpreadAdapter;
import com.pribefen.ads.uw.base.base.BaseBuilder;
import com.pribefen.ads.uw.base.interfaces.AdViewListener;

/**
 * Splash ad view of the host.
 */
public class SpreadAdViewAdapter extends AbstractAdView<BaseBuilder<?>, AdViewSpreadAdapter, AdViewListener> {

    public SpreadAdViewAdapter() {
        super(AdViewType.Spread);
    }

    @Override
    public AdViewListener createListener(BaseBuilder<?> builder) {
        return builder.getAdViewListener();
    }
}
