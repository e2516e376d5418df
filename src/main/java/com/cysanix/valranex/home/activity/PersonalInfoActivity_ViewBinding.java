/*
 * Connects PersonalInfoActivity's view fields and click handler to its layout and releases them
 * again. The constructor finds each view by id under the source view, assigns it to the activity
 * field named in its description string, and routes taps on the sex, birth, entrance-time and save
 * views through DebouncingOnClickListener instances into the activity's single onClick. unbind
 * reverses this exactly once: it nulls the activity fields, detaches the four listeners and then
 * calls the base unbind.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;
import com.cysanix.valranex.home.widget.QMUIRadiusImageView;

public class PersonalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null afterwards.
   */
  public PersonalInfoActivity target;

  /**
   * These four views are stored only so unbind can clear their listeners later.
   */
  public View sexView;

  public View birthView;

  public View enterTimeView;

  public View saveView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Binding against the decor view searches the entire window for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    // The base binding runs first, before any field here is set.
    super(target, source);

    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
    // The head view is looked up as QMUIRadiusImageView, so the layout must provide that type
    // under this id.
    target.mUserInfoHead = Utils.findRequiredViewAsType(source, R.id.user_info_head, "field 'mUserInfoHead'", QMUIRadiusImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", EditText.class);
    // Untyped lookup followed by castView lets the same view serve as both the mUserSex field and
    // a click target.
    view = Utils.findRequiredView(source, R.id.user_sex, "field 'mUserSex' and method 'onClick'");
    target.mUserSex = Utils.castView(view, R.id.user_sex, "field 'mUserSex'", TextView.class);
    sexView = view;
    // Each listener calls target.onClick with the clicked view, and that method tells the rows
    // apart by id; ButterKnife's debouncing drops clicks that follow too closely on another.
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
    // Save is a click target only, with no activity field.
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
    PersonalInfoActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field prevents the activity from keeping views alive after unbind.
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

    // Detaching the listeners releases the anonymous callbacks that reference target.
    sexView.setOnClickListener(null);
    sexView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    enterTimeView.setOnClickListener(null);
    enterTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // The base class is unbound last.
    super.unbind();
  }
}
