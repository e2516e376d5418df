/*
 * Fills six view fields of an IntegralTaskPageActivity from a source view hierarchy and later
 * clears them again. The one-argument constructor uses the activity window's decor view as that
 * source, so the whole window is searched. The two-argument constructor runs the base binding
 * first, then assigns each field from Utils.findRequiredViewAsType, giving the resource id, a field
 * description and the expected view class. unbind() may run only once: it drops the target, nulls
 * the same fields and then hands over to the base class.
 */
package com.cysanix.valranex.integraltask;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class IntegralTaskPageActivity_ViewBinding extends BaseActivity_ViewBinding {
  public IntegralTaskPageActivity target;

  @UiThread
  public IntegralTaskPageActivity_ViewBinding(IntegralTaskPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralTaskPageActivity_ViewBinding(IntegralTaskPageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topinent = Utils.findRequiredViewAsType(source, R.id.topinent, "field 'topinent'", LinearLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.adViewImg = Utils.findRequiredViewAsType(source, R.id.adViewImg, "field 'adViewImg'", ImageView.class);
    target.adTencent = Utils.findRequiredViewAsType(source, R.id.adTencent, "field 'adTencent'", LinearLayout.class);
    target.guanbiAd = Utils.findRequiredViewAsType(source, R.id.guanbiAd, "field 'guanbiAd'", ImageView.class);
    target.AdRelatNew = Utils.findRequiredViewAsType(source, R.id.AdRelatNew, "field 'AdRelatNew'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IntegralTaskPageActivity target = this.target;
    // A second call finds target already null and throws, so teardown can never run twice on one
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topinent = null;
    target.linear = null;
    target.adViewImg = null;
    target.adTencent = null;
    target.guanbiAd = null;
    target.AdRelatNew = null;

    // The base teardown runs last, after this class has released its own fields.
    super.unbind();
  }
}
