/*
 * Binds eleven views of LaundryPayOrderActivity from the layout: a payment button, several texts,
 * an icon and a LinearLayout. On unbind it clears them before the base binding clears its own. All
 * lookups are required, so a layout without one of these ids, or with a view of a different type,
 * makes the constructor throw. unbind works once; a repeat call finds target null and throws
 * IllegalStateException.
 */
package com.cysanix.valranex.laundrydc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
    // Uses the decor view so the whole window is searched.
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
    // Bound as AppCompatButton, so the view at this id must be that type or a subclass.
    target.recharge_confirm = Utils.findRequiredViewAsType(source, R.id.recharge_confirm, "field 'recharge_confirm'", AppCompatButton.class);
    target.payicon = Utils.findRequiredViewAsType(source, R.id.payicon, "field 'payicon'", ImageView.class);
    // The field and id names differ: payTimeoutTv takes the view whose id is payTimeout.
    target.payTimeoutTv = Utils.findRequiredViewAsType(source, R.id.payTimeout, "field 'payTimeoutTv'", TextView.class);
    target.addLog = Utils.findRequiredViewAsType(source, R.id.addLog, "field 'addLog'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LaundryPayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above instead of clearing the
    // fields twice.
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
    target.payTimeoutTv = null;
    target.addLog = null;

    super.unbind();
  }
}
