/*
 * Wires MzNoticeDialog's five fields to their views and routes clicks on the toggle and the
 * confirm button to onViewClicked. The two clickable views are also kept in fields of their own.
 * That lets unbind remove their listeners after clearing the dialog's fields. unbind may run only
 * once.
 */
package com.cysanix.valranex.zhgz.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.tencent.smtt.sdk.WebView;

public class MzNoticeDialog_ViewBinding implements Unbinder {
  public MzNoticeDialog target;

  public View notNoticeView;

  public View closeNoticeView;

  @UiThread
  public MzNoticeDialog_ViewBinding(MzNoticeDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MzNoticeDialog_ViewBinding(final MzNoticeDialog target, View source) {
    this.target = target;

    View view;
    // The clickable views are looked up untyped first, so the same reference can be kept for
    // listener removal, then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.not_notice, "field 'mNotNotice' and method 'onViewClicked'");
    target.mNotNotice = Utils.castView(view, R.id.not_notice, "field 'mNotNotice'", TextView.class);
    notNoticeView = view;
    // Both listeners call the same method, which tells the two views apart by id.
    // DebouncingOnClickListener filters repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mNoticeWeb = Utils.findRequiredViewAsType(source, R.id.notice_web, "field 'mNoticeWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.close_notice, "field 'close_notice' and method 'onViewClicked'");
    target.close_notice = Utils.castView(view, R.id.close_notice, "field 'close_notice'", AppCompatButton.class);
    closeNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MzNoticeDialog target = this.target;
    // target is cleared before anything else, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotNotice = null;
    target.mTitle = null;
    target.mTime = null;
    target.mNoticeWeb = null;
    target.close_notice = null;

    // Detaching the listeners means the views no longer hold the anonymous listeners that point
    // back to the dialog.
    notNoticeView.setOnClickListener(null);
    notNoticeView = null;
    closeNoticeView.setOnClickListener(null);
    closeNoticeView = null;
  }
}
