/*
 * Opens the report screen for one entry, passing its list position and informationId as extras. It
 * then registers a ReportResultCallback that wraps this listener, and dismisses the provider's
 * popup window if there is one.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.content.Intent;
import android.view.View;

import com.cysanix.valranex.home.activity.ReportActivity;

class ReportClickListener2 implements View.OnClickListener {
  public final NewHomeAdItemFragmentAdapterProvider3 provider;
  public final int position;
  public final String informationId;

  public ReportClickListener2(NewHomeAdItemFragmentAdapterProvider3 provider, int position, String informationId) {
    this.provider = provider;
    this.position = position;
    this.informationId = informationId;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(provider.mContext, ReportActivity.class);
    intent.putExtra("position", position);
    intent.putExtra("informationId", informationId);
    provider.mContext.startActivity(intent);
    // Set right after the start call; the new screen is created later on the main thread, so the
    // callback is already in place.
    ReportActivity.setCallback(new ReportResultCallback(this));
    if (NewHomeAdItemFragmentAdapterProvider3.getPopupWindow(provider) != null) {//选择即将popupWindow隐藏掉
      NewHomeAdItemFragmentAdapterProvider3.getPopupWindow(provider).dismiss();
    }
  }
}
