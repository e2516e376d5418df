/*
 * Connects PersonalInfoActivity2's view fields and click handler to its layout and releases them
 * again. The constructor looks up each view by id under the source view, stores it in the matching
 * activity field, and attaches a DebouncingOnClickListener that forwards to the activity's onClick
 * on the sex, birth, entrance-time and save views. Those four views are also kept here so that
 * unbind can detach their listeners; unbind may run only once, after construction.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class PersonalInfoActivity2_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while the bindings are active; unbind clears it first.
   */
  public PersonalInfoActivity2 target;

  /**
   * This and the three view fields below are kept only so unbind can remove their click listeners.
   */
  public View sexView;

  public View birthView;

  public View enterTimeView;

  public View saveView;

  @UiThread
  public PersonalInfoActivity2_ViewBinding(PersonalInfoActivity2 target) {
    // The window's decor view is the lookup root, so every id is searched in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity2_ViewBinding(final PersonalInfoActivity2 target, View source) {
    // The base binding runs before this class assigns its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
    target.mUserInfoHead = Utils.findRequiredViewAsType(source, R.id.user_info_head, "field 'mUserInfoHead'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", EditText.class);
    // A view that is both a field and a click target is found once without a type and then cast,
    // so the same instance receives the field value and the listener.
    view = Utils.findRequiredView(source, R.id.user_sex, "field 'mUserSex' and method 'onClick'");
    target.mUserSex = Utils.castView(view, R.id.user_sex, "field 'mUserSex'", TextView.class);
    sexView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive too soon after another; all
    // four forwarded clicks land in target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_birth, "field 'mUserBirth' and method 'onClick'");
    target.mUserBirth = Utils.castView(view, R.id.user_birth, "field 'mUserBirth'", TextView.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserSchoolId = Utils.findRequiredViewAsType(source, R.id.user_school_id, "field 'mUserSchoolId'", EditText.class);
    target.mUserDeviceId = Utils.findRequiredViewAsType(source, R.id.user_device_id, "field 'mUserDeviceId'", TextView.class);
    target.mUserSchool = Utils.findRequiredViewAsType(source, R.id.user_school, "field 'mUserSchool'", TextView.class);
    target.mUserCampus = Utils.findRequiredViewAsType(source, R.id.user_campus, "field 'mUserCampus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_enter_time, "field 'mUserEnterTime' and method 'onClick'");
    target.mUserEnterTime = Utils.castView(view, R.id.user_enter_time, "field 'mUserEnterTime'", TextView.class);
    enterTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserInfoToolbar = Utils.findRequiredViewAsType(source, R.id.user_info_toolbar, "field 'mUserInfoToolbar'", Toolbar.class);
    target.mDeviceAccountLayout = Utils.findRequiredViewAsType(source, R.id.device_account_layout, "field 'mDeviceAccountLayout'", LinearLayout.class);
    target.mEntranceGroup = Utils.findRequiredViewAsType(source, R.id.entrance_group, "field 'mEntranceGroup'", LinearLayout.class);
    target.mStudentIdgroup = Utils.findRequiredViewAsType(source, R.id.student_id_group, "field 'mStudentIdgroup'", LinearLayout.class);
    // The save view has no field in the activity, only the click forwarding.
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity2 target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbind.
    target.mName = null;
    target.mAccount = null;
    target.mUserInfoHead = null;
    target.mUserName = null;
    target.mUserSex = null;
    target.mUserBirth = null;
    target.mUserSchoolId = null;
    target.mUserDeviceId = null;
    target.mUserSchool = null;
    target.mUserCampus = null;
    target.mUserEnterTime = null;
    target.mUserInfoToolbar = null;
    target.mDeviceAccountLayout = null;
    target.mEntranceGroup = null;
    target.mStudentIdgroup = null;

    // Removing the listeners releases the anonymous listeners that capture target.
    sexView.setOnClickListener(null);
    sexView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    enterTimeView.setOnClickListener(null);
    enterTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // super.unbind runs last, after this class has cleared its own state.
    super.unbind();
  }
}
