/*
 * Connects QuLockTakeActivity's public view fields to the views in its inflated layout, and clears
 * them again. The one-argument constructor searches the window's decor view, so it must run after
 * the content view is set. The two-argument constructor looks up each id under the given root and
 * checks the view's type. unbind nulls every field and the stored target, which is why a second
 * call throws.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class QuLockTakeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public QuLockTakeActivity target;

  @UiThread
  public QuLockTakeActivity_ViewBinding(QuLockTakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuLockTakeActivity_ViewBinding(QuLockTakeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup resolves the id under source as the stated class. The quoted string names the
    // field being bound.
    target.erweima = Utils.findOptionalViewAsType(source, R.id.erweima, "field 'erweima'", ImageView.class);
    target.weizhi = Utils.findOptionalViewAsType(source, R.id.weizhi, "field 'weizhi'", TextView.class);
    target.daxiao = Utils.findOptionalViewAsType(source, R.id.daxiao, "field 'daxiao'", TextView.class);
    target.quhuoren = Utils.findOptionalViewAsType(source, R.id.quhuoren, "field 'quhuoren'", TextView.class);
    target.dianhua = Utils.findOptionalViewAsType(source, R.id.dianhua, "field 'dianhua'", TextView.class);
    target.feiyong = Utils.findOptionalViewAsType(source, R.id.feiyong, "field 'feiyong'", TextView.class);
    target.createDate = Utils.findOptionalViewAsType(source, R.id.createDate, "field 'createDate'", TextView.class);
    target.endDate = Utils.findOptionalViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
    target.payType = Utils.findOptionalViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.datetime = Utils.findOptionalViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
  }

  @Override
  public void unbind() {
    QuLockTakeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared. super.unbind runs last, so
    // the base class releases its own bindings after this subclass.
    this.target = null;

    target.erweima = null;
    target.weizhi = null;
    target.daxiao = null;
    target.quhuoren = null;
    target.dianhua = null;
    target.feiyong = null;
    target.createDate = null;
    target.endDate = null;
    target.payType = null;
    target.datetime = null;

    super.unbind();
  }
}
