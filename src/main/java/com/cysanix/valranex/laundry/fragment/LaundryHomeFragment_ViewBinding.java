/*
 * Attaches LaundryHomeFragment's list, filter view, refresh layout, scan and back areas, button
 * and title to views found by id in source, and detaches them in unbind. The target is held only
 * between construction and unbind. The seven fields set in the constructor are exactly the seven
 * nulled later.
 */
package com.cysanix.valranex.laundry.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.laundry.view.FilterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LaundryHomeFragment_ViewBinding implements Unbinder {

  public LaundryHomeFragment target;

  @UiThread
  public LaundryHomeFragment_ViewBinding(LaundryHomeFragment target, View source) {
    this.target = target;

    // The view with id listView goes into smoothListView. Field names and ids differ, so renaming
    // either side means changing this line.
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'smoothListView'", ListView.class);
    target.realFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
    target.mHomeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'mHomeRefresh'", SmartRefreshLayout.class);
    target.relatScan = Utils.findRequiredViewAsType(source, R.id.relatScan, "field 'relatScan'", RelativeLayout.class);
    // relatBack is typed RelativeLayout here, while CommonAddressFragment binds its own relatBack
    // as AutoRelativeLayout.
    target.relatBack = Utils.findRequiredViewAsType(source, R.id.relatBack, "field 'relatBack'", RelativeLayout.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.laundry_title = Utils.findRequiredViewAsType(source, R.id.laundry_title, "field 'laundry_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaundryHomeFragment target = this.target;
    // Calling unbind twice throws IllegalStateException, since the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothListView = null;
    target.realFilterView = null;
    target.mHomeRefresh = null;
    target.relatScan = null;
    target.relatBack = null;
    target.btn = null;
    target.laundry_title = null;
  }
}
