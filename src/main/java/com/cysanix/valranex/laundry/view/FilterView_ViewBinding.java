/*
 * Fills FilterView's three TextView fields and clears them again. The constructor looks each one
 * up by id in source, as a TextView. unbind nulls the three fields and drops the target.
 */
package com.cysanix.valranex.laundry.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class FilterView_ViewBinding implements Unbinder {
  public FilterView target;

  @UiThread
  public FilterView_ViewBinding(FilterView target) {
    // With a single argument, the view itself serves as the source to search for ids.
    this(target, target);
  }

  @UiThread
  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;

    target.kongxian = Utils.findRequiredViewAsType(source, R.id.kongxian, "field 'kongxian'", TextView.class);
    target.jiangjiesu = Utils.findRequiredViewAsType(source, R.id.jiangjiesu, "field 'jiangjiesu'", TextView.class);
    target.saixuan = Utils.findRequiredViewAsType(source, R.id.saixuan, "field 'saixuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterView target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kongxian = null;
    target.jiangjiesu = null;
    target.saixuan = null;
  }
}
