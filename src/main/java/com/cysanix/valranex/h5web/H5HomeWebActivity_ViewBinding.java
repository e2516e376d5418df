/*
 * Binds the views of an H5HomeWebActivity on top of H5BaseActivity_ViewBinding, which runs first
 * in the constructor and last in unbind. Thirty-four views are looked up by id in a source tree,
 * by default the window's decor view, and nextSubmit gets a debouncing click listener that
 * forwards to the activity's onClick. The activity is kept in target2 until unbind, which clears
 * the fields, detaches the listener and then calls the superclass. A second unbind throws.
 */
package com.cysanix.valranex.h5web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.coupon.SelectCouponAndCreditView;
import com.cysanix.valranex.home.widget.CarouselView;
import com.cysanix.valranex.home.widget.CommonAdView;

public class H5HomeWebActivity_ViewBinding extends H5BaseActivity_ViewBinding {
  /**
   * Named target2 and checked only by this class's unbind, so this class's guard against a double
   * call depends on this field alone.
   */
  public H5HomeWebActivity target2;

  /**
   * The nextSubmit view as found, kept so its listener can be removed after the typed field on the
   * activity is nulled.
   */
  public View nextSubmitView;

  /**
   * Searches the window's decor view, so the activity's layout must already be in the window for
   * the lookups to succeed.
   */
  @UiThread
  public H5HomeWebActivity_ViewBinding(H5HomeWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5HomeWebActivity_ViewBinding(final H5HomeWebActivity target, View source) {
    // The superclass constructor must run first, so its bindings exist before the fields below are
    // set.
    super(target, source);

    // Set before the lookups, because unbind reaches the activity only through this field.
    this.target2 = target;

    // Each lookup passes the source tree, an id, a label naming the field, and the class the field
    // is typed as.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.Adscro = Utils.findRequiredViewAsType(source, R.id.Adscro, "field 'Adscro'", ScrollView.class);
    target.AdLinearListData = Utils.findRequiredViewAsType(source, R.id.AdLinearListData, "field 'AdLinearListData'", LinearLayout.class);
    target.relat_code = Utils.findRequiredViewAsType(source, R.id.relat_code, "field 'relat_code'", RelativeLayout.class);
    target.xianshitima = Utils.findRequiredViewAsType(source, R.id.xianshitima, "field 'xianshitima'", ImageView.class);
    target.Realtxianshitima = Utils.findRequiredViewAsType(source, R.id.Realtxianshitima, "field 'Realtxianshitima'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.orderPay = Utils.findRequiredViewAsType(source, R.id.orderPay, "field 'orderPay'", LinearLayout.class);
    target.common_ad = Utils.findRequiredViewAsType(source, R.id.common_ad, "field 'common_ad'", CommonAdView.class);
    target.createAt = Utils.findRequiredViewAsType(source, R.id.createAt, "field 'createAt'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", TextView.class);
    target.equipmentNum = Utils.findRequiredViewAsType(source, R.id.equipmentNum, "field 'equipmentNum'", TextView.class);
    target.equipmentPosition = Utils.findRequiredViewAsType(source, R.id.equipmentPosition, "field 'equipmentPosition'", TextView.class);
    target.payableMoney = Utils.findRequiredViewAsType(source, R.id.payableMoney, "field 'payableMoney'", TextView.class);
    target.areaName = Utils.findRequiredViewAsType(source, R.id.areaName, "field 'areaName'", TextView.class);
    target.addPay = Utils.findRequiredViewAsType(source, R.id.addPay, "field 'addPay'", LinearLayout.class);
    // Looked up once as a plain View so the same instance becomes both the typed nextSubmit field
    // and the click source. The label names both the field and the onClick method.
    View view = Utils.findRequiredView(source, R.id.nextSubmit, "field 'nextSubmit' and method 'onClick'");
    target.nextSubmit = Utils.castView(view, R.id.nextSubmit, "field 'nextSubmit'", AppCompatButton.class);
    nextSubmitView = view;
    // butterknife's DebouncingOnClickListener ignores a click that comes too soon after the
    // previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured final parameter rather than target2, so clicks still reach
        // the activity after target2 is nulled, until unbind removes the listener.
        target.onClick(v);
      }
    });
    target.showHideen = Utils.findRequiredViewAsType(source, R.id.showHideen, "field 'showHideen'", LinearLayout.class);
    target.showhidenRelat = Utils.findRequiredViewAsType(source, R.id.showhidenRelat, "field 'showhidenRelat'", RelativeLayout.class);
    target.showhidenImg = Utils.findRequiredViewAsType(source, R.id.showhidenImg, "field 'showhidenImg'", ImageView.class);
    target.toumingdu = Utils.findRequiredViewAsType(source, R.id.toumingdu, "field 'toumingdu'", LinearLayout.class);
    target.linearDataList = Utils.findRequiredViewAsType(source, R.id.linearDataList, "field 'linearDataList'", LinearLayout.class);
    // Lookups continue after the click setup; the order has no effect on the result, because each
    // view is found by its own id.
    target.adTencent = Utils.findRequiredViewAsType(source, R.id.adTencent, "field 'adTencent'", LinearLayout.class);
    target.adViewImg = Utils.findRequiredViewAsType(source, R.id.adViewImg, "field 'adViewImg'", ImageView.class);
    target.adguanbi = Utils.findRequiredViewAsType(source, R.id.adguanbi, "field 'adguanbi'", LinearLayout.class);
    target.adtiaoguo = Utils.findRequiredViewAsType(source, R.id.adtiaoguo, "field 'adtiaoguo'", TextView.class);
    target.lunxun = Utils.findRequiredViewAsType(source, R.id.lunxun, "field 'lunxun'", RelativeLayout.class);
    target.dantiaolunbo = Utils.findRequiredViewAsType(source, R.id.dantiaolunbo, "field 'dantiaolunbo'", TextView.class);
    target.itemview = Utils.findRequiredViewAsType(source, R.id.itemview, "field 'itemview'", CarouselView.class);
    target.shanchu = Utils.findRequiredViewAsType(source, R.id.shanchu, "field 'shanchu'", LinearLayout.class);
    target.AdRelatNew = Utils.findRequiredViewAsType(source, R.id.AdRelatNew, "field 'AdRelatNew'", RelativeLayout.class);
    target.guanbiAd = Utils.findRequiredViewAsType(source, R.id.guanbiAd, "field 'guanbiAd'", LinearLayout.class);
    target.svCoupon = Utils.findRequiredViewAsType(source, R.id.sv_coupon, "field 'svCoupon'", SelectCouponAndCreditView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the activity stays reachable once target2 is cleared.
    H5HomeWebActivity target = this.target2;
    // A repeated call throws here, before the listener step, so nextSubmitView is never
    // dereferenced as null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    // Resets the thirty-four fields set by the constructor; each new lookup there needs a matching
    // reset here.
    target.linear = null;
    target.Adscro = null;
    target.AdLinearListData = null;
    target.relat_code = null;
    target.xianshitima = null;
    target.Realtxianshitima = null;
    target.image = null;
    target.orderPay = null;
    target.common_ad = null;
    target.createAt = null;
    target.orderNumber = null;
    target.serviceName = null;
    target.equipmentNum = null;
    target.equipmentPosition = null;
    target.payableMoney = null;
    target.areaName = null;
    target.addPay = null;
    target.nextSubmit = null;
    target.showHideen = null;
    target.showhidenRelat = null;
    target.showhidenImg = null;
    target.toumingdu = null;
    target.linearDataList = null;
    target.adTencent = null;
    target.adViewImg = null;
    target.adguanbi = null;
    target.adtiaoguo = null;
    target.lunxun = null;
    target.dantiaolunbo = null;
    target.itemview = null;
    target.shanchu = null;
    target.AdRelatNew = null;
    target.guanbiAd = null;
    target.svCoupon = null;

    // Detaching the listener frees the anonymous class that holds the activity, so the view stops
    // keeping the activity reachable.
    nextSubmitView.setOnClickListener(null);
    nextSubmitView = null;

    // Superclass cleanup comes last, after everything this class bound has been released.
    super.unbind();
  }
}
