/*
 * Sets HeaderOperationView's five views from ids in source: the code EditText, the submit
 * ImageView, the container LinearLayout and two TextViews. unbind clears all five fields and drops
 * the target.
 */
package com.cysanix.valranex.laundry.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class HeaderOperationView_ViewBinding implements Unbinder {
  public HeaderOperationView target;

  @UiThread
  public HeaderOperationView_ViewBinding(HeaderOperationView target, View source) {
    this.target = target;

    // Each lookup fixes the expected type. A layout whose view under that id has another type
    // cannot be bound to these fields.
    target.edittextCode = Utils.findRequiredViewAsType(source, R.id.edittextCode, "field 'edittextCode'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", ImageView.class);
    target.gvOperation = Utils.findRequiredViewAsType(source, R.id.gv_operation, "field 'gvOperation'", LinearLayout.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.tel2 = Utils.findRequiredViewAsType(source, R.id.tel2, "field 'tel2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderOperationView target = this.target;
    // A second unbind throws, because target was cleared by the first call. The fields are nulled
    // afterwards, so the header's views can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextCode = null;
    target.submit = null;
    target.gvOperation = null;
    target.tel = null;
    target.tel2 = null;
  }
}
