/*
 * Connects ALMMFragment2's four annotated view fields to views found by id in its layout, and
 * clears them again on unbind; ButterKnife.bind returns an instance of it.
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

public class ALMMFragment2_ViewBinding implements Unbinder {
  public ALMMFragment2 target;

  /**
   * Looks up each view by id in source and assigns it to the matching field, passing the field's
   * name and type to Utils.
   */
  @UiThread
  public ALMMFragment2_ViewBinding(ALMMFragment2 target, View source) {
    this.target = target;

    target.myyuyuefragmentheader = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentheader, "field 'myyuyuefragmentheader'", ClassicsHeader.class);
    target.myyuyuefragmentrecyclerView = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentrecyclerView, "field 'myyuyuefragmentrecyclerView'", RecyclerView.class);
    target.myyuyuefragmenthomeRefresh = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmenthome_refresh, "field 'myyuyuefragmenthomeRefresh'", SmartRefreshLayout.class);
    target.myyuyuefragmentfooter = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentfooter, "field 'myyuyuefragmentfooter'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ALMMFragment2 target = this.target;
    // A second unbind throws, and target is cleared before the fields are nulled, so the binding
    // stops holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myyuyuefragmentheader = null;
    target.myyuyuefragmentrecyclerView = null;
    target.myyuyuefragmenthomeRefresh = null;
    target.myyuyuefragmentfooter = null;
  }
}
