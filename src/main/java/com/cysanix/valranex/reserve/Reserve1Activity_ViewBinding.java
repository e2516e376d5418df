/*
 * Sets the target activity's mWebView during construction, from a call given the source view and
 * R.id.webView. On unbind it nulls that field and then lets the base binding release its own
 * state.
 */
package com.cysanix.valranex.reserve;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class Reserve1Activity_ViewBinding extends BaseActivity_ViewBinding {
  public Reserve1Activity target;

  @UiThread
  public Reserve1Activity_ViewBinding(Reserve1Activity target) {
    // With no source view given, the window's decor view is used as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Reserve1Activity_ViewBinding(Reserve1Activity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    Reserve1Activity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
