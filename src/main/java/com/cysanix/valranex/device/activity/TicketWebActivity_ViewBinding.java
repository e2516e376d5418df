/*
 * Binds TicketWebActivity's mWebGroup field to the ticket_web_group view under source; the
 * one-argument constructor uses the window's decor view as source. unbind clears both the field
 * and the target reference.
 */
package com.cysanix.valranex.device.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class TicketWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  public TicketWebActivity target;

  @UiThread
  public TicketWebActivity_ViewBinding(TicketWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketWebActivity_ViewBinding(TicketWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebGroup = Utils.findRequiredViewAsType(source, R.id.ticket_web_group, "field 'mWebGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TicketWebActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebGroup = null;

    super.unbind();
  }
}
