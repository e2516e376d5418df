/*
 * Click handler that dims the host window to half opacity and opens the feedback popup for one ad,
 * anchored at the load callback's container view and carrying the ad's cid and list position.
 */
package com.cysanix.valranex.home.activity.rsinformation.adapter;

import android.view.View;

import com.cysanix.valranex.home.model.RSAdModel;

// AD Popup click listener class
class AdPopupClickListener implements View.OnClickListener {
    public final AdLoadCallback loadCallback;
    public final RSAdModel model;

    public AdPopupClickListener(AdLoadCallback loadCallback, RSAdModel model) {
        this.loadCallback = loadCallback;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The dim stays until the popup's dismiss listener sets the window alpha back to 1.
        loadCallback.provider.setWindowAlpha(0.5f);
        loadCallback.provider.showPopup(loadCallback.containerView, RsInfoAdItemFragmentAdapterProvider3.adTag, model.getCid(), loadCallback.position);
    }
}
