/*
 * Binds CommonAddressFragment's view fields to views found by id under the given root, and clears
 * them again on unbind. The constructor must run after the layout is inflated, because every field
 * is looked up in source. unbind may be called only once; a second call throws
 * IllegalStateException because the target reference is already null.
 */
package com.cysanix.valranex.laundrydc.fragment;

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

        target.loginPassword = Utils.findOptionalViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
        target.relatBack = Utils.findOptionalViewAsType(source, R.id.relatBack, "field 'relatBack'", AutoRelativeLayout.class);
        target.laundryTitle = Utils.findOptionalViewAsType(source, R.id.laundry_title, "field 'laundryTitle'", TextView.class);
        target.rlBar = Utils.findOptionalViewAsType(source, R.id.rl_bar, "field 'rlBar'", AutoLinearLayout.class);
        target.btn = Utils.findOptionalViewAsType(source, R.id.btn, "field 'btn'", Button.class);
        target.common_ad = Utils.findOptionalViewAsType(source, R.id.common_ad, "field 'common_ad'", CommonAdView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the fields can still
        // be nulled while a repeated unbind becomes detectable.
        CommonAddressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops the fragment's references to the inflated views once the
        // bindings are released.
        target.loginPassword = null;
        target.recyclerView = null;
        target.relatBack = null;
        target.laundryTitle = null;
        target.rlBar = null;
        target.btn = null;
        target.common_ad = null;

    }
}
