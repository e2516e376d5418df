/*
 * Sets HeaderFilterView's fakeFilterView to the view found by its id in source, as a FilterView.
 * unbind clears the field and drops the target.
 */
package com.cysanix.valranex.laundry.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class HeaderFilterView_ViewBinding implements Unbinder {
  public HeaderFilterView target;

  @UiThread
  public HeaderFilterView_ViewBinding(HeaderFilterView target, View source) {
    this.target = target;

    target.fakeFilterView = Utils.findRequiredViewAsType(source, R.id.fake_filterView, "field 'fakeFilterView'", FilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderFilterView target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeFilterView = null;
  }
}
