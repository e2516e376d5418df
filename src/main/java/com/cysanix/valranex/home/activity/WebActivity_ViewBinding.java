/*
 * Binds the WebActivity's mWebGroup LinearLayout from a root view and clears it again on unbind.
 * The one-argument constructor searches the activity window's decor view as that root. Unbind may
 * run only once: it nulls target first, so a second call throws, and the superclass then unbinds
 * its own views.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebGroup = Utils.findRequiredViewAsType(source, R.id.web_group, "field 'mWebGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebGroup = null;

    super.unbind();
  }
}
