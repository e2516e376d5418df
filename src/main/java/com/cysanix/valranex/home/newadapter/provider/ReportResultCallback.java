/*
 * Hides an item after a report flow. It stores host's informationId in BaseApplication.hiddenAdIds
 * and forwards host's position to the provider's listener if one is set.
 */
package com.cysanix.valranex.home.newadapter.provider;

import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.ItemCloseCallback;

public class ReportResultCallback implements ItemCloseCallback {
  public final ReportClickListener2 host;

  public ReportResultCallback(ReportClickListener2 host) {
    this.host = host;
  }

  /**
   * The position argument is ignored, and host.position is used instead.
   */
  @Override public void onItemClose(int position) {
    BaseApplication.hiddenAdIds.put(host.informationId, host.informationId);
    if (host.provider.selectionListener != null) {
      host.provider.selectionListener.onItemClosed(host.position);
    }
  }
}
