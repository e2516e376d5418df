/*
 * Binds MyYuYueFragment's list, refresh layout, ad view and title bar to the views found by id
 * under the given root, and clears them again on unbind (a second unbind throws).
 */
package com.cysanix.valranex.laundrydc.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.widget.FeedRootRecyclerView;
import com.cysanix.valranex.home.widget.CommonAdView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyYuYueFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding fills; unbind sets it to null, which is how a second
     * unbind is detected.
     */
    public MyYuYueFragment target;

    /**
     * Runs on the UI thread and expects the fragment's views to exist under source. Each lookup is
     * optional: an id missing from the layout leaves its field null instead of failing, and the
     * quoted text only names the field in a wrong-type error.
     */
    @UiThread
    public MyYuYueFragment_ViewBinding(MyYuYueFragment target, View source) {
        this.target = target;

        target.myyuyuefragmentrecyclerView = Utils.findOptionalViewAsType(source, R.id.rv_1, "field 'myyuyuefragmentrecyclerView'", FeedRootRecyclerView.class);
        target.myyuyuefragmenthomeRefresh = Utils.findOptionalViewAsType(source, R.id.sl_1, "field 'myyuyuefragmenthomeRefresh'", SmartRefreshLayout.class);
        target.common_ad = Utils.findOptionalViewAsType(source, R.id.common_ad, "field 'common_ad'", CommonAdView.class);
        target.relatBack = Utils.findOptionalViewAsType(source, R.id.relatBack, "field 'relatBack'", AutoRelativeLayout.class);
        target.rlBar = Utils.findOptionalViewAsType(source, R.id.rl_bar, "field 'rlBar'", AutoLinearLayout.class);
        target.laundryTitle = Utils.findOptionalViewAsType(source, R.id.laundry_title, "field 'laundryTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works from a local copy so the field can be cleared before the views are released; any
        // later call finds null and throws.
        MyYuYueFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the fragment no longer holds the views, and code that touches them
        // after unbind sees null.
        target.myyuyuefragmentrecyclerView = null;
        target.myyuyuefragmenthomeRefresh = null;
        target.common_ad = null;
        target.relatBack = null;
        target.rlBar = null;
        target.laundryTitle = null;
    }
}
