/*
 * Dims the host window to half opacity, then opens the provider's feedback popup for this ad's
 * cid, anchored on the row container; the popup's dismiss listener restores full opacity.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.view.View;

import com.cysanix.valranex.home.model.RSAdModel;

class AdClickListener implements View.OnClickListener {

    public final RSAdModel RSAdModel;
    public final AdLoadCallback adLoadCallback;

    public AdClickListener(AdLoadCallback adLoadCallback,RSAdModel RSAdModel){
        this.RSAdModel=RSAdModel;
        this.adLoadCallback=adLoadCallback;
    }

    @Override
    public void onClick(View s) {
        adLoadCallback.provider.setWindowAlpha(0.5f);
        AdRsProvider3.showPopupFor(adLoadCallback.provider, adLoadCallback.container, AdRsProvider3.trackKey, RSAdModel.getCid(), adLoadCallback.position);
    }
}
