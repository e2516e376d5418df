/*
 * Binds HomeNoticeDialog's views from a source view and routes clicks on the toggle and the close
 * button to onViewClicked through DebouncingOnClickListener. It keeps both clickable views so that
 * unbind can detach their listeners after clearing the dialog's fields.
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

public class HomeNoticeDialog_ViewBinding implements Unbinder {
  public HomeNoticeDialog target;

  public View notNoticeView;

  public View closeNoticeView;

  @UiThread
  public HomeNoticeDialog_ViewBinding(HomeNoticeDialog target) {
    // With no explicit source, the dialog window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNoticeDialog_ViewBinding(final HomeNoticeDialog target, View source) {
    this.target = target;

    target.mNoticeWeb = Utils.findRequiredViewAsType(source, R.id.notice_web, "field 'mNoticeWeb'", MyWebView.class);
    View view;
    // not_notice is both a bound field and a click source, so the same view is cast into
    // mNotNotice and also kept in notNoticeView for unbind.
    view = Utils.findRequiredView(source, R.id.not_notice, "field 'mNotNotice' and method 'onViewClicked'");
    target.mNotNotice = Utils.castView(view, R.id.not_notice, "field 'mNotNotice'", TextView.class);
    notNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    // close_notice is not stored on the dialog; only this binder keeps it, in closeNoticeView.
    view = Utils.findRequiredView(source, R.id.close_notice, "method 'onViewClicked'");
    closeNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticeDialog target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeWeb = null;
    target.mNotNotice = null;
    target.mTitle = null;
    target.mTime = null;

    notNoticeView.setOnClickListener(null);
    notNoticeView = null;
    closeNoticeView.setOnClickListener(null);
    closeNoticeView = null;
  }
}
