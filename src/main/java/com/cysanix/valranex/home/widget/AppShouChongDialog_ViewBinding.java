/*
 * Binds AppShouChongDialog's hint, cancel and confirm views and routes clicks on both buttons to
 * the dialog's onClick. The clicked views are kept in cancelView and confirmView, so unbind can
 * detach their listeners as well as clear the dialog's fields. Both listeners call the same
 * onClick, which tells the buttons apart by id.
 */
package com.cysanix.valranex.home.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class AppShouChongDialog_ViewBinding implements Unbinder {
  public AppShouChongDialog target;

  public View cancelView;
  public View confirmView;

  @UiThread
  public AppShouChongDialog_ViewBinding(AppShouChongDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShouChongDialog_ViewBinding(final AppShouChongDialog target, View source) {
    this.target = target;

    target.mHintText = Utils.findOptionalViewAsType(source, R.id.hint_text, "field 'mHintText'", TextView.class);
    // A plain findView followed by castView is used because the untyped view is also needed to
    // attach the listener.
    View view = Utils.findRequiredView(source, R.id.cancel, "field 'mNo' and method 'onClick'");
    target.mNo = Utils.castView(view, R.id.cancel, "field 'mNo'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener filters taps that come too close together before doClick runs;
    // onClick adds its own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShouChongDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mHintText = null;
    target.mNo = null;
    target.mConfirm = null;

    // Detaching the listeners drops their references to target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
