/*
 * Fills OrderDetailsActivity's payableMoney TextView and its addView1 and addView2 containers from
 * views found under a root. On unbind it nulls those fields again, before the base binding unbinds
 * its own views.
 */
package com.cysanix.valranex.home.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class OrderDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.payableMoney = Utils.findRequiredViewAsType(source, R.id.payableMoney, "field 'payableMoney'", TextView.class);
    target.addView1 = Utils.findRequiredViewAsType(source, R.id.addView1, "field 'addView1'", LinearLayout.class);
    target.addView2 = Utils.findRequiredViewAsType(source, R.id.addView2, "field 'addView2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payableMoney = null;
    target.addView1 = null;
    target.addView2 = null;

    super.unbind();
  }
}
