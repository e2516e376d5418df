/*
 * Binds six views of a LaundryRecordFragment from a root view into its public fields, and clears
 * them again. The constructor fills every field at once. unbind then nulls them, and it may run
 * only once per binding object.
 */
package com.cysanix.valranex.laundrydc.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class LaundryRecordFragment_ViewBinding implements Unbinder {
  public LaundryRecordFragment target;

  /**
   * Each lookup passes ViewBindingUtils the source view, a resource id, a quoted field description
   * and the class to cast to. The result goes straight into the target's field, so the fields are
   * set once this constructor returns.
   */
  @UiThread
  public LaundryRecordFragment_ViewBinding(LaundryRecordFragment target, View source) {
    this.target = target;

    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    target.relatBack = Utils.findRequiredViewAsType(source, R.id.relatBack, "field 'relatBack'", AutoRelativeLayout.class);
    target.laundryTitle = Utils.findRequiredViewAsType(source, R.id.laundry_title, "field 'laundryTitle'", TextView.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", AutoLinearLayout.class);
    target.yuyue = Utils.findRequiredViewAsType(source, R.id.yuyue, "field 'yuyue'", TextView.class);
    target.dingdan = Utils.findRequiredViewAsType(source, R.id.dingdan, "field 'dingdan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are released. A
    // second call therefore finds null and throws, instead of clearing twice.
    LaundryRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.relatBack = null;
    target.laundryTitle = null;
    target.rlBar = null;
    target.yuyue = null;
    target.dingdan = null;
  }
}
