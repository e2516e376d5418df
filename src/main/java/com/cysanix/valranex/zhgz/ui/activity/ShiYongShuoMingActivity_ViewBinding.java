/*
 * Finds the smtt WebView with id webview in the activity's layout and stores it in mNoticeWeb.
 * unbind clears that field and the target, and throws if called a second time.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class ShiYongShuoMingActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ShiYongShuoMingActivity target;

  @UiThread
  public ShiYongShuoMingActivity_ViewBinding(ShiYongShuoMingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiYongShuoMingActivity_ViewBinding(ShiYongShuoMingActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup is typed to the smtt WebView class, so the layout's webview element must be that
    // class.
    target.mNoticeWeb = Utils.findOptionalViewAsType(source, R.id.webview, "field 'mNoticeWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    ShiYongShuoMingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeWeb = null;

    super.unbind();
  }
}
