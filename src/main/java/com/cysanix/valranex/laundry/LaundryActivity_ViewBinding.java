/*
 * Fills the five LaundryActivity view fields that its initialize and scroll code depend on (the
 * list, the floating filter bar, and the refresh layout with its header and footer) from a source
 * view, and clears them again. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor runs the base binding before assigning each field from
 * Utils.findRequiredViewAsType by resource id and expected class. unbind() rejects a second call,
 * drops the target, nulls the fields and then runs the base teardown.
 */
package com.cysanix.valranex.laundry;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;
import com.cysanix.valranex.laundry.view.FilterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class LaundryActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LaundryActivity target;

  @UiThread
  public LaundryActivity_ViewBinding(LaundryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryActivity_ViewBinding(LaundryActivity target, View source) {
    super(target, source);

    this.target = target;

    // These fields must be filled before LaundryActivity.initialize runs, which calls methods on
    // all of them.
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'smoothListView'", ListView.class);
    target.realFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
    target.mHomeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'mHomeRefresh'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    LaundryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothListView = null;
    target.realFilterView = null;
    target.mHomeRefresh = null;
    target.header = null;
    target.footer = null;

    super.unbind();
  }
}
