/*
 * Stores thirteen views from MainFragment's layout on the fragment when constructed, each looked
 * up by id as a required view of its declared type. Among them are a toolbar with its images,
 * several frame groups, a ZBarView and a BottomBar. unbind reverses this by nulling target first
 * and then every bound field, and it throws if called twice.
 */
package com.cysanix.valranex.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.widget.BottomBar;

public class MainFragment_ViewBinding implements Unbinder {
  public MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;
    // There is one lookup per field, so a view added to the fragment needs a matching line here
    // and another in unbind.
    target.mMainGroup = Utils.findRequiredViewAsType(source, R.id.main_group, "field 'mMainGroup'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarImg = Utils.findRequiredViewAsType(source, R.id.toolbar_img, "field 'mToolbarImg'", ImageView.class);
    target.mSubImg = Utils.findRequiredViewAsType(source, R.id.subimg, "field 'mSubImg'", ImageView.class);
    target.mToolbarGroup = Utils.findRequiredViewAsType(source, R.id.toolbar_group, "field 'mToolbarGroup'", FrameLayout.class);
    // mDeviceSwitchBtn is bound as an AppCompatImageView, not a button, so the field's type in the
    // fragment must accept that class.
    target.mDeviceSwitchBtn = Utils.findRequiredViewAsType(source, R.id.device_switch, "field 'mDeviceSwitchBtn'", AppCompatImageView.class);
    target.mFrameGroup = Utils.findRequiredViewAsType(source, R.id.frame_group, "field 'mFrameGroup'", FrameLayout.class);
    target.dcxiyi = Utils.findRequiredViewAsType(source, R.id.dcxiyi, "field 'dcxiyi'", Button.class);
    target.lableImg = Utils.findRequiredViewAsType(source, R.id.lableImg, "field 'lableImg'", ImageView.class);
    target.lableImg2 = Utils.findRequiredViewAsType(source, R.id.lableImg2, "field 'lableImg2'", ImageView.class);
    target.zbarview = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'zbarview'", ZBarView.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A null target means unbind already ran; the check keeps the fields from being cleared twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
		this.target = null;

		// Every field bound in the constructor is cleared here, so the two lists must stay
		// matched.
		target.mMainGroup = null;
		target.mTitle = null;
		target.mToolbar = null;
		target.mToolbarImg = null;
		target.mSubImg = null;
		target.mToolbarGroup = null;
		target.mDeviceSwitchBtn = null;
		target.mFrameGroup = null;
		target.dcxiyi = null;
		target.lableImg = null;
		target.lableImg2 = null;
		target.zbarview = null;
		target.mBottomBar = null;
    }
  }
}
