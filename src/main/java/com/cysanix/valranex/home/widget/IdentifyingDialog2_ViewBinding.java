/*
 * Wires an IdentifyingDialog2 to its inflated layout (ButterKnife loads this class by name): mCodeInput,
 * mIdentifyingIcon and mConfirm from a root view, and clicks on the code picture, confirm and
 * cancel go to the dialog's onClick.
 */
package com.cysanix.valranex.home.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.widget.StateButton;

public class IdentifyingDialog2_ViewBinding implements Unbinder {
  public IdentifyingDialog2 target;

  public View codeIconView;

  public View confirmView;

  public View cancelView;

  @UiThread
  public IdentifyingDialog2_ViewBinding(IdentifyingDialog2 target) {
    // Uses the window's decor view as the root, so getWindow() must be non-null at this point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyingDialog2_ViewBinding(final IdentifyingDialog2 target, View source) {
    this.target = target;

    target.mCodeInput = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.code_icon, "field 'mIdentifyingIcon' and method 'onClick'");
    target.mIdentifyingIcon = Utils.castView(view, R.id.code_icon, "field 'mIdentifyingIcon'", ImageView.class);
    codeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", StateButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel has no field on the dialog, so only its listener is set, and the view is held here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyingDialog2 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first means a repeated unbind throws at the guard rather than reaching views
    // that were already cleared.
    this.target = null;

    target.mCodeInput = null;
    target.mIdentifyingIcon = null;
    target.mConfirm = null;

    // Listeners are detached through these binding fields, because the dialog's own fields no
    // longer hold the views.
    codeIconView.setOnClickListener(null);
    codeIconView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
