/*
 * Fills nine view fields of a LaundryPayOrderActivity from a source view hierarchy: text views for
 * remark, name, address, function, payment method and amount, plus a confirm button and a payment
 * icon. The one-argument constructor uses the activity window's decor view as the source. The
 * two-argument constructor runs the base binding first, then assigns each field from
 * Utils.findRequiredViewAsType with its resource id and expected class. unbind() may run only once:
 * it drops the target, nulls every field in the same order and then calls the base teardown.
 */
package com.cysanix.valranex.laundry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class LaundryPayOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LaundryPayOrderActivity target;

  @UiThread
  public LaundryPayOrderActivity_ViewBinding(LaundryPayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryPayOrderActivity_ViewBinding(LaundryPayOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.adss = Utils.findRequiredViewAsType(source, R.id.adss, "field 'adss'", TextView.class);
    target.gongneng = Utils.findRequiredViewAsType(source, R.id.gongneng, "field 'gongneng'", TextView.class);
    target.payfangshi = Utils.findRequiredViewAsType(source, R.id.payfangshi, "field 'payfangshi'", TextView.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
    target.fuhao = Utils.findRequiredViewAsType(source, R.id.fuhao, "field 'fuhao'", TextView.class);
    // recharge_confirm is the only field typed as AppCompatButton; the rest are TextView or
    // ImageView.
    target.recharge_confirm = Utils.findRequiredViewAsType(source, R.id.recharge_confirm, "field 'recharge_confirm'", AppCompatButton.class);
    target.payicon = Utils.findRequiredViewAsType(source, R.id.payicon, "field 'payicon'", ImageView.class);
  }

  @Override
  public void unbind() {
    LaundryPayOrderActivity target = this.target;
    // A second teardown throws here, so fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beizhu = null;
    target.name = null;
    target.adss = null;
    target.gongneng = null;
    target.payfangshi = null;
    target.yuan = null;
    target.fuhao = null;
    target.recharge_confirm = null;
    target.payicon = null;

    // The base teardown runs last, after this class has released its own fields.
    super.unbind();
  }
}
