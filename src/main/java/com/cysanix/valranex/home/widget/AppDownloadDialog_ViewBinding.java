/*
 * Fills AppDownloadDialog's progress text, progress bar and button fields from a root view, and
 * clears them on unbind. A second unbind throws.
 */
package com.cysanix.valranex.home.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class AppDownloadDialog_ViewBinding implements Unbinder {
  public AppDownloadDialog target;

  @UiThread
  public AppDownloadDialog_ViewBinding(AppDownloadDialog target) {
    // Searches the window's decor view, so the dialog's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppDownloadDialog_ViewBinding(AppDownloadDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has the wrong
    // type.
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btnCheck, "field 'btnCheck'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDownloadDialog target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressText = null;
    target.mProgress = null;
    target.btnCheck = null;
  }
}
