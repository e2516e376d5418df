/*
 * On a click, dims the window to half opacity and then opens the ad's dislike/report popup at the
 * row's anchor. The popup gets the defaultTag, the ad's cid and the row position taken from the
 * owning AdResponseCallback.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.view.View;

import com.cysanix.valranex.home.model.RSAdModel;

class AdClickListener2 implements View.OnClickListener {
  public final AdResponseCallback host;
  public final RSAdModel model;

  public AdClickListener2(AdResponseCallback host, RSAdModel model) {
    this.host = host;
    this.model = model;
  }

  @Override public void onClick(View v) {
    host.provider.setWindowAlpha(0.5f);
    NewHomeAdItemFragmentAdapterProvider3.showPopupAt(host.provider, host.anchor,
        NewHomeAdItemFragmentAdapterProvider3.defaultTag, model.getCid(), host.position);
  }
}
