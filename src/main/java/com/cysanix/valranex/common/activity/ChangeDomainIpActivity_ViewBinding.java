/*
 * Binds ChangeDomainIpActivity's view fields and its click handler by view id. The constructor
 * finds each required view in source, casts it, and stores it on the target. Clicks on change_btn
 * go through a debouncing listener to onViewClicked. unbind clears every field and detaches the
 * listener. It can succeed only once.
 */
package com.cysanix.valranex.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class ChangeDomainIpActivity_ViewBinding implements Unbinder {
  public ChangeDomainIpActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  public View changeBtnView;

  @UiThread
  public ChangeDomainIpActivity_ViewBinding(ChangeDomainIpActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeDomainIpActivity_ViewBinding(final ChangeDomainIpActivity target, View source) {
    this.target = target;

    View view;
    target.mDcxyIpAddress = Utils.findRequiredViewAsType(source, R.id.dcxy_ip_address, "field 'mDcxyIpAddress'", EditText.class);
    target.mDcgzIpAddress = Utils.findRequiredViewAsType(source, R.id.dcgz_ip_address, "field 'mDcgzIpAddress'", EditText.class);
    // Fetched untyped first because the same view is both the mChangeBtn field and the click
    // source. The description names both for the error text.
    view = Utils.findRequiredView(source, R.id.change_btn, "field 'mChangeBtn' and method 'onViewClicked'");
    target.mChangeBtn = Utils.castView(view, R.id.change_btn, "field 'mChangeBtn'", AppCompatButton.class);
    changeBtnView = view;
    // The listener holds the final target, so clicks still reach the activity through this
    // closure.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPayAddress = Utils.findRequiredViewAsType(source, R.id.pay_address, "field 'mPayAddress'", TextView.class);
    target.mGzUploadImgAddress = Utils.findRequiredViewAsType(source, R.id.gz_upload_img_address, "field 'mGzUploadImgAddress'", TextView.class);
    target.mDczxAddress = Utils.findRequiredViewAsType(source, R.id.dczx_address, "field 'mDczxAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDomainIpActivity target = this.target;
    // target is nulled before the fields are cleared, so a second call throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDcxyIpAddress = null;
    target.mDcgzIpAddress = null;
    target.mChangeBtn = null;
    target.mPayAddress = null;
    target.mGzUploadImgAddress = null;
    target.mDczxAddress = null;

    // Removing the listener drops its hold on the activity.
    changeBtnView.setOnClickListener(null);
    changeBtnView = null;
  }
}
