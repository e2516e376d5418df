/*
 * Binds the six ad-related views of LaundryHomeActivity by resource id, including a
 * com.tencent.smtt WebView, and nulls them again on unbind. Every lookup is required, so a missing
 * id or a view of another type makes construction throw. A second unbind throws
 * IllegalStateException, since target is cleared the first time.
 */
package com.cysanix.valranex.laundrydc.activity;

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
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryHomeActivity_ViewBinding(LaundryHomeActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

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
