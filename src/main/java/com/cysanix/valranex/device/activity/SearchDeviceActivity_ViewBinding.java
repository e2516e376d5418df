/*
 * Binds SearchDeviceActivity's search field and device list to their views and clears them on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * looks up each required view by id after the base binding has run.
 */
package com.cysanix.valranex.device.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class SearchDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SearchDeviceActivity target;

  @UiThread
  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
    target.mDeviceRv = Utils.findRequiredViewAsType(source, R.id.device_rv, "field 'mDeviceRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchDeviceActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    // Base bindings are released only after this class's fields are nulled.
    target.mDeviceRv = null;

    super.unbind();
  }
}
