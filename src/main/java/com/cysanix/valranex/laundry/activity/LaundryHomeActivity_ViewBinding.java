/*
 * Fills the six advertising view fields of a LaundryHomeActivity, namely a WebView, an image, the
 * close and skip controls and their containers, from a source view, and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * runs the base binding before assigning each field from Utils.findRequiredViewAsType by resource
 * id and expected class. tabLayout is not bound here, because the activity looks it up itself in
 * initView. unbind() may run once.
 */
package com.cysanix.valranex.laundry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class LaundryHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LaundryHomeActivity target;

  @UiThread
  public LaundryHomeActivity_ViewBinding(LaundryHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryHomeActivity_ViewBinding(LaundryHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // webViewAd is typed as the Tencent SDK WebView, not the platform one, so the layout view must
    // be of that class.
    target.webViewAd = Utils.findRequiredViewAsType(source, R.id.webViewAd, "field 'webViewAd'", WebView.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.imageAd, "field 'imageAd'", ImageView.class);
    target.LinearAd = Utils.findRequiredViewAsType(source, R.id.LinearAd, "field 'LinearAd'", LinearLayout.class);
    target.adguanbi = Utils.findRequiredViewAsType(source, R.id.adguanbi, "field 'adguanbi'", LinearLayout.class);
    target.adtiaoguo = Utils.findRequiredViewAsType(source, R.id.adtiaoguo, "field 'adtiaoguo'", TextView.class);
    target.AdTencent = Utils.findRequiredViewAsType(source, R.id.AdTencent, "field 'AdTencent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LaundryHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second call throws above instead of reaching this point.
    this.target = null;

    target.webViewAd = null;
    target.imageAd = null;
    target.LinearAd = null;
    target.adguanbi = null;
    target.adtiaoguo = null;
    target.AdTencent = null;

    super.unbind();
  }
}
