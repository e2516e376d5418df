/*
 * Looks up AppQrCodeDialog's three TextViews by id and assigns them to the dialog's public fields;
 * unbind nulls them again. No click listeners are attached here, since the dialog's own
 * setUiBeforShow() sets them.
 */
package com.cysanix.valranex.home.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class AppQrCodeDialog_ViewBinding implements Unbinder {
  public AppQrCodeDialog target;

  @UiThread
  public AppQrCodeDialog_ViewBinding(AppQrCodeDialog target) {
    // Searches the dialog window's decor view for the three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppQrCodeDialog_ViewBinding(AppQrCodeDialog target, View source) {
    this.target = target;

    target.baocunImg = Utils.findOptionalViewAsType(source, R.id.baocunImg, "field 'baocunImg'", TextView.class);
    target.erweima = Utils.findOptionalViewAsType(source, R.id.erweima, "field 'erweima'", TextView.class);
    target.quxiao = Utils.findOptionalViewAsType(source, R.id.quxiao, "field 'quxiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppQrCodeDialog target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.baocunImg = null;
    target.erweima = null;
    target.quxiao = null;
  }
}
