/*
 * Runs the sign-up screen: the user enters name, phone, SMS code and password twice, picks gender,
 * school and campus, accepts the rules and submits. initView prefills the phone from the intent,
 * wires the text fields and rule box to updateConfirmButton, and starts loadSchoolList, which
 * fills the static schoolMap. The school is picked in NewShcoolActivity and returns through the
 * setContent event, which sets areaId, schoolName and schoolId; showCampusDialog needs those
 * first. submitRegister checks each field in turn, posts them as a JSON body and closes the screen
 * when the server answers code 1000.
 */
package com.cysanix.valranex.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.ActivityUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.adapter.DialogviewListViewAdapter;
import com.cysanix.valranex.home.model.CampusIdModel;
import com.cysanix.valranex.home.model.NewSchoolIdModel;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.cysanix.valranex.home.model.WebModel;

import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.ApiConfig;
import app.config.ApiHelper;

import popup.AdPopupHelper;



public class RegisterActivity extends BaseActivity implements TextWatcher {

    public static final int REQUEST_CODE = 1001;
    @BindView(R.id.register_phone)
    public EditText mRegisterPhone;
    @BindView(R.id.verification_phone_code)
    public EditText mVerificationPhoneCode;
    @BindView(R.id.verification_send)
    public TextView mVerificationSend;
    @BindView(R.id.register_password)
    public EditText mRegisterPassword;

    @BindView(R.id.register_password_confirm)
    public EditText mRegisterPasswordConfirm;

    @BindView(R.id.register_confirm)
    public AppCompatButton mRegisterConfirm;

    @BindView(R.id.password_toggle)
    public ImageView mPasswordToggle;


    @BindView(R.id.password_confirm_toggle)
    public ImageView mPasswordConfirmToggle;

    @BindView(R.id.register_rule_checkbox)
    public AppCompatCheckBox mRegisterRuleCheckbox;
    @BindView(R.id.nan)
    public LinearLayout nan;
    @BindView(R.id.nv)
    public LinearLayout nv;
    @BindView(R.id.nanimg)
    public ImageView nanimg;
    @BindView(R.id.nvimg)
    public ImageView nvimg;


    @BindView(R.id.xiaoqu)
    public TextView xiaoqu;


    @BindView(R.id.nanimg2)
    public TextView nanimg2;
    @BindView(R.id.nvimg2)
    public TextView nvimg2;
    @BindView(R.id.rekatback)
    public RelativeLayout rekatback;
    @BindView(R.id.passwordlinear)
    public LinearLayout passwordlinear;
    @BindView(R.id.newpasswordlinear)
    public LinearLayout newpasswordlinear;


    /**
     * Selected gender: 0 for the nv option and 1 for nan, starting at 0; submitRegister sends 0 as
     * customerSex "1" and anything else as "2".
     */
    public int gender = 0;
    @BindView(R.id.xuanzhexiaoqu)
    public LinearLayout xuanzhexiaoqu;

    @BindView(R.id.userName)
    public EditText userName;


    /**
     * Sixty-second resend countdown ticking once a second, passed to sendVerificationCode. While
     * it runs the send button is unclickable and shows the seconds left, e.g. 42500 ms remaining
     * gives 42 by integer division; onFinish makes the button clickable again with its normal
     * label.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                mVerificationSend.setText(millisUntilFinished / 1000 + "秒重发");
                mVerificationSend.setClickable(false);
            } catch (Exception e) {

            }

        }

        @Override
        public void onFinish() {
            try {
                mVerificationSend.setClickable(true);
                mVerificationSend.setText(R.string.verification_code_send);
            } catch (Exception e) {

            }

        }
    };
    @BindView(R.id.registerxuexiao)
    public TextView registerxuexiao;
    @BindView(R.id.operator_register)
    public TextView operator_register;
    /**
     * Set from the school-selection event and sent as areaId on submit; stays empty until a school
     * is chosen.
     */
    public String areaId = "";
    /**
     * -1 means no school chosen yet; showCampusDialog refuses to open while it is -1.
     */
    public int schoolId = -1;
    public CampusIdModel campus;
    /**
     * Read from the intent only when a phone extra was passed in; a non-empty value switches the
     * verification code request to type "2".
     */
    public String thirdUuid = "";
    public String thirdAuthType = "";

