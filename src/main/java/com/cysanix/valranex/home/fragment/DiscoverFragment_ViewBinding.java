/*
 * Binds the fragment's two views, mWebGroup as a FrameLayout and mV as a plain View, from the
 * inflated layout when constructed, and clears them again in unbind.
 */
package com.cysanix.valranex.home.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  public DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;
    target.mWebGroup = Utils.findRequiredViewAsType(source, R.id.discover_web, "field 'mWebGroup'", FrameLayout.class);
    target.mV = Utils.findRequiredView(source, R.id.v, "field 'mV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
		this.target = null;

		target.mWebGroup = null;
		target.mV = null;
    }
  }
}
