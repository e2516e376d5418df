/*
 * Finds the tl_4 SlidingTabLayout and the vp ViewPager under a root view and stores them in
 * OrderListAllActivity's fields, clearing them on unbind. The one-argument constructor searches
 * the activity window's decor view.
 */
package com.cysanix.valranex.home.activity.order;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class OrderListAllActivity_ViewBinding extends BaseActivity_ViewBinding {
  public OrderListAllActivity target;

  @UiThread
  public OrderListAllActivity_ViewBinding(OrderListAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListAllActivity_ViewBinding(OrderListAllActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout_4 = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'tabLayout_4'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderListAllActivity target = this.target;
    // A second unbind throws because target is already null. A first call nulls both fields and
    // then lets the base binding unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout_4 = null;
    target.vp = null;

    super.unbind();
  }
}
