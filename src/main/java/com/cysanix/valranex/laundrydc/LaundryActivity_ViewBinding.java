/*
 * Binds LaundryActivity's five view fields by resource id on construction and clears them on
 * unbind. Binding must happen after the layout is set, because every lookup is required and the
 * ButterKnife helper throws when a view is missing or of another type. unbind may run only once: a
 * second call finds target null and throws IllegalStateException.
 */
package com.cysanix.valranex.laundrydc;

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
    // Uses the window's decor view as the search root, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryActivity_ViewBinding(LaundryActivity target, View source) {
    super(target, source);

    this.target = target;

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
    // target is cleared before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.smoothListView = null;
    target.realFilterView = null;
    target.mHomeRefresh = null;
    target.header = null;
    target.footer = null;

    super.unbind();
  }
}
