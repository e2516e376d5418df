/*
 * Binds the goods tab's three views, the category tabs, the search box and the pages, from the
 * inflated layout when constructed, and clears them again in unbind.
 */
package com.cysanix.valranex.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.widget.ViewPagerSlide;
import com.flyco.tablayout.SlidingTabLayout;

public class ALMMHomeFragment_ViewBinding implements Unbinder {
  public ALMMHomeFragment target;

  @UiThread
  public ALMMHomeFragment_ViewBinding(ALMMHomeFragment target, View source) {
    this.target = target;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tabLayout'", SlidingTabLayout.class);
    target.edittextMall = Utils.findRequiredViewAsType(source, R.id.edittextMall, "field 'edittextMall'", TextView.class);
    target.viewpagers = Utils.findRequiredViewAsType(source, R.id.viewpagers1, "field 'viewpagers'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ALMMHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tabLayout = null;
    target.edittextMall = null;
    target.viewpagers = null;
  }
}
