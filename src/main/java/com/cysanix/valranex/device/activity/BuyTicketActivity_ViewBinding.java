/*
 * Connects BuyTicketActivity's annotated fields to views in its layout and routes four click
 * targets into its onClick. The constructor finds each view by id under source and casts it to the
 * field's type. It keeps the clickable views so unbind can detach their listeners later. unbind
 * clears every field and may run only once per binding.
 */
package com.cysanix.valranex.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;
import com.cysanix.valranex.customview.listview.NoScrolllistview;

public class BuyTicketActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null here means the bindings were already cleared.
   */
  public BuyTicketActivity target;

  public View payBtnView;
  public View goRechargeView;
  public View freeDCheckboxGroupView;
  public View amyCheckboxGroupView;

  @UiThread
  public BuyTicketActivity_ViewBinding(BuyTicketActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTicketActivity_ViewBinding(final BuyTicketActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findViewAsType finds and casts in one step; the quoted text describes the binding in any
    // error it raises.
    target.mBuyTicketTop = Utils.findOptionalViewAsType(source, R.id.buy_ticket_top, "field 'mBuyTicketTop'", ImageView.class);
    target.mRateListview = Utils.findOptionalViewAsType(source, R.id.rate_listview, "field 'mRateListview'", NoScrolllistview.class);
    target.mFreeDIcon = Utils.findOptionalViewAsType(source, R.id.free_d_icon, "field 'mFreeDIcon'", ImageView.class);
    target.mFreeDName = Utils.findOptionalViewAsType(source, R.id.free_d_name, "field 'mFreeDName'", TextView.class);
    target.mAmyCheckbox = Utils.findOptionalViewAsType(source, R.id.amy_checkbox, "field 'mAmyCheckbox'", AppCompatButton.class);
    target.mFreeDCheckbox = Utils.findOptionalViewAsType(source, R.id.free_d_checkbox, "field 'mFreeDCheckbox'", AppCompatButton.class);
    // pay_btn is both a field and a click target, so it is found once, cast for the field, and the
    // raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onClick'");
    target.mPayBtn = Utils.castView(view, R.id.pay_btn, "field 'mPayBtn'", AppCompatButton.class);
    payBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been posted,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    target.mAmy = Utils.findOptionalViewAsType(source, R.id.amy, "field 'mAmy'", TextView.class);
    // go_recharge and both checkbox groups have no field; only their views are kept so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.go_recharge, "method 'onClick'");
    goRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_d_checkbox_group, "method 'onClick'");
    freeDCheckboxGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.amy_checkbox_group, "method 'onClick'");
    amyCheckboxGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyTicketActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyTicketTop = null;
    target.mRateListview = null;
    target.mFreeDIcon = null;
    target.mFreeDName = null;
    target.mAmyCheckbox = null;
    target.mFreeDCheckbox = null;
    target.mPayBtn = null;
    target.mAmy = null;

    // Listeners are removed before the view references are dropped, so the views no longer lead
    // back to the activity.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    goRechargeView.setOnClickListener(null);
    goRechargeView = null;
    freeDCheckboxGroupView.setOnClickListener(null);
    freeDCheckboxGroupView = null;
    amyCheckboxGroupView.setOnClickListener(null);
    amyCheckboxGroupView = null;

    // The base class bindings are released last.
    super.unbind();
  }
}
