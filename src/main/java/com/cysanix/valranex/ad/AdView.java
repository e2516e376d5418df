package com.cysanix.valranex.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.cysanix.valranex.home.widget.CommonAdView;

/**
 * Puts the app's ad slot for an ad position id into a screen's ad container (the pay and detail
 * screens' AdLinearListData); the slot requests and shows its own block.
 */
public class AdView {

    public void loadAd(String positionId, Activity activity, ViewGroup container) {
        if (activity == null || container == null) {
            return;
        }
        CommonAdView adView = new CommonAdView(activity);
        adView.setAdPositionId(positionId);
        container.removeAllViews();
        container.addView(adView);
    }
}
