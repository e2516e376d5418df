/*
 * Connects the male and female views of a GenderPickDialog to its onClick and undoes that on
 * unbind. No views are stored on the dialog itself; only this binding holds them.
 */
package com.cysanix.valranex.home.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class GenderPickDialog_ViewBinding implements Unbinder {
  public GenderPickDialog target;

  public View maleView;

  public View femaleView;

  @UiThread
  public GenderPickDialog_ViewBinding(GenderPickDialog target) {
    // The decor view root requires the dialog to have a window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenderPickDialog_ViewBinding(final GenderPickDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.male, "method 'onClick'");
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.female, "method 'onClick'");
    femaleView = view;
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
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before detaching makes a second unbind fail at the guard above rather than
    // on views that are already null.
    target = null;

    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
  }
}