    /**
     * Static, so it outlives one activity instance; onDestroy resets it to empty so a later
     * sign-up does not start with an old school name.
     */
    public static String schoolName = "";
    /**
     * Static school data from loadSchoolList, set only when the server answers code 1000; the
     * school button opens the picker only once this is non-null.
     */
    public static Map<String, List<NewSchoolIdModel.DataBean>> schoolMap;

    @Override
    public int getLayoutId() {
        return R.layout.newregisteractivity;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            initTitleBar(false, false, getResString(R.string.register), null, 0, 0);
            Intent intent = getIntent();
            // Only when a phone extra is present are the uuid and auth type extras read and the
            // phone field prefilled, with the cursor placed at its end.
            String telPhone = intent.getStringExtra("phone");
            if (!StringUtils2.isEmpty(telPhone)) {
                thirdUuid = intent.getStringExtra("thridUUId");
                thirdAuthType = intent.getStringExtra("thridAuthType");
                mRegisterPhone.setText(telPhone);
                mRegisterPhone.setSelection(telPhone.length());
            }
            // Starts disabled; updateConfirmButton enables it once all required fields are filled
            // and the rule box is checked.
            mRegisterConfirm.setEnabled(false);
            // Phone input is capped at 11 characters, matching the exact-length check in
            // submitRegister; both passwords are capped at 20.
            setInputLimitWithHint(mRegisterPhone, 11, R.string.login_input_length_hint);
            setInputLimit(mRegisterPassword, 20, null);
            setInputLimit(mRegisterPasswordConfirm, 20, null);
            mRegisterRuleCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateConfirmButton();
                }
            });
            // All five text fields share this activity as their TextWatcher, so any edit reruns
            // updateConfirmButton through onTextChanged.
            mRegisterPhone.addTextChangedListener(this);
            mRegisterPassword.addTextChangedListener(this);
            mRegisterPasswordConfirm.addTextChangedListener(this);
            mVerificationPhoneCode.addTextChangedListener(this);
            userName.addTextChangedListener(this);

            rekatback.setOnClickListener(this::onBackClick);

            // Draws the gender choice to match the current gender value, with the same colors and
            // icons the nv and nan branches of onClick use.
            if (gender == 0) {
                nvimg2.setTextColor(getResources().getColor(R.color.grey_66));
                nanimg2.setTextColor(getResources().getColor(R.color.black_99));
                nvimg.setImageResource(R.mipmap.gendercheck);
                nanimg.setImageResource(R.mipmap.genderuncheck);

            } else {
                nvimg2.setTextColor(getResources().getColor(R.color.black_99));
                nanimg2.setTextColor(getResources().getColor(R.color.grey_66));
                nanimg.setImageResource(R.mipmap.gendercheck);
                nvimg.setImageResource(R.mipmap.genderuncheck);

            }
            loadSchoolList();
        } catch (Resources.NotFoundException e) {

        }

    }

    private void onBackClick(View v) {
        finish();
    }

    public final void updateConfirmButton() {
        try {
            // Phone, code and name count as filled only after trimming, while the passwords only
            // need to be non-empty as typed; e.g. a name of three spaces keeps the button
            // disabled.
            boolean checked = !StringUtils.isEmpty(mRegisterPhone.getText().toString().trim()) && !StringUtils.isEmpty(mRegisterPassword.getText().toString()) && !StringUtils.isEmpty(mRegisterPasswordConfirm.getText().toString()) && !StringUtils.isEmpty(mVerificationPhoneCode.getText().toString().trim()) && !StringUtils.isEmpty(userName.getText().toString().trim()) && mRegisterRuleCheckbox.isChecked();
            mRegisterConfirm.setEnabled(checked);
        } catch (Exception e) {

        }

    }

    public final void loadSchoolList() {
        try {
            // The loading shown here is hidden in onFinish, which runs after both success and
            // error.
            showLoading();

            GetRequest request = OkGo.get("https://base-app.campus.example/area/queryNewAreaList").tag(this);
            request.headers(ApiHelper.getHeaders()).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onSuccess(Response<String> response) {
                    LogUtils.info("DEV", "返回数据=" + response.body());
                    try {
                        Gson gson = new Gson();
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        if (code == 1000) {
                            // The data field is parsed into a map of school lists keyed by strings
                            // and passed through AdPopupHelper.processSchoolMap before being
                            // stored; any other code shows the server's msg instead.
                            schoolMap = (Map) JSON.parse(jsonObject.getString("data"));
                            schoolMap = AdPopupHelper.processSchoolMap(schoolMap, true);
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {

                    }


                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });
        } catch (Exception e) {

        }

    }


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name, phone of
     * exactly 11 characters, code, password of at least 6 characters after trimming, matching
     * confirmation, chosen school, then the rule box. Only after all pass is the request built and
     * sent.
     */
    public final void submitRegister() {
        try {
            String name = userName.getText().toString();
            if (StringUtils2.isEmpty(name)) {
                showToast("请先输入姓名");
                return;
            }
            if (mRegisterPhone.getText().toString().length() != 11) {
                showToastRes(R.string.login_input_length_hint);
                return;
            }
            if (StringUtils2.isEmpty(mVerificationPhoneCode.getText().toString().trim())) {
                showToastRes(R.string.login_verification_input_hint);
                return;
            }
            if (mRegisterPassword.getText().toString().trim().length() < 6) {
                showToastRes(R.string.password_input_hint);
                return;
            }
            // The two passwords are compared exactly as typed, without trimming.
            if (!mRegisterPassword.getText().toString().equals(mRegisterPasswordConfirm.getText().toString())) {
                showToastRes(R.string.password_is_not_same);
                return;
            }
            if (StringUtils2.isEmpty(registerxuexiao.getText().toString())) {
                showToast("请先选择学校");
                return;
            }
            int gender = this.gender;

            if (!mRegisterRuleCheckbox.isChecked()) {
                showToast(getString(R.string.register_rule_hint));
                return;
            }
            showLoading();

            UserInfoModel user = new UserInfoModel();
            if (gender == 0) {
                user.setFd_gender("Male");
            } else {
                user.setFd_gender("Female");
            }

            // Disabled while the request is in flight so it cannot be submitted twice; onFinish
            // re-enables it on every outcome.
            mRegisterConfirm.setEnabled(false);
            JSONObject object = new JSONObject();
            try {
                object.put("customerName", name);
                object.put("customerPhone", mRegisterPhone.getText().toString());
                object.put("customerSex", gender == 0 ? "1" : "2");
                object.put("areaId", areaId);
                object.put("areaName", schoolName);
                object.put("password", mRegisterPassword.getText().toString());
                object.put("verificationCode", mVerificationPhoneCode.getText().toString());
                // thridUUId and thridAuthType are sent on every sign-up, holding their empty start
                // values when no phone extra came with the intent.
                object.put("thridUUId", thirdUuid);
                object.put("thridAuthType", thirdAuthType);
            } catch (JSONException e) {

            }


            PostRequest postRequest = OkGo.post("https://customer-app.campus.example/app/customer/register").tag(this);
            postRequest.upRequestBody(RequestBody.create(MediaType.parse("registerParams"), object.toString())).headers(ApiHelper.getHeaders()).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ApiHelper.showError(RegisterActivity.this.mActivity, getString(R.string.app_http_error_txt));
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        // On code 1000 the screen closes; any other code shows the server's msg
                        // and leaves the form as it was.
                        if (code == 1000) {
                            showToast("注册成功");
                            finish();
                        } else {
                            ToastUtils.show(RegisterActivity.this.mActivity, jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {

                    }


                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mRegisterConfirm.setEnabled(true);
                    hideLoading();
                }
            });
        } catch (Exception e) {

        }

    }


    /**
     * Opens a dialog anchored to the bottom that lists campuses; picking one dismisses the dialog,
     * stores it in campus and shows its name in xiaoqu.
     */
    public final void showCampusDialog() {
        try {

            // A school must be chosen first, meaning setContent has set both schoolId and
            // schoolName.
            if (schoolId == -1 || StringUtils2.isEmpty(schoolName)) {
                showToast("请先选择学校");
                return;
            }
            View popupView = LayoutInflater.from(this).inflate(R.layout.registerxiaoqu, null);
            // 窗口对象
            final Dialog dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(popupView);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
            ArrayList<CampusIdModel> campusIdList = new ArrayList<>();
            dialogWindow.setWindowAnimations(R.style.AnimBottom);
            ListView listView = popupView.findViewById(R.id.listView);

            DialogviewListViewAdapter adapter = new DialogviewListViewAdapter(campus, this, campusIdList, new CampusSelectListener() {
                @Override
                public void onCampusSelected(CampusIdModel campus) {
                    dialog.dismiss();
                    RegisterActivity.this.campus = campus;
                    xiaoqu.setText(campus.getCampusName());

                }
            });
            listView.setAdapter(adapter);
            dialog.show();
        } catch (Exception e) {

        }

    }

    @OnClick({R.id.registerxuexiao, R.id.password_toggle, R.id.register_confirm, R.id.password_confirm_toggle, R.id.verification_send, R.id.nan, R.id.nv, R.id.user_agreement, R.id.xuanzhexiaoqu, R.id.xiaoqu, R.id.privacy_policy})
    public void onClick(View view) {
        try {
            int id = view.getId();
            // Every click is dropped unless ClickUtils.isFastClick returns true, so this check
            // decides which taps get through.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            switch (id) {
                case R.id.nan://点击了男
                    gender = 1;
                    nvimg2.setTextColor(getResources().getColor(R.color.black_99));
                    nanimg2.setTextColor(getResources().getColor(R.color.grey_66));
                    nanimg.setImageResource(R.mipmap.gendercheck);
                    nvimg.setImageResource(R.mipmap.genderuncheck);
                    break;
                case R.id.nv:
                    gender = 0;
                    nvimg2.setTextColor(getResources().getColor(R.color.grey_66));
                    nanimg2.setTextColor(getResources().getColor(R.color.black_99));
                    nvimg.setImageResource(R.mipmap.gendercheck);
                    nanimg.setImageResource(R.mipmap.genderuncheck);
                    break;


                case R.id.registerxuexiao://点击了注册学校
                    // The school picker opens only once loadSchoolList has stored the school data.
                    if (schoolMap != null) {
                        openActivity(NewShcoolActivity.class);
                    } else {
                        showToast("获取学校数据失败");
                    }
                    break;
                case R.id.password_toggle://密码控制
                    togglePasswordVisible(mPasswordToggle, mRegisterPassword);
                    break;
                case R.id.register_confirm:
                    submitRegister();
                    break;
                case R.id.password_confirm_toggle:
                    togglePasswordVisible(mPasswordConfirmToggle, mRegisterPasswordConfirm);
                    break;
                case R.id.verification_send:
                    //验证码的发送

                    if (!mRegisterRuleCheckbox.isChecked()) {
                        showToast("请先阅读并同意《用户协议》和《隐私政策》");
                        return;
                    }
                    // Type "1" for a plain sign-up, "2" when a uuid extra came in with the intent.
                    String pType = "1";
                    if (!thirdUuid.equals("")) {
                        pType = "2";
                    }
                    sendVerificationCode(pType, "0", mRegisterPhone.getText().toString(), countDownTimer);
                    break;
                case R.id.xiaoqu:
                    showCampusDialog();
                    break;
                case R.id.xuanzhexiaoqu:
                    showCampusDialog();
                    break;
                case R.id.user_agreement:
                    bundle = new Bundle();
                    bundle.putParcelable("web_info", new WebModel("用户协议", ApiConfig.userAgreementUrl));
                    ActivityUtils.startActivity(bundle, mActivity, WebActivity.class, R.anim.zoom_in, R.anim.zoom_out);
                    break;
                case R.id.privacy_policy:
                    bundle = new Bundle();
                    bundle.putParcelable("web_info", new WebModel("隐私政策", ApiConfig.privacyPolicyUrl));
                    ActivityUtils.startActivity(bundle, mActivity, WebActivity.class, R.anim.zoom_in, R.anim.zoom_out);
                    break;
                default:
                    break;
            }
        } catch (Resources.NotFoundException e) {

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the send button after the screen is gone.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        schoolName = "";
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateConfirmButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Callback from the campus list adapter in showCampusDialog, given the campus the user picked.
     */
    public interface CampusSelectListener {
        void onCampusSelected(CampusIdModel bean);
    }


    /**
     * Receives the picker's choice as an event of type newShcool: content becomes areaId, index
     * becomes schoolName and id becomes schoolId. The previously picked campus and its label are
     * cleared, since they belonged to the earlier school.
     */
    @EventSubscribe()
    public void setContent(BusEventData bus) {
        try {
            if (bus != null && bus.getType().equals("newShcool")) {
                xiaoqu.setText("");
                campus = null;
                areaId = bus.getContent();
                schoolName = bus.getIndex();
                if (registerxuexiao != null) {
                    registerxuexiao.setText(schoolName);
                }
                // The operator label appears only after a school is chosen and repeats the school
                // name.
                operator_register.setVisibility(View.VISIBLE);
                operator_register.setText("服务商：" + schoolName);
                schoolId = bus.getId();
            }

        } catch (Exception e) {

        }

    }


}
