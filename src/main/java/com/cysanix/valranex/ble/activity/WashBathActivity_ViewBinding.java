/*
 * Binds the WashBathActivity screen's views into the activity's fields on top of the base activity
 * binding, and wires the nextSubmit button to the activity's onClick. The one-argument constructor
 * uses the window's decor view as the lookup root, while the two-argument one accepts any root.
 * unbind reverses the work: it refuses a second call, nulls every field and detaches the click
 * listener, then lets the base binding clear its own part.
 */
package com.cysanix.valranex.ble.activity;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class WashBathActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind uses its null value to detect a repeated call.
   */
  public WashBathActivity target;

  /**
   * Kept apart from target.nextSubmit because unbind nulls the activity field first but still
   * needs the view afterwards to remove its click listener.
   */
  public android.view.View nextSubmitView;

  /**
   * Searches the whole window, so the ids below can only be found if the activity's content has
   * already been set when this runs.
   */
  @androidx.annotation.UiThread
  public WashBathActivity_ViewBinding(WashBathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Calls the base binding first, so its fields are bound before this class's. Every id must then
   * resolve under source to a view of the stated class, because each result goes straight into a
   * typed activity field.
   */
  @androidx.annotation.UiThread
  public WashBathActivity_ViewBinding(WashBathActivity target, android.view.View source) {
    super(target, source);
    this.target = target;
    target.common_ad = Utils.findRequiredViewAsType(source, R.id.common_ad, "field 'common_ad'", com.cysanix.valranex.home.widget.CommonAdView.class);
    // Several fields are named differently from their ids: toolbar, relatScan, mHomeRefresh and
    // svCoupon come from wash_bath_toolbar, wash_bath_img_scan, home_refresh and sv_coupon.
    // Renaming either side therefore means editing it here too.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.wash_bath_toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    target.relatScan = Utils.findRequiredViewAsType(source, R.id.wash_bath_img_scan, "field 'relatScan'", android.widget.ImageView.class);
    target.addLinear = Utils.findRequiredViewAsType(source, R.id.addLinear, "field 'addLinear'", android.widget.LinearLayout.class);
    target.shebeiNo = Utils.findRequiredViewAsType(source, R.id.shebeiNo, "field 'shebeiNo'", android.widget.TextView.class);
    target.yunyingshang = Utils.findRequiredViewAsType(source, R.id.yunyingshang, "field 'yunyingshang'", android.widget.TextView.class);
    target.shebeiweizhi = Utils.findRequiredViewAsType(source, R.id.shebeiweizhi, "field 'shebeiweizhi'", android.widget.TextView.class);
    target.openClose = Utils.findRequiredViewAsType(source, R.id.openClose, "field 'openClose'", android.widget.ImageView.class);
    target.mHomeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'mHomeRefresh'", com.scwang.smartrefresh.layout.SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", com.scwang.smartrefresh.layout.header.ClassicsHeader.class);
    target.zuixinshiyong = Utils.findRequiredViewAsType(source, R.id.zuixinshiyong, "field 'zuixinshiyong'", android.widget.TextView.class);
    // webViewAd is the WebView class from the com.tencent.smtt.sdk package, not the platform
    // android.webkit.WebView, so the layout must declare that same class.
    target.webViewAd = Utils.findRequiredViewAsType(source, R.id.webViewAd, "field 'webViewAd'", com.tencent.smtt.sdk.WebView.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.imageAd, "field 'imageAd'", android.widget.ImageView.class);
    target.LinearAd = Utils.findRequiredViewAsType(source, R.id.LinearAd, "field 'LinearAd'", android.widget.LinearLayout.class);
    target.AdTencent = Utils.findRequiredViewAsType(source, R.id.AdTencent, "field 'AdTencent'", android.widget.LinearLayout.class);
    target.adguanbi = Utils.findRequiredViewAsType(source, R.id.adguanbi, "field 'adguanbi'", android.widget.LinearLayout.class);
    target.adtiaoguo = Utils.findRequiredViewAsType(source, R.id.adtiaoguo, "field 'adtiaoguo'", android.widget.TextView.class);
    target.relat_code = Utils.findRequiredViewAsType(source, R.id.relat_code, "field 'relat_code'", android.widget.LinearLayout.class);
    target.orderPay = Utils.findRequiredViewAsType(source, R.id.orderPay, "field 'orderPay'", android.widget.LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", android.widget.ImageView.class);
    target.toumingdu = Utils.findRequiredViewAsType(source, R.id.toumingdu, "field 'toumingdu'", android.widget.LinearLayout.class);
    target.createAt = Utils.findRequiredViewAsType(source, R.id.createAt, "field 'createAt'", android.widget.TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", android.widget.TextView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", android.widget.TextView.class);
    target.equipmentNum = Utils.findRequiredViewAsType(source, R.id.equipmentNum, "field 'equipmentNum'", android.widget.TextView.class);
    target.equipmentPosition = Utils.findRequiredViewAsType(source, R.id.equipmentPosition, "field 'equipmentPosition'", android.widget.TextView.class);
    target.payableMoney = Utils.findRequiredViewAsType(source, R.id.payableMoney, "field 'payableMoney'", android.widget.TextView.class);
    target.areaName = Utils.findRequiredViewAsType(source, R.id.areaName, "field 'areaName'", android.widget.TextView.class);
    target.addPay = Utils.findRequiredViewAsType(source, R.id.addPay, "field 'addPay'", android.widget.LinearLayout.class);
    // nextSubmit needs both a field and a listener, so it is bound in two steps. The untyped view
    // is fetched once, cast for the field, and then reused for setOnClickListener and for
    // nextSubmitView.
    android.view.View view = Utils.findRequiredView(source, R.id.nextSubmit, "field 'nextSubmit' and method 'onClick'");
    target.nextSubmit = Utils.castView(view, R.id.nextSubmit, "field 'nextSubmit'", androidx.appcompat.widget.AppCompatButton.class);
    this.nextSubmitView = view;
    // Butterknife's DebouncingOnClickListener ignores further clicks until a re-enable it posts to
    // the main thread has run, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        // Forwards the clicked view to the activity's onClick; nextSubmit is the only view this
        // class routes there.
        target.onClick(v);
      }
    });
    // This class attaches no listener to any of the views bound from here on.
    target.showHideen = Utils.findRequiredViewAsType(source, R.id.showHideen, "field 'showHideen'", android.widget.LinearLayout.class);
    target.showhidenRelat = Utils.findRequiredViewAsType(source, R.id.showhidenRelat, "field 'showhidenRelat'", android.widget.RelativeLayout.class);
    target.showhidenImg = Utils.findRequiredViewAsType(source, R.id.showhidenImg, "field 'showhidenImg'", android.widget.ImageView.class);
    target.linearDataList = Utils.findRequiredViewAsType(source, R.id.linearDataList, "field 'linearDataList'", android.widget.LinearLayout.class);
    target.lunxun = Utils.findRequiredViewAsType(source, R.id.lunxun, "field 'lunxun'", android.widget.RelativeLayout.class);
    target.dantiaolunbo = Utils.findRequiredViewAsType(source, R.id.dantiaolunbo, "field 'dantiaolunbo'", android.widget.TextView.class);
    target.itemview = Utils.findRequiredViewAsType(source, R.id.itemview, "field 'itemview'", com.cysanix.valranex.home.widget.CarouselView.class);
    target.shanchu = Utils.findRequiredViewAsType(source, R.id.shanchu, "field 'shanchu'", android.widget.LinearLayout.class);
    target.Realtxianshitima = Utils.findRequiredViewAsType(source, R.id.Realtxianshitima, "field 'Realtxianshitima'", android.widget.RelativeLayout.class);
    target.AddLinearTxt = Utils.findRequiredViewAsType(source, R.id.AddLinearTxt, "field 'AddLinearTxt'", android.widget.LinearLayout.class);
    target.ScAddLinearTxt = Utils.findRequiredViewAsType(source, R.id.ScAddLinearTxt, "field 'ScAddLinearTxt'", androidx.core.widget.NestedScrollView.class);
    target.reacycMoney = Utils.findRequiredViewAsType(source, R.id.reacycMoney, "field 'reacycMoney'", androidx.recyclerview.widget.RecyclerView.class);
    target.svCoupon = Utils.findRequiredViewAsType(source, R.id.sv_coupon, "field 'svCoupon'", com.cysanix.valranex.coupon.SelectCouponAndCreditView.class);
  }

  /**
   * Overrides the base unbind and calls it last, so the base binding's fields are cleared after
   * this class's own.
   */
  @Override
  public void unbind() {
    // Copied to a local so the activity stays reachable while its fields are nulled after
    // this.target is cleared.
    WashBathActivity target = this.target;
    // A repeated unbind throws here before anything else runs, including super.unbind, so the base
    // binding is never cleared twice through this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Every field the constructor assigned is nulled, nextSubmit included, and a binding added
    // above needs a matching line here.
    target.common_ad = null;
    target.toolbar = null;
    target.relatScan = null;
    target.addLinear = null;
    target.shebeiNo = null;
    target.yunyingshang = null;
    target.shebeiweizhi = null;
    target.openClose = null;
    target.mHomeRefresh = null;
    target.header = null;
    target.zuixinshiyong = null;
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
    target.Realtxianshitima = null;
    target.AddLinearTxt = null;
    target.ScAddLinearTxt = null;
    target.reacycMoney = null;
    target.svCoupon = null;
    // The anonymous listener captures the activity through target, so it is removed from the view
    // too; nulling only the field would leave the button still calling into the activity.
    this.nextSubmitView.setOnClickListener(null);
    this.nextSubmitView = null;
    // Runs last, after this class's fields and listener are gone, which mirrors the constructor
    // calling super first.
    super.unbind();
  }
}
