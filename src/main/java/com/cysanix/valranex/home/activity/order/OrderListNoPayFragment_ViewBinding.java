/*
 * Binds the order-state list fragment's refresh header, RecyclerView, refresh footer and
 * SmartRefreshLayout to views under a root, and clears them again in unbind, which may run only
 * once.
 */
package com.cysanix.valranex.home.activity.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cysanix.valranex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import butterknife.internal.Utils;

public class OrderListNoPayFragment_ViewBinding implements Unbinder {
  public OrderListNoPayFragment target;

  @UiThread
  public OrderListNoPayFragment_ViewBinding(OrderListNoPayFragment target, View source) {
    // Held so that unbind clears the same fragment. A null value marks the binding as already
    // released.
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.newhomerecyclerView = Utils.findRequiredViewAsType(source, R.id.newhomerecyclerView, "field 'newhomerecyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.mHomeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'mHomeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListNoPayFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the fragment's onFinish has to check mHomeRefresh for null after
    // onDestroyView has run.
    target.header = null;
    target.newhomerecyclerView = null;
    target.footer = null;
    target.mHomeRefresh = null;
  }
}
