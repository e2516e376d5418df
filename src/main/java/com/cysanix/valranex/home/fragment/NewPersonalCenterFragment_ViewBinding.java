/*
 * Links the fragment's view fields to views in the inflated layout and clears them again. The
 * constructor assigns each field from source by its resource id and expected type through
 * Utils.findRequiredViewAsType. unbind sets every field to null. The fragment calls unbind from
 * onDestroyView, so old views are not kept after the view is destroyed.
 */
package com.cysanix.valranex.home.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.widget.CommonAdView;
import com.cysanix.valranex.home.widget.QMUIRadiusImageView;

public class NewPersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound. unbind sets it to null, and that null also marks the
   * binding as already released.
   */
  public NewPersonalCenterFragment target;

  @UiThread
  public NewPersonalCenterFragment_ViewBinding(NewPersonalCenterFragment target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userUpdate = Utils.findRequiredViewAsType(source, R.id.userUpdate, "field 'userUpdate'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", QMUIRadiusImageView.class);
    target.onUserBg = Utils.findRequiredViewAsType(source, R.id.onUserBg, "field 'onUserBg'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.vipLayer = Utils.findRequiredViewAsType(source, R.id.img_avatar_vip_layer, "field 'vipLayer'", ImageView.class);
    target.vipBadge = Utils.findRequiredViewAsType(source, R.id.img_vip_badge, "field 'vipBadge'", ImageView.class);
    target.common_ad_personal = Utils.findRequiredViewAsType(source, R.id.common_ad_personal, "field 'common_ad_personal'", CommonAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPersonalCenterFragment target = this.target;
    // A second unbind throws instead of passing silently, so each binding must be released exactly
    // once; the fragment does this only in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userUpdate = null;
    target.phone = null;
    target.address = null;
    target.userImg = null;
    target.onUserBg = null;
    target.gridView = null;
    target.vipLayer = null;
    target.vipBadge = null;
    target.common_ad_personal = null;
  }
}
