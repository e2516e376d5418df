/*
 * Fills ten view fields of a LaundryFunctionActivity from a source view hierarchy and clears them
 * again on teardown. The one-argument constructor uses the activity window's decor view as the
 * source. The two-argument constructor runs the base binding first, then assigns each field by
 * resource id. unbind() may run once: it drops the target, nulls every field it set and then calls
 * the base teardown.
 */
package com.cysanix.valranex.laundry.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class LaundryFunctionActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LaundryFunctionActivity target;

  @UiThread
  public LaundryFunctionActivity_ViewBinding(LaundryFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryFunctionActivity_ViewBinding(LaundryFunctionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lijishiyong = Utils.findRequiredViewAsType(source, R.id.lijishiyong, "field 'lijishiyong'", TextView.class);
    target.woyaoyuyue = Utils.findRequiredViewAsType(source, R.id.woyaoyuyue, "field 'woyaoyuyue'", TextView.class);
    // woyaoyuyueView is the only field fetched with Utils.findRequiredView, which takes no expected
    // class, unlike the typed Utils.findRequiredViewAsType lookups around it.
    target.woyaoyuyueView = Utils.findRequiredView(source, R.id.woyaoyuyueView, "field 'woyaoyuyueView'");
    // The field tvno is filled from the view whose id is R.id.no; the field name and the id name
    // differ.
    target.tvno = Utils.findRequiredViewAsType(source, R.id.no, "field 'tvno'", TextView.class);
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
    target.addSheBei = Utils.findRequiredViewAsType(source, R.id.addSheBei, "field 'addSheBei'", LinearLayout.class);
    target.addItem2 = Utils.findRequiredViewAsType(source, R.id.addItem2, "field 'addItem2'", LinearLayout.class);
    target.gongnengxuanzhe = Utils.findRequiredViewAsType(source, R.id.gongnengxuanzhe, "field 'gongnengxuanzhe'", TextView.class);
    target.addPay = Utils.findRequiredViewAsType(source, R.id.addPay, "field 'addPay'", LinearLayout.class);
    target.addPay2 = Utils.findRequiredViewAsType(source, R.id.addPay2, "field 'addPay2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LaundryFunctionActivity target = this.target;
    // A second call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lijishiyong = null;
    target.woyaoyuyue = null;
    target.woyaoyuyueView = null;
    target.tvno = null;
    target.dizhi = null;
    target.addSheBei = null;
    target.addItem2 = null;
    target.gongnengxuanzhe = null;
    target.addPay = null;
    target.addPay2 = null;

    // The base class is torn down only after this class's fields are released.
    super.unbind();
  }
}
