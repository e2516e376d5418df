/*
 * Binds the BgjActivity screen's view fields and its single click handler on top of the base
 * activity binding. Constructing with only the activity searches from its window's decor view; the
 * two-argument form accepts any root view. nextSubmit is the only view that gets a listener, and
 * its raw view is kept in nextSubmitView so unbind can detach it. unbind clears the fields,
 * removes that listener and then calls the base unbind, and it may run only once.
 */
package com.cysanix.valranex.bgj.activity;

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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.WebView;

/**
 * Extends BaseActivity_ViewBinding: that class's constructor runs before the lookups here, and its
 * unbind runs after this class's own clearing.
 */
public class BgjActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity being bound. It is set after super returns, and unbind nulls it first and
   * reads a null as already unbound.
   */
  public BgjActivity target;

  /**
   * Raw nextSubmit view. It is kept apart from target.nextSubmit because unbind nulls that field
   * and this.target before removing the click listener.
   */
  public View nextSubmitView;

  @UiThread
  public BgjActivity_ViewBinding(BgjActivity target) {
    // The decor view is the search root, so the whole window hierarchy is searched. The activity's
    // layout needs to be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BgjActivity_ViewBinding(BgjActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup names the field it fills and the class to cast to. The activity's fields are
    // assigned directly, so they must be visible to this package.
    target.common_ad = Utils.findRequiredViewAsType(source, R.id.common_ad, "field 'common_ad'", CommonAdView.class);
    target.relatBack = Utils.findRequiredViewAsType(source, R.id.relatBack, "field 'relatBack'", RelativeLayout.class);
    target.relatScan = Utils.findRequiredViewAsType(source, R.id.relatScan, "field 'relatScan'", RelativeLayout.class);
    target.addLinear = Utils.findRequiredViewAsType(source, R.id.addLinear, "field 'addLinear'", LinearLayout.class);
    target.shebeiNo = Utils.findRequiredViewAsType(source, R.id.shebeiNo, "field 'shebeiNo'", TextView.class);
    target.shebeiweizhi = Utils.findRequiredViewAsType(source, R.id.shebeiweizhi, "field 'shebeiweizhi'", TextView.class);
    target.yunyingshang = Utils.findRequiredViewAsType(source, R.id.yunyingshang, "field 'yunyingshang'", TextView.class);
    target.openClose = Utils.findRequiredViewAsType(source, R.id.openClose, "field 'openClose'", ImageView.class);
    // The id home_refresh differs from the field name mHomeRefresh, and the description string
    // carries the field name.
    target.mHomeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'mHomeRefresh'", com.scwang.smartrefresh.layout.SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.zuixinshiyong = Utils.findRequiredViewAsType(source, R.id.zuixinshiyong, "field 'zuixinshiyong'", TextView.class);
    target.xianshitima = Utils.findRequiredViewAsType(source, R.id.xianshitima, "field 'xianshitima'", ImageView.class);
    target.Realtxianshitima = Utils.findRequiredViewAsType(source, R.id.Realtxianshitima, "field 'Realtxianshitima'", RelativeLayout.class);
    target.bgjactivity_title = Utils.findRequiredViewAsType(source, R.id.bgjactivity_title, "field 'bgjactivity_title'", TextView.class);
    // webViewAd is typed as com.tencent.smtt.sdk.WebView, not android.webkit.WebView, so the
    // layout must supply that class for this id.
    target.webViewAd = Utils.findRequiredViewAsType(source, R.id.webViewAd, "field 'webViewAd'", WebView.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.imageAd, "field 'imageAd'", ImageView.class);
    target.LinearAd = Utils.findRequiredViewAsType(source, R.id.LinearAd, "field 'LinearAd'", LinearLayout.class);
    target.AdTencent = Utils.findRequiredViewAsType(source, R.id.AdTencent, "field 'AdTencent'", LinearLayout.class);
    target.adguanbi = Utils.findRequiredViewAsType(source, R.id.adguanbi, "field 'adguanbi'", LinearLayout.class);
    target.adtiaoguo = Utils.findRequiredViewAsType(source, R.id.adtiaoguo, "field 'adtiaoguo'", TextView.class);
    target.relat_code = Utils.findRequiredViewAsType(source, R.id.relat_code, "field 'relat_code'", LinearLayout.class);
    target.orderPay = Utils.findRequiredViewAsType(source, R.id.orderPay, "field 'orderPay'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.toumingdu = Utils.findRequiredViewAsType(source, R.id.toumingdu, "field 'toumingdu'", LinearLayout.class);
    target.createAt = Utils.findRequiredViewAsType(source, R.id.createAt, "field 'createAt'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", TextView.class);
    target.equipmentNum = Utils.findRequiredViewAsType(source, R.id.equipmentNum, "field 'equipmentNum'", TextView.class);
    target.equipmentPosition = Utils.findRequiredViewAsType(source, R.id.equipmentPosition, "field 'equipmentPosition'", TextView.class);
    target.payableMoney = Utils.findRequiredViewAsType(source, R.id.payableMoney, "field 'payableMoney'", TextView.class);
    target.areaName = Utils.findRequiredViewAsType(source, R.id.areaName, "field 'areaName'", TextView.class);
    target.addPay = Utils.findRequiredViewAsType(source, R.id.addPay, "field 'addPay'", LinearLayout.class);
    // nextSubmit is first fetched untyped because the same view serves both as a field and as the
    // listener host. castView then converts it for the field.
    View view = Utils.findRequiredView(source, R.id.nextSubmit, "field 'nextSubmit' and method 'onClick'");
    target.nextSubmit = Utils.castView(view, R.id.nextSubmit, "field 'nextSubmit'", AppCompatButton.class);
    nextSubmitView = view;
    // ButterKnife's debouncing listener drops clicks that follow too closely on an earlier one, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, not this.target, so the listener keeps
        // the activity reachable until unbind removes it.
        target.onClick(v);
      }
    });
    // None of the remaining lookups attach listeners. svCoupon is bound from id sv_coupon, another
    // case where the id and field names differ.
    target.showHideen = Utils.findRequiredViewAsType(source, R.id.showHideen, "field 'showHideen'", LinearLayout.class);
    target.showhidenRelat = Utils.findRequiredViewAsType(source, R.id.showhidenRelat, "field 'showhidenRelat'", RelativeLayout.class);
    target.showhidenImg = Utils.findRequiredViewAsType(source, R.id.showhidenImg, "field 'showhidenImg'", ImageView.class);
    target.linearDataList = Utils.findRequiredViewAsType(source, R.id.linearDataList, "field 'linearDataList'", LinearLayout.class);
    target.lunxun = Utils.findRequiredViewAsType(source, R.id.lunxun, "field 'lunxun'", RelativeLayout.class);
    target.dantiaolunbo = Utils.findRequiredViewAsType(source, R.id.dantiaolunbo, "field 'dantiaolunbo'", TextView.class);
    target.itemview = Utils.findRequiredViewAsType(source, R.id.itemview, "field 'itemview'", CarouselView.class);
    target.shanchu = Utils.findRequiredViewAsType(source, R.id.shanchu, "field 'shanchu'", LinearLayout.class);
    target.svCoupon = Utils.findRequiredViewAsType(source, R.id.sv_coupon, "field 'svCoupon'", SelectCouponAndCreditView.class);
  }

  @Override
  public void unbind() {
    BgjActivity target = this.target;
    // A repeated call throws here, before it reaches nextSubmitView, which would be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, including nextSubmit. The listener itself is
    // removed below through nextSubmitView.
    target.common_ad = null;
    target.relatBack = null;
    target.relatScan = null;
    target.addLinear = null;
    target.shebeiNo = null;
    target.shebeiweizhi = null;
    target.yunyingshang = null;
    target.openClose = null;
    target.mHomeRefresh = null;
    target.header = null;
    target.zuixinshiyong = null;
    target.xianshitima = null;
    target.Realtxianshitima = null;
    target.bgjactivity_title = null;
    target.webViewAd = null;
    target.imageAd = null;
    target.LinearAd = null;
    target.AdTencent = null;
    target.adguanbi = null;
    target.adtiaoguo = null;
    target.relat_code = null;
    target.orderPay = null;
    target.image = null;
    target.toumingdu = null;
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
    target.linearDataList = null;
    target.lunxun = null;
    target.dantiaolunbo = null;
    target.itemview = null;
    target.shanchu = null;
    target.svCoupon = null;

    // Removing the listener releases the anonymous class's reference to the activity. It must
    // happen before nextSubmitView is nulled.
    nextSubmitView.setOnClickListener(null);
    nextSubmitView = null;

    // The base bindings are released last, after this class has finished with its own fields.
    super.unbind();
  }
}
