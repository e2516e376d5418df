/*
 * Binds the views of an H5HomeWebActivity2 and its one click handler, on top of
 * BaseActivity_ViewBinding, which is set up first and torn down last. The constructor looks up
 * thirty-five views by id in a source tree, either one that is given or the activity window's
 * decor view. It also puts a debouncing click listener on nextSubmit that forwards to the
 * activity's onClick. unbind clears those fields, removes the listener and then calls the
 * superclass; a second call throws.
 */
package com.cysanix.valranex.h5web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;
import com.cysanix.valranex.coupon.SelectCouponAndCreditView;
import com.cysanix.valranex.home.widget.CarouselView;
import com.cysanix.valranex.home.widget.CommonAdView;

public class H5HomeWebActivity2_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity's own reference, set in the constructor and nulled by unbind; that null value
   * makes a second unbind throw.
   */
  public H5HomeWebActivity2 target;

  /**
   * The nextSubmit view as found, kept so unbind can still remove its click listener after the
   * activity's typed field has been cleared.
   */
  public View nextSubmitView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window,
   * and the layout must already be in the window for the lookups to find anything.
   */
  @UiThread
  public H5HomeWebActivity2_ViewBinding(H5HomeWebActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5HomeWebActivity2_ViewBinding(final H5HomeWebActivity2 target, View source) {
    // Java requires the superclass constructor to run first, so the base bindings exist before any
    // field here is set.
    super(target, source);

    this.target = target;

    // Each lookup passes the source tree, an id, a label naming the field, and the class the field
    // is typed as.
    target.barCodeBg = Utils.findRequiredViewAsType(source, R.id.bar_code_bg, "field 'barCodeBg'", ImageView.class);
    target.top2 = Utils.findRequiredViewAsType(source, R.id.top2, "field 'top2'", RelativeLayout.class);
    target.showBig2 = Utils.findRequiredViewAsType(source, R.id.show_big2, "field 'showBig2'", TextView.class);
    target.relactasdas2 = Utils.findRequiredViewAsType(source, R.id.relactasdas2, "field 'relactasdas2'", RelativeLayout.class);
    target.barCode = Utils.findRequiredViewAsType(source, R.id.bar_code, "field 'barCode'", ImageView.class);
    target.relactasdas = Utils.findRequiredViewAsType(source, R.id.relactasdas, "field 'relactasdas'", RelativeLayout.class);
    target.relatCode = Utils.findRequiredViewAsType(source, R.id.relat_code, "field 'relatCode'", RelativeLayout.class);
    target.showBigimage = Utils.findRequiredViewAsType(source, R.id.show_bigimage, "field 'showBigimage'", ImageView.class);
    target.showBig = Utils.findRequiredViewAsType(source, R.id.show_big, "field 'showBig'", LinearLayout.class);
    target.barCodeRefresh = Utils.findRequiredViewAsType(source, R.id.bar_code_refresh, "field 'barCodeRefresh'", ImageView.class);
    target.common_ad = Utils.findRequiredViewAsType(source, R.id.common_ad, "field 'common_ad'", CommonAdView.class);
    target.xianshitima = Utils.findRequiredViewAsType(source, R.id.xianshitima, "field 'xianshitima'", ImageView.class);
    target.Realtxianshitima = Utils.findRequiredViewAsType(source, R.id.Realtxianshitima, "field 'Realtxianshitima'", RelativeLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.payableMoney = Utils.findRequiredViewAsType(source, R.id.payableMoney, "field 'payableMoney'", TextView.class);
    target.toumingdu = Utils.findRequiredViewAsType(source, R.id.toumingdu, "field 'toumingdu'", LinearLayout.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", TextView.class);
    target.createAt = Utils.findRequiredViewAsType(source, R.id.createAt, "field 'createAt'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.areaName = Utils.findRequiredViewAsType(source, R.id.areaName, "field 'areaName'", TextView.class);
    target.equipmentNum = Utils.findRequiredViewAsType(source, R.id.equipmentNum, "field 'equipmentNum'", TextView.class);
    target.equipmentPosition = Utils.findRequiredViewAsType(source, R.id.equipmentPosition, "field 'equipmentPosition'", TextView.class);
    target.showHideen = Utils.findRequiredViewAsType(source, R.id.showHideen, "field 'showHideen'", LinearLayout.class);
    target.showhidenImg = Utils.findRequiredViewAsType(source, R.id.showhidenImg, "field 'showhidenImg'", ImageView.class);
    target.showhidenRelat = Utils.findRequiredViewAsType(source, R.id.showhidenRelat, "field 'showhidenRelat'", RelativeLayout.class);
    target.addPay = Utils.findRequiredViewAsType(source, R.id.addPay, "field 'addPay'", LinearLayout.class);
    target.itemview = Utils.findRequiredViewAsType(source, R.id.itemview, "field 'itemview'", CarouselView.class);
    target.dantiaolunbo = Utils.findRequiredViewAsType(source, R.id.dantiaolunbo, "field 'dantiaolunbo'", TextView.class);
    target.shanchu = Utils.findRequiredViewAsType(source, R.id.shanchu, "field 'shanchu'", LinearLayout.class);
    target.lunxun = Utils.findRequiredViewAsType(source, R.id.lunxun, "field 'lunxun'", RelativeLayout.class);
    // nextSubmit is found once as a plain View, so the same instance serves both as the typed
    // field and as the click source. The label names both uses, the field and the onClick method.
    View view = Utils.findRequiredView(source, R.id.nextSubmit, "field 'nextSubmit' and method 'onClick'");
    target.nextSubmit = Utils.castView(view, R.id.nextSubmit, "field 'nextSubmit'", AppCompatButton.class);
    // Kept apart from the activity's field so that clearing the field in unbind does not lose the
    // handle needed to detach the listener.
    nextSubmitView = view;
    // butterknife's DebouncingOnClickListener drops a click that arrives too soon after the
    // previous one, so a quick double tap on nextSubmit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the captured final constructor parameter, not the field. The call
        // therefore still reaches the activity after unbind nulls the field, until the listener is
        // removed.
        target.onClick(v);
      }
    });
    target.linearDataList = Utils.findRequiredViewAsType(source, R.id.linearDataList, "field 'linearDataList'", LinearLayout.class);
    target.orderPay = Utils.findRequiredViewAsType(source, R.id.orderPay, "field 'orderPay'", LinearLayout.class);
    target.svCoupon = Utils.findRequiredViewAsType(source, R.id.sv_coupon, "field 'svCoupon'", SelectCouponAndCreditView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local, so the activity stays reachable after the field is cleared on the next
    // lines.
    H5HomeWebActivity2 target = this.target;
    // On a repeated call this throws before the listener step, so a null nextSubmitView is never
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets each of the thirty-five fields the constructor set; a field added there needs its own
    // reset here.
    target.barCodeBg = null;
    target.top2 = null;
    target.showBig2 = null;
    target.relactasdas2 = null;
    target.barCode = null;
    target.relactasdas = null;
    target.relatCode = null;
    target.showBigimage = null;
    target.showBig = null;
    target.barCodeRefresh = null;
    target.common_ad = null;
    target.xianshitima = null;
    target.Realtxianshitima = null;
    target.linear = null;
    target.image = null;
    target.payableMoney = null;
    target.toumingdu = null;
    target.serviceName = null;
    target.createAt = null;
    target.orderNumber = null;
    target.areaName = null;
    target.equipmentNum = null;
    target.equipmentPosition = null;
    target.showHideen = null;
    target.showhidenImg = null;
    target.showhidenRelat = null;
    target.addPay = null;
    target.itemview = null;
    target.dantiaolunbo = null;
    target.shanchu = null;
    target.lunxun = null;
    target.nextSubmit = null;
    target.linearDataList = null;
    target.orderPay = null;
    target.svCoupon = null;

    // Removing the listener drops the anonymous class that holds the activity, so the view no
    // longer keeps the activity reachable.
    nextSubmitView.setOnClickListener(null);
    nextSubmitView = null;

    // Superclass cleanup runs last, after this class has released everything it bound.
    super.unbind();
  }
}
