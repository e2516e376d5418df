/*
 * Looks up FreeDetailFragment's RecyclerView, refresh layout and ad container by id, each as its
 * required type, and stores them on the fragment; unbind nulls those fields and the target.
 */
package com.cysanix.valranex.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cysanix.valranex.R;

public class FreeDetailFragment_ViewBinding implements Unbinder {
  public FreeDetailFragment target;

  @UiThread
  public FreeDetailFragment_ViewBinding(FreeDetailFragment target, View source) {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
    target.AdLinearListData = Utils.findRequiredViewAsType(source, R.id.AdLinearListData, "field 'AdLinearListData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeDetailFragment target = this.target;
    // target doubles as the bound flag: it is cleared first, so a repeat unbind throws instead of
    // clearing the fields a second time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
		this.target = null;

		// The views are dropped, so the fragment keeps no reference to them after unbind.
		target.mRecyclerView = null;
		target.mRefresh = null;
		target.AdLinearListData = null;
    }
  }
}
