/*
 * Fills ALMMFragment's header, grid, refresh layout and footer fields from the inflated view, and
 * nulls them on unbind; it is the Unbinder ButterKnife.bind returns.
 */
package com.cysanix.valranex.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ALMMFragment_ViewBinding implements Unbinder {
  public ALMMFragment target;

  /**
   * Each field is assigned from a lookup by id in source, with its name and class given to
   * Utils.
   */
  @UiThread
  public ALMMFragment_ViewBinding(ALMMFragment target, View source) {
    this.target = target;

    target.myyuyuefragmentheader = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentheader, "field 'myyuyuefragmentheader'", ClassicsHeader.class);
    target.myyuyuefragmentrecyclerView = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentrecyclerView, "field 'myyuyuefragmentrecyclerView'", RecyclerView.class);
    target.myyuyuefragmenthomeRefresh = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmenthome_refresh, "field 'myyuyuefragmenthomeRefresh'", SmartRefreshLayout.class);
    target.myyuyuefragmentfooter = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentfooter, "field 'myyuyuefragmentfooter'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ALMMFragment target = this.target;
    // Unbinding twice throws, and the target is dropped first so the fragment is no longer
    // referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myyuyuefragmentheader = null;
    target.myyuyuefragmentrecyclerView = null;
    target.myyuyuefragmenthomeRefresh = null;
    target.myyuyuefragmentfooter = null;
  }
}
