/*
 * Binds the order payment activity's amount and order-detail text fields, expandable layouts,
 * carousel, coupon-and-credit selector and submit button to views under a root. Taps on the submit
 * button are sent to the activity's onClick. The constructor lets the base class bind first and
 * then fills this class's fields. unbind clears those fields, detaches the button listener and
 * releases the base class last. A second unbind throws because target is cleared first.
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
import com.cysanix.valranex.coupon.SelectCouponAndCreditView;
import com.cysanix.valranex.home.widget.CarouselView;

import butterknife.internal.Utils;

public class OrderPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  public OrderPayActivity target;

  public View nextSubmitView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // For an activity the lookup root is its window's decor view, so views anywhere in the window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    // The base binding runs first, so the base-class fields are filled before this class's fields.
    super(target, source);

    // Stored for unbind. A null value afterwards marks the binding as released.
    this.target = target;

    target.showhidenImg = Utils.findRequiredViewAsType(source, R.id.showhidenImg, "field 'showhidenImg'", ImageView.class);
    target.showHideen = Utils.findRequiredViewAsType(source, R.id.showHideen, "field 'showHideen'", LinearLayout.class);
    target.showhidenRelat = Utils.findRequiredViewAsType(source, R.id.showhidenRelat, "field 'showhidenRelat'", RelativeLayout.class);
    target.payableMoney = Utils.findRequiredViewAsType(source, R.id.payableMoney, "field 'payableMoney'", TextView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", TextView.class);
    target.createAt = Utils.findRequiredViewAsType(source, R.id.createAt, "field 'createAt'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.areaName = Utils.findRequiredViewAsType(source, R.id.areaName, "field 'areaName'", TextView.class);
    target.equipmentNum = Utils.findRequiredViewAsType(source, R.id.equipmentNum, "field 'equipmentNum'", TextView.class);
    target.equipmentPosition = Utils.findRequiredViewAsType(source, R.id.equipmentPosition, "field 'equipmentPosition'", TextView.class);
    target.addPay = Utils.findRequiredViewAsType(source, R.id.addPay, "field 'addPay'", LinearLayout.class);
    // Fetched as a plain View rather than by type, so one instance serves both the typed
    // nextSubmit field and the click listener.
    View view = Utils.findRequiredView(source, R.id.nextSubmit, "field 'nextSubmit' and method 'onClick'");
    target.nextSubmit = Utils.castView(view, R.id.nextSubmit, "field 'nextSubmit'", AppCompatButton.class);
    // Held here because unbind clears target.nextSubmit yet still needs this view to remove its
    // listener.
    nextSubmitView = view;
    // Taps are debounced, so rapid repeats produce one onClick. The listener calls the final
    // target captured here rather than reading this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearDataList = Utils.findRequiredViewAsType(source, R.id.linearDataList, "field 'linearDataList'", LinearLayout.class);
    target.lunxun = Utils.findRequiredViewAsType(source, R.id.lunxun, "field 'lunxun'", RelativeLayout.class);
    target.dantiaolunbo = Utils.findRequiredViewAsType(source, R.id.dantiaolunbo, "field 'dantiaolunbo'", TextView.class);
    target.itemview = Utils.findRequiredViewAsType(source, R.id.itemview, "field 'itemview'", CarouselView.class);
    target.shanchu = Utils.findRequiredViewAsType(source, R.id.shanchu, "field 'shanchu'", LinearLayout.class);
    target.svCoupon = Utils.findRequiredViewAsType(source, R.id.sv_coupon, "field 'svCoupon'", SelectCouponAndCreditView.class);
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // Clearing target before the fields makes any later unbind call throw here instead of nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showhidenImg = null;
    target.showHideen = null;
    target.showhidenRelat = null;
    target.payableMoney = null;
    target.serviceName = null;
    target.createAt = null;
    target.orderNumber = null;
    target.areaName = null;
    target.equipmentNum = null;
    target.equipmentPosition = null;
    target.addPay = null;
    target.nextSubmit = null;
    target.linearDataList = null;
    target.lunxun = null;
    target.dantiaolunbo = null;
    target.itemview = null;
    target.shanchu = null;
    target.svCoupon = null;

    // Detaching the listener ends its reference to the activity captured in the constructor. The
    // base class is released last, in reverse of the constructor's order.
    nextSubmitView.setOnClickListener(null);
    nextSubmitView = null;

    super.unbind();
  }
}
