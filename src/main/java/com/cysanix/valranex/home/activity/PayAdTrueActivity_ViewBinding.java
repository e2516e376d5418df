/*
 * Binds the pay screen's fields (confirm button, amount text, pay method name and icon, ad strip)
 * to views from the layout, looking them up in the given root view or, with one argument, in the
 * window's decor view. unbind clears those fields and the stored target.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class PayAdTrueActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PayAdTrueActivity target;

  @UiThread
  public PayAdTrueActivity_ViewBinding(PayAdTrueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAdTrueActivity_ViewBinding(PayAdTrueActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRechargeBtn = Utils.findRequiredViewAsType(source, R.id.recharge_confirm, "field 'mRechargeBtn'", AppCompatButton.class);
    target.qian = Utils.findRequiredViewAsType(source, R.id.qian, "field 'qian'", TextView.class);
    target.payname = Utils.findRequiredViewAsType(source, R.id.payname, "field 'payname'", TextView.class);
    target.pauicon = Utils.findRequiredViewAsType(source, R.id.pauicon, "field 'pauicon'", ImageView.class);
    target.AdLinearListData = Utils.findRequiredViewAsType(source, R.id.AdLinearListData, "field 'AdLinearListData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayAdTrueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechargeBtn = null;
    target.qian = null;
    target.payname = null;
    target.pauicon = null;
    target.AdLinearListData = null;

    super.unbind();
  }
}
