/*
 * Fills the six view fields of a SimpleCardFragmentAdapter.ViewHolder from a row view and later
 * clears them. The constructor sets each field to what Utils.findRequiredViewAsType returns for
 * that id, a field description and the expected view class. unbind() drops the holder reference
 * first and then nulls every field.
 */
package com.cysanix.valranex.laundry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class SimpleCardFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SimpleCardFragmentAdapter.ViewHolder target;

  @UiThread
  public SimpleCardFragmentAdapter$ViewHolder_ViewBinding(SimpleCardFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", ImageView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", LinearLayout.class);
    target.dateshenyu = Utils.findRequiredViewAsType(source, R.id.dateshenyu, "field 'dateshenyu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleCardFragmentAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException, so unbind() can
    // succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.dizhi = null;
    target.llRootView = null;
    target.type1 = null;
    target.type2 = null;
    target.dateshenyu = null;
  }
}
