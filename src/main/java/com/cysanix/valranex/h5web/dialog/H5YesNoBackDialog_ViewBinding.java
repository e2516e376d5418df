/*
 * Fills the four @BindView fields of an H5YesNoBackDialog from the views with matching ids under a
 * root view, and nulls them on unbind; a second unbind throws.
 */
package com.cysanix.valranex.h5web.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class H5YesNoBackDialog_ViewBinding implements Unbinder {
  public H5YesNoBackDialog target;

  @UiThread
  public H5YesNoBackDialog_ViewBinding(H5YesNoBackDialog target) {
    // The dialog window's decor view is the root when none is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5YesNoBackDialog_ViewBinding(H5YesNoBackDialog target, View source) {
    this.target = target;

    target.scanGoodsTitle = Utils.findRequiredViewAsType(source, R.id.scanGoodsTitle, "field 'scanGoodsTitle'", TextView.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btnScan, "field 'btnScan'", TextView.class);
    target.btnGoodsGo = Utils.findRequiredViewAsType(source, R.id.btnGoodsGo, "field 'btnGoodsGo'", TextView.class);
    // The scanmsg field takes the view with id R.id.msg, so field and id names differ here.
    target.scanmsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'scanmsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5YesNoBackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.scanGoodsTitle = null;
    target.btnScan = null;
    target.btnGoodsGo = null;
    target.scanmsg = null;
  }
}
