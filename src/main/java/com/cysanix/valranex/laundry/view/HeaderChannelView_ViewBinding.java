/*
 * Sets HeaderChannelView's gvChannel to the view found by its id in source, as a FixedGridView.
 * unbind clears the field and drops the target.
 */
package com.cysanix.valranex.laundry.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class HeaderChannelView_ViewBinding implements Unbinder {
  public HeaderChannelView target;

  @UiThread
  public HeaderChannelView_ViewBinding(HeaderChannelView target, View source) {
    this.target = target;

    target.gvChannel = Utils.findRequiredViewAsType(source, R.id.gv_channel, "field 'gvChannel'", FixedGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderChannelView target = this.target;
    // A repeated unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvChannel = null;
  }
}
