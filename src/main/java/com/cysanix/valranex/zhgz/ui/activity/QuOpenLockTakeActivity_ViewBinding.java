/*
 * Binds QuOpenLockTakeActivity's ten public view fields to the views in its layout, and releases
 * them again. The single-argument constructor uses the window's decor view as the root, so it
 * needs the content view to be in place. The two-argument constructor resolves each id under that
 * root with a type check. unbind clears the fields and the stored target, so calling it a second
 * time throws IllegalStateException.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class QuOpenLockTakeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public QuOpenLockTakeActivity target;

  @UiThread
  public QuOpenLockTakeActivity_ViewBinding(QuOpenLockTakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuOpenLockTakeActivity_ViewBinding(QuOpenLockTakeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findViewAsType looks up each id under source as the given class. The quoted text names the
    // field it fills.
    target.erweima = Utils.findOptionalViewAsType(source, R.id.erweima, "field 'erweima'", ImageView.class);
    target.weizhi = Utils.findOptionalViewAsType(source, R.id.weizhi, "field 'weizhi'", TextView.class);
    target.quhuoren = Utils.findOptionalViewAsType(source, R.id.quhuoren, "field 'quhuoren'", TextView.class);
    target.daxiao = Utils.findOptionalViewAsType(source, R.id.daxiao, "field 'daxiao'", TextView.class);
    target.dianhua = Utils.findOptionalViewAsType(source, R.id.dianhua, "field 'dianhua'", TextView.class);
    target.feiyong = Utils.findOptionalViewAsType(source, R.id.feiyong, "field 'feiyong'", TextView.class);
    target.createDate = Utils.findOptionalViewAsType(source, R.id.createDate, "field 'createDate'", TextView.class);
    target.endDate = Utils.findOptionalViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
    target.payType = Utils.findOptionalViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.datetime = Utils.findOptionalViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
  }

  @Override
  public void unbind() {
    QuOpenLockTakeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, then each view field. super.unbind runs last so the base
    // class releases its bindings after this one.
    this.target = null;

    target.erweima = null;
    target.weizhi = null;
    target.quhuoren = null;
    target.daxiao = null;
    target.dianhua = null;
    target.feiyong = null;
    target.createDate = null;
    target.endDate = null;
    target.payType = null;
    target.datetime = null;

    super.unbind();
  }
}
