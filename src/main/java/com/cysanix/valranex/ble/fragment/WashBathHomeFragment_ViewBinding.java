/*
 * Binds and releases the eighteen views of WashBathHomeFragment. These are RelativeLayouts,
 * TextViews, an EditText, an ImageView, a LinearLayout, a SmartRefreshLayout with its header and
 * footer, an AutoLinearLayout, a FilterView, a Button and two RecyclerViews. The constructor
 * assigns each fragment field from the root view by id, and unbind releases them once. Field
 * names, ids and view classes here must stay in step with the fragment's declarations and its
 * layout.
 */
package com.cysanix.valranex.ble.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.laundry.view.FilterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.autolayout.AutoLinearLayout;

public class WashBathHomeFragment_ViewBinding implements Unbinder {
  public WashBathHomeFragment target;

  @UiThread
  public WashBathHomeFragment_ViewBinding(WashBathHomeFragment target, View source) {
    this.target = target;

    // Every line follows one pattern: Utils.findRequiredViewAsType gets the root view, the id, a
    // field description and the view class, and its result goes straight into the matching fragment
    // field. Adding a view means adding a line here and a matching null line in unbind.
    target.relatBack = Utils.findRequiredViewAsType(source, R.id.relatBack, "field 'relatBack'", RelativeLayout.class);
    target.laundry_title = Utils.findRequiredViewAsType(source, R.id.laundry_title, "field 'laundry_title'", TextView.class);
    target.edittextCode = Utils.findRequiredViewAsType(source, R.id.edittextCode, "field 'edittextCode'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", ImageView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.tel2 = Utils.findRequiredViewAsType(source, R.id.tel2, "field 'tel2'", TextView.class);
    // Some ids are spelled differently from their fields, for example gv_operation for
    // gvOperation, home_refresh for homeRefresh, rl_bar for rlBar and real_filterView for
    // realFilterView. Renaming one side does not rename the other.
    target.gvOperation = Utils.findRequiredViewAsType(source, R.id.gv_operation, "field 'gvOperation'", LinearLayout.class);
    target.kongxian = Utils.findRequiredViewAsType(source, R.id.kongxian, "field 'kongxian'", TextView.class);
    target.jiangjiesu = Utils.findRequiredViewAsType(source, R.id.jiangjiesu, "field 'jiangjiesu'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'homeRefresh'", SmartRefreshLayout.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", AutoLinearLayout.class);
    // The class passed here is FilterView from the laundry view package, which matches the field's
    // declared type.
    target.realFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.Realtxianshitima = Utils.findRequiredViewAsType(source, R.id.Realtxianshitima, "field 'Realtxianshitima'", RelativeLayout.class);
    target.reacycMoney = Utils.findRequiredViewAsType(source, R.id.reacycMoney, "field 'reacycMoney'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashBathHomeFragment target = this.target;
    // A null target means unbind has already run, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped first, so this binding keeps no link to the fragment once
    // unbind returns.
    this.target = null;

    // Every field assigned in the constructor is reset to null here, so the fragment must not use
    // these views after unbind.
    target.relatBack = null;
    target.laundry_title = null;
    target.edittextCode = null;
    target.submit = null;
    target.tel = null;
    target.tel2 = null;
    target.gvOperation = null;
    target.kongxian = null;
    target.jiangjiesu = null;
    target.header = null;
    target.footer = null;
    target.homeRefresh = null;
    target.rlBar = null;
    target.realFilterView = null;
    target.btn = null;
    target.recyclerView = null;
    target.Realtxianshitima = null;
    target.reacycMoney = null;
  }
}
