/*
 * Holds the view lookups for an H5ShowDialog: the constructor fills each of its seven @BindView
 * fields with the view of the matching R.id under a root view, and unbind sets them back to null.
 * One instance serves one dialog; after unbind it is spent, and unbinding again throws.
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

public class H5ShowDialog_ViewBinding implements Unbinder {
  public H5ShowDialog target;

  @UiThread
  public H5ShowDialog_ViewBinding(H5ShowDialog target) {
    // With no root given, the dialog window's decor view is the search root, so every id must
    // exist somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5ShowDialog_ViewBinding(H5ShowDialog target, View source) {
    this.target = target;

    target.scanGoodsTitle = Utils.findRequiredViewAsType(source, R.id.scanGoodsTitle, "field 'scanGoodsTitle'", TextView.class);
    target.scanGoodsImg = Utils.findRequiredViewAsType(source, R.id.scanGoodsImg, "field 'scanGoodsImg'", ImageView.class);
    target.scanGoodsName = Utils.findRequiredViewAsType(source, R.id.scanGoodsName, "field 'scanGoodsName'", TextView.class);
    target.scanGoodsMsg = Utils.findRequiredViewAsType(source, R.id.scanGoodsMsg, "field 'scanGoodsMsg'", TextView.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btnScan, "field 'btnScan'", TextView.class);
    target.btnGoodsGo = Utils.findRequiredViewAsType(source, R.id.btnGoodsGo, "field 'btnGoodsGo'", TextView.class);
    target.dialogmsg = Utils.findRequiredViewAsType(source, R.id.dialogmsg, "field 'dialogmsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5ShowDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated call fails at the check above rather than
    // nulling the fields twice.
    this.target = null;

    target.scanGoodsTitle = null;
    target.scanGoodsImg = null;
    target.scanGoodsName = null;
    target.scanGoodsMsg = null;
    target.btnScan = null;
    target.btnGoodsGo = null;
    target.dialogmsg = null;
  }
}
