/*
 * Handles the toushu button in the feedback popup: starts ReportActivity with the row's adapter
 * position and the ad's cid as extras, registers a ReportCallback holding these values, and closes
 * the provider's current popup.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.content.Intent;
import android.view.View;

import com.cysanix.valranex.home.activity.ReportActivity;

class ReportClickListener implements View.OnClickListener {
    public final AdRsProvider3 provider;

    public final int position;

    public final String informationId;

    public ReportClickListener(AdRsProvider3 adRsProvider2, int adapterPosition, String cid) {
        this.provider=adRsProvider2;
        this.position=adapterPosition;
        this.informationId=cid;
    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(provider.mContext, ReportActivity.class);
        intent.putExtra("position",position);
        intent.putExtra("informationId",informationId);
        provider.mContext.startActivity(intent);
        ReportActivity.setCallback(new ReportCallback(this));
        // Dismissing fires DismissListener, which restores full window opacity.
        if (AdRsProvider3.getPopupWindow(provider)!=null) AdRsProvider3.getPopupWindow(provider).dismiss();
    }
}
