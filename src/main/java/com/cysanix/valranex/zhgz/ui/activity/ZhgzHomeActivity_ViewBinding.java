/*
 * Binds the home screen's views into the ZhgzHomeActivity fields. These are the scan and back
 * bars, the two tabs with their labels and indicator views, the title, and the ad area: a WebView,
 * an ImageView, close and skip controls and containers. Every lookup is required, so this must run
 * once the activity's layout is in place. unbind clears the same fields and then lets
 * BaseActivity_ViewBinding clear its own.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

/**
 * Extends the base binding, so the fields of the base class are bound and cleared by this same
 * object.
 */
public class ZhgzHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  public ZhgzHomeActivity target;

  @UiThread
  public ZhgzHomeActivity_ViewBinding(ZhgzHomeActivity target) {
    // Searches from the window's decor view, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhgzHomeActivity_ViewBinding(ZhgzHomeActivity target, View source) {
    // The superclass binds its own fields first, against the same source view.
    super(target, source);

    this.target = target;

    target.relatScan = Utils.findRequiredViewAsType(source, R.id.relatScan, "field 'relatScan'", RelativeLayout.class);
    target.relatBack = Utils.findRequiredViewAsType(source, R.id.relatBack, "field 'relatBack'", RelativeLayout.class);
    target.zhgzsaoyisao = Utils.findRequiredViewAsType(source, R.id.zhgzsaoyisao, "field 'zhgzsaoyisao'", ImageView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", RelativeLayout.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", RelativeLayout.class);
    target.tab1txt = Utils.findRequiredViewAsType(source, R.id.tab1txt, "field 'tab1txt'", TextView.class);
    // tab1view and tab2view are fetched without a type argument, so any view class is accepted for
    // these two ids.
    target.tab1view = Utils.findRequiredView(source, R.id.tab1view, "field 'tab1view'");
    target.tab2txt = Utils.findRequiredViewAsType(source, R.id.tab2txt, "field 'tab2txt'", TextView.class);
    target.tab2view = Utils.findRequiredView(source, R.id.tab2view, "field 'tab2view'");
    target.laundry_title = Utils.findRequiredViewAsType(source, R.id.laundry_title, "field 'laundry_title'", TextView.class);
    target.webViewAd = Utils.findRequiredViewAsType(source, R.id.webViewAd, "field 'webViewAd'", WebView.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.imageAd, "field 'imageAd'", ImageView.class);
    target.LinearAd = Utils.findRequiredViewAsType(source, R.id.LinearAd, "field 'LinearAd'", LinearLayout.class);
    target.adguanbi = Utils.findRequiredViewAsType(source, R.id.adguanbi, "field 'adguanbi'", LinearLayout.class);
    target.adtiaoguo = Utils.findRequiredViewAsType(source, R.id.adtiaoguo, "field 'adtiaoguo'", TextView.class);
    target.AdTencent = Utils.findRequiredViewAsType(source, R.id.AdTencent, "field 'AdTencent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZhgzHomeActivity target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relatScan = null;
    target.relatBack = null;
    target.zhgzsaoyisao = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab1txt = null;
    target.tab1view = null;
    target.tab2txt = null;
    target.tab2view = null;
    target.laundry_title = null;
    target.webViewAd = null;
    target.imageAd = null;
    target.LinearAd = null;
    target.adguanbi = null;
    target.adtiaoguo = null;
    target.AdTencent = null;

    // Called last, so this class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
