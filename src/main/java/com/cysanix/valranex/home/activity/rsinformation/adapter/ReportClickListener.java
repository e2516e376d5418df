/*
 * Opens the report screen for one item, passing its list position and information id as extras,
 * registers a ReportCallback that points back to this listener, and closes the provider's open
 * popup.
 */
package com.cysanix.valranex.home.activity.rsinformation.adapter;

import android.content.Intent;
import android.view.View;

import com.cysanix.valranex.home.activity.ReportActivity;

// Listener for report item click
class ReportClickListener implements View.OnClickListener {
    public final RsInfoAdItemFragmentAdapterProvider3 provider;
    public final int position;
    public final String informationId;

    public ReportClickListener(RsInfoAdItemFragmentAdapterProvider3 provider, int position, String informationId) {
        this.provider = provider;
        this.position = position;
        this.informationId = informationId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(provider.mContext, ReportActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("informationId", informationId);
        provider.mContext.startActivity(intent);
        // The callback is set statically on ReportActivity instead of travelling in the Intent;
        // ReportCallback later reads informationId, position and provider from this listener.
        ReportActivity.setCallback(new ReportCallback(this));

        // popupWindow stays null until showPopup has run at least once.
        if (provider.popupWindow != null) {
            provider.popupWindow.dismiss();
        }
    }
}
