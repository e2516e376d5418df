/*
 * Fills a TxtWebViewActivity's webview field from its view tree and clears it again on unbind; the
 * base binding sets up first and tears down last, around this class's own field.
 */
package com.cysanix.valranex.h5web;

import android.view.View;

import androidx.annotation.UiThread;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

import butterknife.internal.Utils;

public class TxtWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  public TxtWebViewActivity target;

  @UiThread
  public TxtWebViewActivity_ViewBinding(TxtWebViewActivity target) {
    // Without an explicit root, the window's decor view is the root searched for R.id.webview.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxtWebViewActivity_ViewBinding(TxtWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    TxtWebViewActivity target = this.target;
    // Target is cleared before the field, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    super.unbind();
  }
}
