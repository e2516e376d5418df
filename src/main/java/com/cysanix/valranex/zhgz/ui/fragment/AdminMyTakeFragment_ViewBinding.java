/*
 * Binds AdminMyTakeFragment's refresh header, footer, refresh layout and RecyclerView from a
 * given root view, and clears them again in unbind. Only the two-argument constructor exists, so
 * the caller must pass a view that contains all four ids. Each lookup is required and typed, so a
 * missing id or a view of the wrong class stops the binding.
 */
package com.cysanix.valranex.zhgz.ui.fragment;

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

public class AdminMyTakeFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; its null value marks a binding that was already
   * cleared.
   */
  public AdminMyTakeFragment target;

  @UiThread
  public AdminMyTakeFragment_ViewBinding(AdminMyTakeFragment target, View source) {
    this.target = target;

    target.Takefragmentheader = Utils.findRequiredViewAsType(source, R.id.Takefragmentheader, "field 'Takefragmentheader'", ClassicsHeader.class);
    target.TakefragmentrecyclerView = Utils.findRequiredViewAsType(source, R.id.TakefragmentrecyclerView, "field 'TakefragmentrecyclerView'", FeedRootRecyclerView.class);
    target.Takefragmentfooter = Utils.findRequiredViewAsType(source, R.id.Takefragmentfooter, "field 'Takefragmentfooter'", ClassicsFooter.class);
    target.TakefragmenthomeRefresh = Utils.findRequiredViewAsType(source, R.id.Takefragmenthome_refresh, "field 'TakefragmenthomeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminMyTakeFragment target = this.target;
    // target is cleared first, so a second unbind throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Takefragmentheader = null;
    target.TakefragmentrecyclerView = null;
    target.Takefragmentfooter = null;
    target.TakefragmenthomeRefresh = null;
  }
}
