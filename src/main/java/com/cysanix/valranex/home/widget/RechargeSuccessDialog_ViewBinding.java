/*
 * Binds RechargeSuccessDialog's views to its fields and sends clicks on two of them to its
 * onClick. The constructor finds three required views by id under the source view, stores them on
 * the dialog, keeps the two clickable ones here and gives those debouncing listeners. unbind
 * undoes this and may run only once.
 */
package com.cysanix.valranex.home.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class RechargeSuccessDialog_ViewBinding implements Unbinder {
  public RechargeSuccessDialog target;

  public View receiveLaterView;

  public View receiveRightNowView;

  @UiThread
  public RechargeSuccessDialog_ViewBinding(RechargeSuccessDialog target) {
    // With only the dialog given, its window's decor view is the root searched for ids, so the
    // dialog's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeSuccessDialog_ViewBinding(final RechargeSuccessDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.receive_later, "field 'receive_later' and method 'onClick'");
    target.receive_later = Utils.castView(view, R.id.receive_later, "field 'receive_later'", TextView.class);
    // Kept here so unbind can still remove the listener after the dialog's field has been nulled.
    receiveLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_right_now, "field 'receive_right_now' and method 'onClick'");
    target.receive_right_now = Utils.castView(view, R.id.receive_right_now, "field 'receive_right_now'", AppCompatButton.class);
    receiveRightNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    // This text view gets no listener, so unbind only clears the field.
    target.present_content = Utils.findRequiredViewAsType(source, R.id.present_content, "field 'present_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeSuccessDialog target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receive_later = null;
    target.receive_right_now = null;
    target.present_content = null;

    receiveLaterView.setOnClickListener(null);
    receiveLaterView = null;
    receiveRightNowView.setOnClickListener(null);
    receiveRightNowView = null;
  }
}
