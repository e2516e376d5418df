/*
 * Binds AppUpdateDialog2's hint text and its two StateButtons, and routes taps on both buttons to
 * the dialog's single onClick, which dispatches by id. The button views are also kept in
 * cancelView and confirmView. This lets unbind remove their click listeners as well as clear the
 * dialog's fields.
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
import com.cysanix.valranex.common.widget.StateButton;

public class AppUpdateDialog2_ViewBinding implements Unbinder {
  public AppUpdateDialog2 target;

  public View cancelView;
  public View confirmView;

  @UiThread
  public AppUpdateDialog2_ViewBinding(AppUpdateDialog2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppUpdateDialog2_ViewBinding(final AppUpdateDialog2 target, View source) {
    this.target = target;

    target.mHintText = Utils.findOptionalViewAsType(source, R.id.hint_text, "field 'mHintText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.cancel, "field 'mNo' and method 'onClick'");
    // castView checks the view against StateButton, the declared type of mNo; mConfirm gets the
    // same check below.
    target.mNo = Utils.castView(view, R.id.cancel, "field 'mNo'", StateButton.class);
    cancelView = view;
    // DebouncingOnClickListener filters taps that come too close together before doClick forwards
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", StateButton.class);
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
    AppUpdateDialog2 target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mHintText = null;
    target.mNo = null;
    target.mConfirm = null;

    // Detaching each listener drops its reference to target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
