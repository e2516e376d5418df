/*
 * Binds SettingActivity's view fields and its click handling to the layout. Each clickable view is
 * looked up once and cast into an activity field when the activity has one. It is also kept in a
 * View field of this binder and given a debouncing listener that forwards to the activity's single
 * onClick(View). unbind nulls the activity fields, uses the kept views to detach all seven
 * listeners, and then lets the superclass clear its part. A second unbind call throws because
 * target is already null.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  public SettingActivity target;

  /**
   * This and the next six View fields are kept only so unbind can remove the click listeners. For
   * the five clickable views that have one, the activity's own field is nulled before the
   * listeners are detached.
   */
  public View passwordSafeView;

  public View clearCacheView;

  public View loginExitView;

  public View devicePwdView;

  public View wxUnbindView;

  public View changePhoneView;

  public View loginOffView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call onClick on it.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView followed by castView lets the same view object fill the activity field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.password_safe, "field 'mPasswordSafe' and method 'onClick'");
    target.mPasswordSafe = Utils.castView(view, R.id.password_safe, "field 'mPasswordSafe'", LinearLayout.class);
    passwordSafeView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes too soon after the
    // previous one, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same target.onClick, so the activity must tell them
        // apart by v, for example by its id.
        target.onClick(v);
      }
    });
    // The SwitchButton fields are bound here without any listener, so any change handling for them
    // has to be set elsewhere.
    target.mDevicePasswordBtn = Utils.findRequiredViewAsType(source, R.id.device_password_btn, "field 'mDevicePasswordBtn'", SwitchButton.class);
    target.mDevicePassword = Utils.findRequiredViewAsType(source, R.id.device_password, "field 'mDevicePassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'mClearCache' and method 'onClick'");
    target.mClearCache = Utils.castView(view, R.id.clear_cache, "field 'mClearCache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_exit, "field 'mExit' and method 'onClick'");
    target.mExit = Utils.castView(view, R.id.login_exit, "field 'mExit'", LinearLayout.class);
    loginExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'mCacheSize'", TextView.class);
    // v is bound as a plain View with no cast, so any view type with that id is accepted.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    view = Utils.findRequiredView(source, R.id.device_pwd, "field 'mChangeDevicePwd' and method 'onClick'");
    target.mChangeDevicePwd = Utils.castView(view, R.id.device_pwd, "field 'mChangeDevicePwd'", LinearLayout.class);
    devicePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.AdLinearListData = Utils.findRequiredViewAsType(source, R.id.AdLinearListData, "field 'AdLinearListData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wxUnbind, "field 'wxUnbind' and method 'onClick'");
    target.wxUnbind = Utils.castView(view, R.id.wxUnbind, "field 'wxUnbind'", LinearLayout.class);
    wxUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.device_passwordyue = Utils.findRequiredViewAsType(source, R.id.device_passwordyue, "field 'device_passwordyue'", LinearLayout.class);
    target.device_password_btnyue = Utils.findRequiredViewAsType(source, R.id.device_password_btnyue, "field 'device_password_btnyue'", SwitchButton.class);
    target.ispushView = Utils.findRequiredViewAsType(source, R.id.ispushView, "field 'ispushView'", ImageView.class);
    target.device_push = Utils.findRequiredViewAsType(source, R.id.device_push, "field 'device_push'", LinearLayout.class);
    target.device_password_push = Utils.findRequiredViewAsType(source, R.id.device_password_push, "field 'device_password_push'", SwitchButton.class);
    target.individuation_switch = Utils.findRequiredViewAsType(source, R.id.individuation_switch, "field 'individuation_switch'", SwitchButton.class);
    // change_phone and login_off have no field on the activity. They are reachable only through
    // this binder's View fields, which unbind uses to detach their listeners.
    view = Utils.findRequiredView(source, R.id.change_phone, "method 'onClick'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_off, "method 'onClick'");
    loginOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, and the binder's own View references are still
    // there afterwards for detaching listeners.
    target.mPasswordSafe = null;
    target.mDevicePasswordBtn = null;
    target.mDevicePassword = null;
    target.mClearCache = null;
    target.mExit = null;
    target.mCacheSize = null;
    target.v = null;
    target.mChangeDevicePwd = null;
    target.AdLinearListData = null;
    target.wxUnbind = null;
    target.device_passwordyue = null;
    target.device_password_btnyue = null;
    target.ispushView = null;
    target.device_push = null;
    target.device_password_push = null;
    target.individuation_switch = null;

    // Setting each listener to null stops the views from calling the activity's onClick after
    // unbind, and then the reference is dropped.
    passwordSafeView.setOnClickListener(null);
    passwordSafeView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    loginExitView.setOnClickListener(null);
    loginExitView = null;
    devicePwdView.setOnClickListener(null);
    devicePwdView = null;
    wxUnbindView.setOnClickListener(null);
    wxUnbindView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    loginOffView.setOnClickListener(null);
    loginOffView = null;

    // The superclass releases its bindings after this class has finished its own.
    super.unbind();
  }
}
