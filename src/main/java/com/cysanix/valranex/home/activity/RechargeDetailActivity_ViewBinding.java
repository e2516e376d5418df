/*
 * Binds the activity's pager and tab strip fields to views from the layout, looking them up in the
 * given root view or, with one argument, in the window's decor view. unbind clears those fields
 * and the stored target; a second call throws IllegalStateException because the target is already
 * null.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class RechargeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  public RechargeDetailActivity target;

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    RechargeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTab = null;

    super.unbind();
  }
}
