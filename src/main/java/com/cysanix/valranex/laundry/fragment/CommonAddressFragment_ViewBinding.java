/*
 * Connects CommonAddressFragment's view fields to the views in its layout and clears them again.
 * The constructor looks each field up by its id in source and casts it to the field's type; the
 * quoted field name identifies which binding is meant. unbind nulls the same seven fields and
 * drops the target.
 */
package com.cysanix.valranex.laundry.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.widget.FeedRootRecyclerView;
import com.cysanix.valranex.home.widget.CommonAdView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CommonAddressFragment_ViewBinding implements Unbinder {
  public CommonAddressFragment target;

  @UiThread
  public CommonAddressFragment_ViewBinding(CommonAddressFragment target, View source) {
    this.target = target;

    // common_ad is looked up here as well; setContent later hides it when a closePG03 event
    // arrives.
    target.common_ad = Utils.findRequiredViewAsType(source, R.id.common_ad, "field 'common_ad'", CommonAdView.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
    target.relatBack = Utils.findRequiredViewAsType(source, R.id.relatBack, "field 'relatBack'", AutoRelativeLayout.class);
    target.laundryTitle = Utils.findRequiredViewAsType(source, R.id.laundry_title, "field 'laundryTitle'", TextView.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", AutoLinearLayout.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAddressFragment target = this.target;
    // A second unbind throws instead of passing quietly, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any later use of the views throws and ends up in the fragment's catch
    // blocks.
    target.common_ad = null;
    target.loginPassword = null;
    target.recyclerView = null;
    target.relatBack = null;
    target.laundryTitle = null;
    target.rlBar = null;
    target.btn = null;
  }
}
