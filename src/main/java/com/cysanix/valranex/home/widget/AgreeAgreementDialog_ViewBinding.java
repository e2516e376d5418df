/*
 * Wires AgreeAgreementDialog's views from a root view: both buttons get debounced click listeners
 * that call the dialog's onClick, and the WebView field is filled in. unbind reverses this by
 * clearing the fields and listeners.
 */
package com.cysanix.valranex.home.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class AgreeAgreementDialog_ViewBinding implements Unbinder {
  public AgreeAgreementDialog target;

  public View refuseView;
  public View agreeView;


  @UiThread
  public AgreeAgreementDialog_ViewBinding(AgreeAgreementDialog target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeAgreementDialog_ViewBinding(AgreeAgreementDialog target, View source) {
    this.target = target;

    // Fails with an exception naming the field and method if the refuse view is missing.
    View view1 = Utils.findRequiredView(source, R.id.refuse, "field 'mNo' and method 'onClick'");
    target.mNo = Utils.castView(view1, R.id.refuse, "field 'mNo'", TextView.class);
    refuseView = view1;
    // Both buttons share one handler; the debouncing listener drops clicks that arrive too close
    // together.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View view2 = Utils.findRequiredView(source, R.id.agree, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view2, R.id.agree, "field 'mConfirm'", TextView.class);
    agreeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The WebView must exist and be a WebView, otherwise binding fails.
    target.agree_agreement_webview = Utils.findRequiredViewAsType(source, R.id.agree_agreement_webview, "field 'agree_agreement_webview'", WebView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeAgreementDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNo = null;
    target.mConfirm = null;

    target.agree_agreement_webview = null;

    // Removing the listeners keeps the views from holding references back to the dialog.
    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;

  }
}
