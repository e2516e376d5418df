/*
 * Fills ten view fields of LaundryFunctionActivity from its layout, and on unbind sets them back
 * to null before the base binding clears its own. Every lookup is required, so a layout lacking
 * any of these ids, or holding a view of another type, fails at construction with the ButterKnife
 * helper's exception. A second unbind throws IllegalStateException because target is nulled on the
 * first call.
 */
package com.cysanix.valranex.laundrydc.activity;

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
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryFunctionActivity_ViewBinding(LaundryFunctionActivity target, View source) {
    // The base binding runs first, so its fields are set before these.
    super(target, source);

    this.target = target;

    target.lijishiyong = Utils.findRequiredViewAsType(source, R.id.lijishiyong, "field 'lijishiyong'", TextView.class);
    target.woyaoyuyue = Utils.findRequiredViewAsType(source, R.id.woyaoyuyue, "field 'woyaoyuyue'", TextView.class);
    // Bound untyped as a plain View, unlike the others, so a view of any type with this id is
    // accepted.
    target.woyaoyuyueView = Utils.findRequiredView(source, R.id.woyaoyuyueView, "field 'woyaoyuyueView'");
    // The field name differs from the id: tvno takes the view whose id is no.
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

    super.unbind();
  }
}
