/*
 * Binds RemindTxtDialog's title and message views and sends clicks on its acknowledge button to
 * onClick through a debouncing listener. Each lookup by id fails at once if the view is missing.
 * unbind clears the fields and the listener and throws on a second call.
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

public class RemindTxtDialog_ViewBinding implements Unbinder {
  public RemindTxtDialog target;

  public View iKnowItView;

  @UiThread
  public RemindTxtDialog_ViewBinding(RemindTxtDialog target) {
    // The dialog's window decor view is the search root, so its content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindTxtDialog_ViewBinding(final RemindTxtDialog target, View source) {
    this.target = target;

    View view;
    target.remind_title_msg = Utils.findRequiredViewAsType(source, R.id.remind_title_msg, "field 'remind_title_msg'", TextView.class);
    target.remind_msg = Utils.findRequiredViewAsType(source, R.id.remind_msg, "field 'remind_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iKnowIt_dialog, "method 'onClick'");
    // Only the button's view is kept, because unbind must remove its listener.
    iKnowItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindTxtDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remind_title_msg = null;
    target.remind_msg = null;

    iKnowItView.setOnClickListener(null);
    iKnowItView = null;
  }
}
