/*
 * Binds AppPayCZKDialog's eight public view fields to views found by id, and clears them again on
 * unbind. No click listeners are attached here, because the dialog sets its own in
 * setUiBeforShow(). One constructor searches the dialog window's decor view; the other searches any
 * given root view.
 */
package com.cysanix.valranex.home.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class AppPayCZKDialog_ViewBinding implements Unbinder {
  public AppPayCZKDialog target;

  @UiThread
  public AppPayCZKDialog_ViewBinding(AppPayCZKDialog target) {
    // The decor view is the root of the whole dialog window, so every bound id must be somewhere
    // inside it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPayCZKDialog_ViewBinding(AppPayCZKDialog target, View source) {
    this.target = target;

    // Each id and expected class must match the layout; the description string names the field
    // being filled.
    target.progressText = Utils.findOptionalViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.czkguanbi = Utils.findOptionalViewAsType(source, R.id.czkguanbi, "field 'czkguanbi'", ImageView.class);
    target.kahao = Utils.findOptionalViewAsType(source, R.id.kahao, "field 'kahao'", TextView.class);
    target.zhanghu = Utils.findOptionalViewAsType(source, R.id.zhanghu, "field 'zhanghu'", TextView.class);
    target.quyu = Utils.findOptionalViewAsType(source, R.id.quyu, "field 'quyu'", TextView.class);
    target.submit = Utils.findOptionalViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.czkloading = Utils.findOptionalViewAsType(source, R.id.czkloading, "field 'czkloading'", ImageView.class);
    target.jine = Utils.findOptionalViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppPayCZKDialog target = this.target;
    // A second unbind throws, so each binding is cleared exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, then each field, so the dialog no longer holds any of these views.
    this.target = null;

    target.progressText = null;
    target.czkguanbi = null;
    target.kahao = null;
    target.zhanghu = null;
    target.quyu = null;
    target.submit = null;
    target.czkloading = null;
    target.jine = null;
  }
}
