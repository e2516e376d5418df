/*
 * Shows and edits the signed-in user's profile. initView hides some layout groups, shows a loading
 * state and calls fetchUserInfo, whose response flows through showUserInfo into the bound views
 * and the shared userInfo field. Taps on the birth, entrance and sex rows build a picker or dialog
 * on first use, and its callback writes the chosen value both into the row's text and into
 * userInfo. The save tap copies the two edited text fields into userInfo, checks required fields
 * in a fixed order, posts the update, and on success fetches the profile again so the screen shows
 * the server's copy. Nearly every method wraps its body in a catch that discards exceptions, so a
 * failure leaves the screen as it was instead of crashing.
 */
package com.cysanix.valranex.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.lzy.okgo.model.HttpParams;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.common.utils.utilcode.util.TimeUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.cysanix.valranex.home.widget.GenderPickDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import callback.ModelCallback;
import app.config.ApiHelper;
import app.config.UserPrefs;
import com.lzy.okgo.OkGo;

public class PersonalInfoActivity2 extends BaseActivity {
    /**
     * The view fields below are filled by PersonalInfoActivity2_ViewBinding from the layout ids in
     * these annotations and set back to null by its unbind, so they are only usable between
     * binding and unbind.
     */
    @BindView(R.id.user_info_toolbar)
    public Toolbar mUserInfoToolbar;
    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.account)
    public TextView mAccount;
    @BindView(R.id.user_info_head)
    public ImageView mUserInfoHead;
    @BindView(R.id.user_name)
    public EditText mUserName;
    @BindView(R.id.user_sex)
    public TextView mUserSex;

    @BindView(R.id.user_birth)
    public TextView mUserBirth;
    @BindView(R.id.user_school_id)
    public EditText mUserSchoolId;
    @BindView(R.id.user_device_id)
    public TextView mUserDeviceId;
    @BindView(R.id.user_school)
    public TextView mUserSchool;
    @BindView(R.id.user_campus)
    public TextView mUserCampus;
    @BindView(R.id.user_enter_time)
    public TextView mUserEnterTime;
    /**
     * Hidden in initView when the stored device_version is "1.0" or "1".
     */
    @BindView(R.id.device_account_layout)
    public LinearLayout mDeviceAccountLayout;
    /**
     * This group and the student-id group are hidden by showUserInfo when the user type is "2"; no
     * code here shows them again.
     */
    @BindView(R.id.entrance_group)
    public LinearLayout mEntranceGroup;
    @BindView(R.id.student_id_group)
    public LinearLayout mStudentIdgroup;
    /**
     * Both pickers are built on the first tap of their row and reused afterwards; each stays null
     * until then, or again if building threw.
     */
    public TimePickerView birthPicker;
    public TimePickerView enterSchoolPicker;
    /**
     * Assigned only by showUserInfo from a fetched response; the picker and dialog callbacks
     * mutate it and saveUserInfo sends it, so it is null until the first fetch succeeds.
     */
    public UserInfoModel userInfo;
    public GenderPickDialog genderDialog;

    /**
     * Bound by the ViewBinding class to the four clickable rows; each case discards its own
     * exceptions, so a failure in one row's setup never escapes this handler.
     */
    @OnClick(
            {R.id.user_enter_time, R.id.user_birth, R.id.user_sex, R.id.save}
    )
    public void onClick(View view) {
        // When ClickUtils.canClick() returns false the tap is dropped before any case runs.
        if (!ClickUtils.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.user_birth:
                try {
                    // If initBirthPicker failed inside its own catch, birthPicker is still null
                    // here, the next line throws, the catch below discards it, and the following
                    // tap tries to build the picker again.
                    if (birthPicker == null) {
                        initBirthPicker();
                    }
                    // show() is called with the row's TextView; the entrance picker below follows
                    // the same pattern.
                    if (!birthPicker.isShowing()) {
                        birthPicker.show(mUserBirth);
                    }
                } catch (Exception e) {

                }
                break;

            case R.id.user_enter_time:
                try {
                    if (enterSchoolPicker == null) {
                        initEnterSchoolPicker();
                    }
                    if (!enterSchoolPicker.isShowing()) {
                        enterSchoolPicker.show(mUserEnterTime);
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.user_sex:
                try {
                    if (genderDialog == null) {
                        initGenderDialog();
                    }
                    // The isShowing check keeps a second tap from calling show() on a dialog that
                    // is already visible.
                    if (!genderDialog.isShowing()) {
                        genderDialog.show();
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.save:
                try {
                    // Passes the shared field; before the first successful fetch it is null, so
                    // saveUserInfo throws on its first statement and its own catch ends the call
                    // with no toast.
                    saveUserInfo(userInfo);
                } catch (Exception e) {

                }
        }
    }

    public final void initBirthPicker() {
        Calendar selectedDate = null;
        try {
            // If string2Date throws, selectedDate stays null and is passed to the builder as is;
            // if setTime throws, selectedDate keeps the current time from getInstance.
            Date birthDate = TimeUtils.string2Date(userInfo.getBirthday(), TimeUtils.Y_M_D_FORMAT);
            selectedDate = Calendar.getInstance();
            selectedDate.setTime(birthDate);
        } catch (Exception e) {

        }

        //起止日期
        Calendar startDate = null;
        Calendar endDate = null;
        try {
            startDate = Calendar.getInstance();
            // Calendar months are zero-based, so month 0 here is January and month 11 in the end
            // bound is December; both bounds keep the time of day from getInstance.
            startDate.set(1990, 0, 1);
            endDate = Calendar.getInstance();
            endDate.set(2020, 11, 31);
        } catch (Exception e) {

        }


        // The chain receives selectedDate and the start and end bounds; any exception while
        // building leaves birthPicker null, which onClick tolerates.
        try {
            //时间选择器
            birthPicker = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    ((TextView) v).setText(TimeUtils.date2String(date, TimeUtils.Y_M_D_FORMAT));
                    // The chosen date is formatted with TimeUtils.Y_M_D_FORMAT for both the label
                    // and userInfo, so the text shown and the value saved come from the same
                    // formatting.
                    userInfo.setBirthday(TimeUtils.date2String(date, TimeUtils.Y_M_D_FORMAT));
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取 消")
                    .setSubmitText("确 认")
                    .setSubCalSize(13)
                    .setContentSize(15)
                    .setTitleBgColor(getResColor(R.color.background))
                    .setSubmitColor(getResColor(R.color.black_1e))
                    .setLineSpacingMultiplier(1.5f)
                    .setCancelColor(getResColor(R.color.black_1e))
                    .setBgColor(Color.WHITE)
                    .setDividerColor(getResColor(R.color.black_1e))
                    .setTextColorCenter(getResColor(R.color.black_1e))
                    .isCenterLabel(true)
                    .isCyclic(false)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "日", "", "", "")
                    .setBackgroundId(R.color.black_50t)
                    .build();
        } catch (Exception e) {

        }
    }

    public final void initEnterSchoolPicker() {
        // Unlike initBirthPicker, one try covers parsing, the bounds and the builder, so any
        // exception leaves enterSchoolPicker unbuilt.
        try {
            Date birthDate = TimeUtils.string2Date(userInfo.getEnterSchoolDate(), TimeUtils.Y_M_D_FORMAT);
            Calendar selectedDate = Calendar.getInstance();
            // Without an entrance date (a new account) the preset stays today.
            if (birthDate != null) selectedDate.setTime(birthDate);
            //起止日期
            Calendar startDate = Calendar.getInstance();
            startDate.set(1990, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2020, 11, 31);
            //时间选择器
            enterSchoolPicker = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    ((TextView) v).setText(TimeUtils.date2String(date, TimeUtils.Y_M_D_FORMAT));
                    // saveUserInfo requires this value only when the user type is "1".
                    userInfo.setEnterSchoolDate(TimeUtils.date2String(date, TimeUtils.Y_M_D_FORMAT));
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取 消")
                    .setSubmitText("确 认")
                    .setSubCalSize(13)
                    .setContentSize(15)
                    .setTitleBgColor(getResColor(R.color.background))
                    .setSubmitColor(getResColor(R.color.black_1e))
                    .setLineSpacingMultiplier(1.5f)
                    .setCancelColor(getResColor(R.color.black_1e))
                    .setBgColor(Color.WHITE)
                    .setDividerColor(getResColor(R.color.black_1e))
                    .setTextColorCenter(getResColor(R.color.black_1e))
                    .isCyclic(false)
                    .setDate(selectedDate)
                    .isCenterLabel(true)
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "日", "", "", "")
                    .setBackgroundId(R.color.black_50t)
                    .build();
        } catch (Exception e) {

        }
    }

    public final void initGenderDialog() {
        try {
            // The listener stores the raw picked string in userInfo before choosing the label.
            genderDialog = new GenderPickDialog(mContext, new GenderPickDialog.GenderListener() {
                @Override
                public void onGenderPicked(String gender) {
                    userInfo.setGender(gender);
                    // Any value other than the male_english resource string is shown as female;
                    // showUserInfo accepts more spellings than this.
                    if (gender.equals(PersonalInfoActivity2.this.getResString(R.string.male_english))) {
                        mUserSex.setText(R.string.male);
                    } else {
                        mUserSex.setText(R.string.female);
                    }

                }
            });
        } catch (Exception e) {

        }

    }

    public final void fetchUserInfo() {
        try {
            // A throwaway request model that carries only the account and user id read from
            // SPUtils; it shadows the userInfo field, which this method never assigns.
            UserInfoModel userInfo = new UserInfoModel();
            userInfo.setAccount(SPUtils.getInstance().getString("user_account"));
            userInfo.setUserId(SPUtils.getInstance().getString("user_id"));
            // ApiHelper.buildParams combines the GET_USER_INFO action with the model; the post
            // goes to the single URL from getApiUrl.
            HttpParams params = ApiHelper.buildParams(ApiHelper.GET_USER_INFO, userInfo);
            OkGo.post(ApiHelper.getApiUrl()).params(params).execute(new ModelCallback<BaseModel<UserInfoModel>>(mContext) {
                @Override
                public void onSuccess(BaseModel<UserInfoModel> model) {
                    // The response data goes first to showUserInfo, which ignores null, and is
                    // then persisted through UserPrefs.saveUserInfo.
                    UserInfoModel userInfo = model.data;
                    PersonalInfoActivity2.this.showUserInfo(userInfo);
                    //保存用户信息
                    UserPrefs.saveUserInfo(userInfo);
                    // 我的 redraws its header from the saved user
                    BaseApplication.bus.post(new BusEventData("NewUpdateHomeUserImg"));
                }
            });
        } catch (Exception e) {

        }
    }

    public final void showUserInfo(UserInfoModel userInfo) {
        // A null model leaves the loading state from initView on screen, because showContent below
        // is never reached.
        if (userInfo == null) {
            return;
        }
        try {
            // This only hides the groups; a later fetch that returns another type keeps them
            // hidden.
            if (userInfo.getUserType() != null && userInfo.getUserType().equals("2")) {
                mStudentIdgroup.setVisibility(View.GONE);
                mEntranceGroup.setVisibility(View.GONE);
            }
            // Replacing the shared model discards any unsaved picker choices made on the previous
            // one.
            this.userInfo = userInfo;
            mName.setText(userInfo.getUsername());
            // The same username fills both the header label and the editable field.
            mUserName.setText(userInfo.getUsername());
            mAccount.setText(userInfo.getAccount());

            try {
                // Parse-then-format normalizes the stored strings to yyyy-MM-dd, and
                // DateFormat.parse(String) ignores text after the matched pattern, so a trailing
                // time part is dropped. One ParseException skips the rest of this block, so a bad
                // birthday also leaves the entrance date unset.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                if (!StringUtils2.isEmpty(userInfo.getBirthday())) {
                    String format = sf.format(sf.parse(userInfo.getBirthday()));
                    mUserBirth.setText(format);
                }
                if (!StringUtils2.isEmpty(userInfo.getEnterSchoolDate())) {
                    String format1 = sf.format(sf.parse(userInfo.getEnterSchoolDate()));
                    mUserEnterTime.setText(format1);
                }
            } catch (ParseException e) {

            }


            mUserDeviceId.setText(userInfo.getSbaccount());
            mUserCampus.setText(userInfo.getCampusName());
            mUserSchool.setText(userInfo.getSchoolName());
            if (userInfo.getGender() != null) {
                // Matching is case-sensitive against a fixed set of spellings; a gender that
                // matches none leaves the label text unchanged.
                if (userInfo.getGender().equals(getResString(R.string.male_english)) || userInfo.getGender().equals("Male")) {
                    mUserSex.setText(R.string.male);
                }
                if (userInfo.getGender().equals(getResString(R.string.female_english)) || userInfo.getGender().equals("female") || userInfo.getGender().equals("Female") || userInfo.getGender().equals("FeMale")) {
                    mUserSex.setText(R.string.female);
                }
            }
            mUserSchoolId.setText(userInfo.getStudentNo());
            // Switches from the loading view to the content, which happens only if nothing above
            // threw.
            statusManager.showContent();
        } catch (Exception e) {

        }

    }

    public final void saveUserInfo(UserInfoModel userInfo) {
        try {
            // The trimmed text is written into the model before validation, so even a rejected
            // save leaves these edits in userInfo.
            userInfo.setUsername(mUserName.getText().toString().trim());
            userInfo.setStudentNo(mUserSchoolId.getText().toString().trim());
            // Checks run in this order and stop at the first empty field with its own hint toast,
            // so only one problem is reported per tap.
            if (StringUtils.isEmpty(userInfo.getUserId())) {
                showToast(getString(R.string.complete_user_id_hint));
                return;
            }
            if (StringUtils.isEmpty(userInfo.getUsername())) {
                showToast(getString(R.string.complete_username_hint));
                return;
            }
            if (StringUtils.isEmpty(userInfo.getGender())) {
                showToast(getString(R.string.complete_sex_hint));
                return;
            }
            // Only type "1" also needs a student number and entrance date; every other type skips
            // both checks.
            if ("1".equals(userInfo.getUserType())) {
                // 用户类型为 "1" 时还需填写学号和入学时间
                if (StringUtils.isEmpty(userInfo.getStudentNo())) {
                    showToast(getString(R.string.complete_studentno_hint));
                    return;
                }
                if (StringUtils.isEmpty(userInfo.getEnterSchoolDate())) {
                    showToast(getString(R.string.complete_enter_hint));
                    return;
                }
            }

            if (StringUtils.isEmpty(userInfo.getBirthday())) {
                showToast(getString(R.string.complete_birth_hint));
                return;
            }
            if (StringUtils.isEmpty(userInfo.getSchoolId())) {
                showToast(getString(R.string.complete_school_hint));
                return;
            }
            if (StringUtils.isEmpty(userInfo.getCampusId())) {
                showToast(getString(R.string.complete_campus_hint));
                return;
            }

            //用户名和学号不允许包含表情
            if (containsEmoji(mUserName.getText().toString().trim())) {
                // This checks the trimmed field text, which is the same value copied into the
                // model above.
                showToast(getString(R.string.no_emoji));
                return;
            }

            if (containsEmoji(mUserSchoolId.getText().toString().trim())) {
                showToast(getString(R.string.no_emoji));
                return;
            }

            // The whole model is turned into request parameters together with the UPDATE_USER_INFO
            // action.
            HttpParams params = ApiHelper.buildParams(ApiHelper.UPDATE_USER_INFO, userInfo);
            // The loading dialog shown here is dismissed in onFinish.
            showLoadingDialog();
            OkGo.post(ApiHelper.getApiUrl()).params(params).execute(new ModelCallback<BaseModel<Void>>(mContext) {
                @Override
                public void onSuccess(BaseModel<Void> model) {
                    PersonalInfoActivity2.this.showLoadingDialog();
                    PersonalInfoActivity2.this.showToast(PersonalInfoActivity2.this.getResString(R.string.save_success));
                    // Refetching reruns showUserInfo, which replaces userInfo with the server's
                    // copy after a successful save.
                    PersonalInfoActivity2.this.fetchUserInfo();
                }

                @Override
                public void onFinish() {
                    // onFinish dismisses the loading dialog.
                    PersonalInfoActivity2.this.dismissLoadingDialog();
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_info_activity2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            // Hides the device account row when the stored device_version is "1.0" or "1".
            if (SPUtils.getInstance().getString("device_version").equals("1.0") || SPUtils.getInstance().getString("device_version").equals("1")) {
                mDeviceAccountLayout.setVisibility(View.GONE);
            }
            com.jaeger.library.StatusBarUtil.setTransparentForImageView(mActivity, mUserInfoToolbar);
            setupStatusBar(false, false,  null, null, 0, 0);
            // This loading state is replaced by showUserInfo's showContent once the fetch
            // succeeds.
            statusManager.showLoading();
            setSupportActionBar(mUserInfoToolbar);
            // getSupportActionBar returns this toolbar only after setSupportActionBar above, so
            // these two calls must follow it.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            mUserInfoToolbar.setNavigationIcon(R.mipmap.personal_back);
            // Back navigation is gated by the same ClickUtils.canClick() check as onClick before
            // goBack runs.
            mUserInfoToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!ClickUtils.canClick()) {
                        return;
                    }
                    PersonalInfoActivity2.this.goBack();
                }
            });
            // Both editable fields get a limit of 20 through setMaxLength.
            setMaxLength(mUserName, 20, null);
            setMaxLength(mUserSchoolId, 20, null);
            // The fetch starts last, after the toolbar and limits are set up; its response fills
            // the views and ends the loading state.
            fetchUserInfo();
        } catch (Exception e) {
        }
    }
}
