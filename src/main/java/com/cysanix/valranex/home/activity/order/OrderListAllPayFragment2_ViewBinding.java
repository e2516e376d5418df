/*
 * Fills the five view fields of OrderListAllPayFragment2 from the fragment's root view and sets
 * them back to null on unbind. The fragment creates one instance per view and unbinds it once.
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

public class OrderListAllPayFragment2_ViewBinding implements Unbinder {
  public OrderListAllPayFragment2 target;

  @UiThread
  public OrderListAllPayFragment2_ViewBinding(OrderListAllPayFragment2 target, View source) {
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
    OrderListAllPayFragment2 target = this.target;
    // A second unbind throws because target is set to null on the first call; the fragment fields
    // are nulled afterwards, which is why the fragment's onFinish checks mHomeRefresh for null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.newhomerecyclerView = null;
    target.footer = null;
    target.mHomeRefresh = null;
    target.sticky_layout = null;
  }
}
