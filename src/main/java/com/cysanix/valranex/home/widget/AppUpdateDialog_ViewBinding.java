/*
 * Wires an AppUpdateDialog to its layout. The constructor looks up the hint text, cancel, confirm
 * and version views under a root view and stores them in the dialog's fields. Clicks on cancel and
 * confirm go to the dialog's onClick with the clicked view. unbind reverses this once, nulling the
 * dialog fields and detaching both listeners.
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

public class AppUpdateDialog_ViewBinding implements Unbinder {
  public AppUpdateDialog target;

  public View cancelView;

  public View confirmView;

  @UiThread
  public AppUpdateDialog_ViewBinding(AppUpdateDialog target) {
    // The one-argument form uses the dialog window's decor view as the lookup root, so getWindow()
    // must be non-null when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppUpdateDialog_ViewBinding(final AppUpdateDialog target, View source) {
    this.target = target;

    target.mHintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'mHintText'", TextView.class);
    View view;
    // The same View is kept twice: it is cast into mNo for the dialog and held in cancelView, so
    // unbind can still remove its listener after mNo is cleared.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mNo' and method 'onClick'");
    target.mNo = Utils.castView(view, R.id.cancel, "field 'mNo'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppUpdateDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes a second unbind call hit the guard above instead
    // of touching views that are already null.
    this.target = null;

    target.mHintText = null;
    target.mNo = null;
    target.mConfirm = null;
    target.version = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
