/*
 * Binds the order-list fragment's refresh header, RecyclerView, refresh footer, SmartRefreshLayout
 * and sticky header layout to views found under a given root, and clears them again later. The
 * constructor fills the fragment's public fields from the source view. unbind is the matching
 * teardown and may run only once.
 */
package com.cysanix.valranex.home.activity.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.cysanix.valranex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import butterknife.internal.Utils;

public class OrderListAllPayFragment_ViewBinding implements Unbinder {
  public OrderListAllPayFragment target;

  @UiThread
  public OrderListAllPayFragment_ViewBinding(OrderListAllPayFragment target, View source) {
    // Kept so that unbind can reach the same fragment. A null value here marks the binding as
    // already released.
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.newhomerecyclerView = Utils.findRequiredViewAsType(source, R.id.newhomerecyclerView, "field 'newhomerecyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.mHomeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'mHomeRefresh'", SmartRefreshLayout.class);
    target.sticky_layout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'sticky_layout'", StickyHeaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAllPayFragment target = this.target;
    // target is cleared before the fields, so a second call to unbind always throws here instead
    // of running the teardown again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view references lets the fragment outlive its view hierarchy without still
    // pointing at its views.
    target.header = null;
    target.newhomerecyclerView = null;
    target.footer = null;
    target.mHomeRefresh = null;
    target.sticky_layout = null;
  }
}
