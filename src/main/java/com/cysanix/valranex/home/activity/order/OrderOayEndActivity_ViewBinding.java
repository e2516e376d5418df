/*
 * Binds the order detail activity's text fields, layouts, image and submit button to views under a
 * root, and sends taps on the submit button to the activity's onClick. The base class binds its
 * own fields first in the constructor and is released last in unbind. The submit button's view is
 * also kept in a field of this binding, so its listener can be removed during unbind.
 */
package com.cysanix.valranex.home.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class OrderOayEndActivity_ViewBinding extends BaseActivity_ViewBinding {
  public OrderOayEndActivity target;

  public View nextSubmitView;

  @UiThread
  public OrderOayEndActivity_ViewBinding(OrderOayEndActivity target) {
    // An activity binds against its window's decor view, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderOayEndActivity_ViewBinding(final OrderOayEndActivity target, View source) {
    // Base-class fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    target.showhidenImg = Utils.findRequiredViewAsType(source, R.id.showhidenImg, "field 'showhidenImg'", ImageView.class);
    target.showHideen = Utils.findRequiredViewAsType(source, R.id.showHideen, "field 'showHideen'", LinearLayout.class);
    target.showhidenRelat = Utils.findRequiredViewAsType(source, R.id.showhidenRelat, "field 'showhidenRelat'", RelativeLayout.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", TextView.class);
    target.createAt = Utils.findRequiredViewAsType(source, R.id.createAt, "field 'createAt'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.areaName = Utils.findRequiredViewAsType(source, R.id.areaName, "field 'areaName'", TextView.class);
    target.equipmentNum = Utils.findRequiredViewAsType(source, R.id.equipmentNum, "field 'equipmentNum'", TextView.class);
    target.equipmentPosition = Utils.findRequiredViewAsType(source, R.id.equipmentPosition, "field 'equipmentPosition'", TextView.class);
    target.addPay = Utils.findRequiredViewAsType(source, R.id.addPay, "field 'addPay'", LinearLayout.class);
    // The submit button is first looked up as a plain View. That one instance is then cast into
    // the nextSubmit field and also given the click listener.
    View view = Utils.findRequiredView(source, R.id.nextSubmit, "field 'nextSubmit' and method 'onClick'");
    target.nextSubmit = Utils.castView(view, R.id.nextSubmit, "field 'nextSubmit'", AppCompatButton.class);
    // Kept here because unbind nulls target.nextSubmit but still needs this view to detach the
    // listener.
    nextSubmitView = view;
    // The debouncing listener collapses rapid repeated taps into one onClick call. It calls the
    // activity captured in this constructor, not this.target, so it has to be removed during
    // unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payableMoney = Utils.findRequiredViewAsType(source, R.id.payableMoney, "field 'payableMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderOayEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showhidenImg = null;
    target.showHideen = null;
    target.showhidenRelat = null;
    target.serviceName = null;
    target.createAt = null;
    target.orderNumber = null;
    target.areaName = null;
    target.equipmentNum = null;
    target.equipmentPosition = null;
    target.addPay = null;
    target.nextSubmit = null;
    target.payableMoney = null;

    // Removing the listener ends its reference to the captured activity. super.unbind runs last,
    // the reverse of the constructor, where the base class bound first.
    nextSubmitView.setOnClickListener(null);
    nextSubmitView = null;

    super.unbind();
  }
}
