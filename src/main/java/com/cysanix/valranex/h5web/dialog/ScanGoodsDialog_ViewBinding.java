/*
 * Fills the six @BindView fields of a ScanGoodsDialog from the views with matching ids under a
 * root view, and nulls them on unbind so the dialog stops holding its views. One instance binds
 * one dialog once; unbinding twice throws IllegalStateException.
 */
package com.cysanix.valranex.h5web.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class ScanGoodsDialog_ViewBinding implements Unbinder {
  public ScanGoodsDialog target;

  @UiThread
  public ScanGoodsDialog_ViewBinding(ScanGoodsDialog target) {
    // Without an explicit root, the dialog window's decor view is searched, so all six ids must
    // exist in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanGoodsDialog_ViewBinding(ScanGoodsDialog target, View source) {
    this.target = target;

    // Each call pairs a layout id with the field's expected view class, TextView or ImageView, so
    // the layout's view types must match these.
    target.scanGoodsTitle = Utils.findRequiredViewAsType(source, R.id.scanGoodsTitle, "field 'scanGoodsTitle'", TextView.class);
    target.scanGoodsImg = Utils.findRequiredViewAsType(source, R.id.scanGoodsImg, "field 'scanGoodsImg'", ImageView.class);
    target.scanGoodsName = Utils.findRequiredViewAsType(source, R.id.scanGoodsName, "field 'scanGoodsName'", TextView.class);
    target.scanGoodsMsg = Utils.findRequiredViewAsType(source, R.id.scanGoodsMsg, "field 'scanGoodsMsg'", TextView.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btnScan, "field 'btnScan'", TextView.class);
    target.btnGoodsGo = Utils.findRequiredViewAsType(source, R.id.btnGoodsGo, "field 'btnGoodsGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanGoodsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanGoodsTitle = null;
    target.scanGoodsImg = null;
    target.scanGoodsName = null;
    target.scanGoodsMsg = null;
    target.btnScan = null;
    target.btnGoodsGo = null;
  }
}
