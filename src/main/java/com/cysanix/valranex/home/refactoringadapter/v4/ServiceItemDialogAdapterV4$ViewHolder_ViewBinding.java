/*
 * Butterknife view binding for ServiceItemDialogAdapterV4.ViewHolder. The constructor looks up
 * three views by id and assigns them to the holder's fields, throwing if any is missing or of the
 * wrong type. unbind nulls those fields and drops the target.
 */
package com.cysanix.valranex.home.refactoringadapter.v4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cysanix.valranex.R;
import com.zhy.autolayout.AutoLinearLayout;

import butterknife.internal.Utils;

public class ServiceItemDialogAdapterV4$ViewHolder_ViewBinding implements Unbinder {
  public ServiceItemDialogAdapterV4.ViewHolder target;

  @UiThread
  public ServiceItemDialogAdapterV4$ViewHolder_ViewBinding(ServiceItemDialogAdapterV4.ViewHolder target, View source) {
    this.target = target;

    target.itemType1Image1 = Utils.findRequiredViewAsType(source, R.id.itemType1Image1, "field 'itemType1Image1'", ImageView.class);
    target.itemType1Txt1 = Utils.findRequiredViewAsType(source, R.id.itemType1Txt1, "", TextView.class);
    target.itemType1 = Utils.findRequiredViewAsType(source, R.id.itemType1, "field 'itemType1'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceItemDialogAdapterV4.ViewHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemType1Image1 = null;
    target.itemType1Txt1 = null;
    target.itemType1 = null;
  }
}
