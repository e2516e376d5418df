/*
 * Binds the refresh layout, its header and footer, and the recycler view of a MyDingDanFragment
 * from a root view into its @BindView fields, and clears them in unbind.
 * MyDingDanFragment.initData checks only the refresh layout for null before using all four, so
 * they are set and cleared together.
 */
package com.cysanix.valranex.laundrydc.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MyDingDanFragment_ViewBinding implements Unbinder {
  public MyDingDanFragment target;

  /**
   * Every field is assigned here, so the views are in place as soon as this object exists. Each
   * lookup passes the source view, the id, a quoted field description and the expected class.
   */
  @UiThread
  public MyDingDanFragment_ViewBinding(MyDingDanFragment target, View source) {
    this.target = target;

    target.myyuyuefragmentheader = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentheader, "field 'myyuyuefragmentheader'", ClassicsHeader.class);
    target.myyuyuefragmentrecyclerView = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentrecyclerView, "field 'myyuyuefragmentrecyclerView'", FeedRootRecyclerView.class);
    target.myyuyuefragmentfooter = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentfooter, "field 'myyuyuefragmentfooter'", ClassicsFooter.class);
    target.myyuyuefragmenthomeRefresh = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmenthome_refresh, "field 'myyuyuefragmenthomeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and nulling target first makes unbind one-shot. A repeat call throws
    // IllegalStateException and leaves the fields untouched.
    MyDingDanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myyuyuefragmentheader = null;
    target.myyuyuefragmentrecyclerView = null;
    target.myyuyuefragmentfooter = null;
    target.myyuyuefragmenthomeRefresh = null;
  }
}
