/*
 * Binds and releases the five views of MyYuYueWashBathFragment. The constructor looks up each view
 * by id in the given root view and stores it in the fragment's public field. unbind drops the
 * target and sets those fields back to null, and it can succeed only once per binding.
 */
package com.cysanix.valranex.ble.fragment;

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

public class MyYuYueWashBathFragment_ViewBinding implements Unbinder {
  public MyYuYueWashBathFragment target;

  @UiThread
  public MyYuYueWashBathFragment_ViewBinding(MyYuYueWashBathFragment target, View source) {
    this.target = target;

    // Each line passes the root view, the id, a field description and the expected view class to
    // Utils.findRequiredViewAsType, and stores the result directly in the field of the same name.
    // The id myyuyuefragmenthome_refresh differs in spelling from its field
    // myyuyuefragmenthomeRefresh.
    target.common_ad = Utils.findRequiredViewAsType(source, R.id.common_ad, "field 'common_ad'", CommonAdView.class);
    target.myyuyuefragmentheader = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentheader, "field 'myyuyuefragmentheader'", ClassicsHeader.class);
    target.myyuyuefragmentrecyclerView = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentrecyclerView, "field 'myyuyuefragmentrecyclerView'", FeedRootRecyclerView.class);
    target.myyuyuefragmentfooter = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentfooter, "field 'myyuyuefragmentfooter'", ClassicsFooter.class);
    target.myyuyuefragmenthomeRefresh = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmenthome_refresh, "field 'myyuyuefragmenthomeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyYuYueWashBathFragment target = this.target;
    // A null target means unbind has already run, so a second call fails with
    // IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so after unbind this binding holds no fragment
    // reference.
    this.target = null;

    target.common_ad = null;
    target.myyuyuefragmentheader = null;
    target.myyuyuefragmentrecyclerView = null;
    target.myyuyuefragmentfooter = null;
    target.myyuyuefragmenthomeRefresh = null;
  }
}
