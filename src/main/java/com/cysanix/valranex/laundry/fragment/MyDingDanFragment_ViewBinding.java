/*
 * Assigns MyDingDanFragment's five view fields (the ad view, refresh header, footer, list and
 * refresh layout) by looking each one up by id in the inflated layout, and nulls them again on
 * unbind. The field names follow the ids in the myyuyuefragment layout that MyDingDanFragment
 * returns from getLayoutId.
 */
package com.cysanix.valranex.laundry.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.widget.FeedRootRecyclerView;
import com.cysanix.valranex.home.widget.CommonAdView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MyDingDanFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null here to reject a second call with
     * IllegalStateException.
     */
    public MyDingDanFragment target;

    @UiThread
    public MyDingDanFragment_ViewBinding(MyDingDanFragment target, View source) {
        this.target = target;

        // Each view is looked up by its id, with a field description and the expected class passed
        // to Utils.findRequiredView.
        target.common_ad = Utils.findRequiredViewAsType(source, R.id.common_ad, "field 'common_ad'", CommonAdView.class);
        target.myyuyuefragmentheader = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentheader, "field 'myyuyuefragmentheader'", ClassicsHeader.class);
        target.myyuyuefragmentrecyclerView = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentrecyclerView, "field 'myyuyuefragmentrecyclerView'", FeedRootRecyclerView.class);
        target.myyuyuefragmentfooter = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentfooter, "field 'myyuyuefragmentfooter'", ClassicsFooter.class);
        target.myyuyuefragmenthomeRefresh = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmenthome_refresh, "field 'myyuyuefragmenthomeRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDingDanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released before its fields are reset, so any later unbind call fails at
        // the check above.
        this.target = null;

        target.common_ad = null;
        target.myyuyuefragmentheader = null;
        target.myyuyuefragmentrecyclerView = null;
        target.myyuyuefragmentfooter = null;
        target.myyuyuefragmenthomeRefresh = null;
    }
}
