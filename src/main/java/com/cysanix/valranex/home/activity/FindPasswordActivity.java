/*
 * Runs the password-recovery screen. The user enters a phone number, a verification code and a new
 * password twice, and the confirm button stays disabled until all four fields have text. A
 * 60-second countdown controls when the send-code text can be clicked again. On confirm, the phone
 * number is first checked with the server, and the result picks one of two submit methods: form
 * parameters through the common API, or a JSON body to a separate endpoint. Both paths validate
 * the same way. On success, both call logout if an account is stored locally, and otherwise just
 * close the screen.
 */
package com.cysanix.valranex.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.UpdateInfoModel;

import app.config.ApiHelper;
import app.config.VerificationCallback;

import callback.ModelCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;



import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * 功能描述：找回密码功能Activity
 **/
public class FindPasswordActivity extends BaseActivity implements TextWatcher {

    /**
     * Intent extra that selects the title. The value 2 or 3 picks one of the two strings below;
     * any other value, including the 0 returned when the extra is missing, leaves the title null.
     */
    public static final String FIND_PASSWORD_TYPE_KEY = "find_password_type";

    /**
     * Account passed in under the "LOGIN" extra. When it is empty, the stored "user_account" is
     * used to prefill the phone field instead.
     */
    public String loginAccount;

    @BindView(R.id.find_pwd_phone)
    public EditText mFindPwdPhone;//用户名ET
    @BindView(R.id.verification_code)
    public EditText mVerificationCode;//验证码ET
    @BindView(R.id.find_pwd_password)
    public EditText mFindPwdPassword;//设置密码ET
    @BindView(R.id.password_toggle)
    public ImageView mPasswordToggle;
    @BindView(R.id.find_pwd_password_confirm)
    public EditText mFindPwdPasswordConfirm;//确认密码
    @BindView(R.id.password_confirm_toggle)
    public ImageView mPasswordConfirmToggle;
    @BindView(R.id.find_pd_confirm)
    public AppCompatButton mFindPdConfirm;//找回密码确认按钮
    @BindView(R.id.verification_send)
    public TextView mSendVerification;//发送验证码按钮

    /**
     * Static bridge that the account-check callback in sendVerificationCode uses to start the
     * form-parameter submit on the given activity.
     */
    public static void callSubmitPasswordReset(FindPasswordActivity Activity){
        Activity.submitPasswordReset();
    }

    /**
     * Static bridge used by the same callback to start the JSON-body submit.
     */
    public static void callSubmitForgotPassword(FindPasswordActivity Activity){
        Activity.submitForgotPassword();
    }

    /**
     * Returns the base class's mActivity, which the JSON submit callback passes to
     * ApiHelper.checkResponse.
     */
    public static Activity getHostActivity(FindPasswordActivity Activity){
        return Activity.mActivity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            //获取登陆界面传来的账号
            Bundle bundle = this.getIntent().getExtras();
            loginAccount = bundle.getString("LOGIN");
            // getInt returns 0 when the extra is absent, and 0 matches no case in the switch.
            int find_password_type = bundle.getInt(FIND_PASSWORD_TYPE_KEY);
            String title = null;
            switch (find_password_type) {
                case 2:
                    title = this.getString(R.string.find_app_pwd);
                    break;
                case 3:
                    title = this.getString(R.string.find_device_pwd);
                    break;

            }
            initTitle(true, true, title, null, 0, 0);
            // Caps input lengths at 11 characters for the phone, matching the exact-11 checks at
            // submit, 8 for the code, and 20 for each password field.
            setInputLength(mFindPwdPhone, 11, null);
            setInputLength(mVerificationCode, 8, null);
            setPasswordInputLength(mFindPwdPassword, 20, R.string.password_input_hint);
            setPasswordInputLength(mFindPwdPasswordConfirm, 20, R.string.password_input_hint);
            // Prefill happens only when no account came from the login screen and one is stored.
            // The field is then made non-focusable so it cannot be edited.
            if (StringUtils2.isEmpty(loginAccount)) {
                //获取当前用户信息
                String wxOpenCode = SPUtils.getInstance().getString("user_account");
                if (!StringUtils2.isEmpty(wxOpenCode)) {
                    //已保存账号时直接填入且不可修改
                    mFindPwdPhone.setText(wxOpenCode);
                    mFindPwdPhone.setFocusable(false);
                }
            }
            // Starts disabled. The watcher registered on all four fields re-evaluates this state
            // after every edit.
            mFindPdConfirm.setEnabled(false);
            mFindPwdPhone.addTextChangedListener(this);
            mVerificationCode.addTextChangedListener(this);
            mFindPwdPassword.addTextChangedListener(this);
            mFindPwdPasswordConfirm.addTextChangedListener(this);
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_password_activity;
    }

    @OnClick({R.id.verification_send, R.id.find_pd_confirm, R.id.password_toggle, R.id.password_confirm_toggle})
    public void onClick(View view) {
        // When ClickUtils.canClick returns false, no branch runs for any of the four buttons.
        if (!ClickUtils.canClick())
            return;
        switch (view.getId()) {
            // The confirm button calls sendVerificationCode. Despite its name, that method runs
            // the account check, which then chooses a submit path; it does not request a code.
            case R.id.find_pd_confirm:
                try {
                    sendVerificationCode();
                } catch (Exception e) {

                }
                break;
            case R.id.password_toggle:
                try {
                    // The toggle icon and the password field it controls are passed together, each
                    // toggle with its own field.
                    togglePasswordVisibility(mPasswordToggle, mFindPwdPassword);
                } catch (Exception e) {

                }
                break;
            case R.id.password_confirm_toggle:
                try {
                    togglePasswordVisibility(mPasswordConfirmToggle, mFindPwdPasswordConfirm);
                } catch (Exception e) {

                }
                break;
            case R.id.verification_send:
                try {
                    //发送验证码
                    requestVerificationCode("3", "0", mFindPwdPhone.getText().toString(), verificationTimer);
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Enables confirm only when all four fields are non-empty, and only the phone is
            // trimmed. For example, a password of six spaces counts as filled here, but at submit
            // its trimmed length is 0, so the under-6 check rejects it.
            if (!StringUtils.isEmpty(mFindPwdPhone.getText().toString().trim())
                    && !StringUtils.isEmpty(mVerificationCode.getText().toString())
                    && !StringUtils.isEmpty(mFindPwdPassword.getText().toString())
                    && !StringUtils.isEmpty(mFindPwdPasswordConfirm.getText().toString())) {
                mFindPdConfirm.setEnabled(true);
            } else {
                mFindPdConfirm.setEnabled(false);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Counts 60 seconds in 1-second ticks. With 45,300 ms left, integer division shows "45". The
     * send text is made unclickable on every tick and clickable again in onFinish.
     */
    public CountDownTimer verificationTimer = new CountDownTimer(60 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {

            try {
                mSendVerification.setText(millisUntilFinished / 1000 + "秒重发");
                mSendVerification.setClickable(false);
            } catch (Exception e) {

            }

        }

        public void onFinish() {

            try {
                mSendVerification.setClickable(true);//重新获得点击
                mSendVerification.setText(R.string.verification_code_send);
            } catch (Exception e) {

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching views after destruction. Setting the field
        // to null lets the null check skip a second cancel.
        if (verificationTimer != null) {
            verificationTimer.cancel();
            verificationTimer = null;
        }
    }


    /**
     * 功能描述：以表单参数提交找回密码请求
     */
    public final void submitPasswordReset() {
        try {
            // The phone must be exactly 11 characters both untrimmed and trimmed. For example, "
            // 1234567890" passes the first test at length 11 but fails the second, since its
            // trimmed length is 10.
            if (mFindPwdPhone.getText().toString().length() != 11) {
                showToastById(R.string.login_input_length_hint);
                return;
            }
            if (mFindPwdPhone.getText().toString().trim().length() != 11) {
                showToastById(R.string.login_input_length_hint);
                return;
            }
            // The minimum is 6 characters after trimming. The maximum of 20 comes from the input
            // limit set in initViews.
            if (mFindPwdPassword.getText().toString().trim().length() < 6) {
                showToast(this.getString(R.string.password_input_hint));
                return;
            }
            // The comparison uses the untrimmed text, so a trailing space in only one of the two
            // fields makes them differ.
            if (!mFindPwdPassword.getText().toString().equals(mFindPwdPasswordConfirm.getText().toString())) {
                showToast(this.getString(R.string.password_is_not_same));
                return;
            }
            UpdateInfoModel UpdatePasswordParams = new UpdateInfoModel();
            // The type is sent as the string "1", alongside the raw phone, password and code text.
            UpdatePasswordParams.setType(String.valueOf(1));
            UpdatePasswordParams.setPhone(mFindPwdPhone.getText().toString());
            UpdatePasswordParams.setPassword(mFindPwdPassword.getText().toString());
            UpdatePasswordParams.setVerificationCode(mVerificationCode.getText().toString());
            showLoading();
            // The model's fields go out as form parameters of the common API request for
            // FIND_PWD_API.
            HttpParams httpParams = ApiHelper.buildParams(ApiHelper.FIND_PWD_API, UpdatePasswordParams);
            OkGo.post(ApiHelper.getBaseUrl()).params(httpParams).execute(new ModelCallback<BaseModel<Void>>(mActivity) {
                @Override
                public void onSuccess(BaseModel<Void> callBcak) {
                    showToast(FindPasswordActivity.this.getString(R.string.find_pwd_success));
                    //获取当前用户信息
                    String wxOpenCode = SPUtils.getInstance().getString("user_account");
                    // If an account is stored locally, the base class's logout runs; otherwise
                    // only this screen closes.
                    if (!StringUtils2.isEmpty(wxOpenCode)) {
                        logout();
                    } else {
                        FindPasswordActivity.this.finish();
                    }
                }

                @Override
                public void onFinish() {
                    // Hides the loading indicator that was shown just before the request.
                    dismissLoading();

                }
            });

        } catch (Exception e) {

        }
    }


    /**
     * 功能描述：以JSON请求体提交找回密码请求
     */
    public final void submitForgotPassword() {
        try {
            // Same validation order as submitPasswordReset, but with only the trimmed phone-length
            // check.
            if (mFindPwdPhone.getText().toString().trim().length() != 11) {
                showToastById(R.string.login_input_length_hint);
                return;
            }
            if (mFindPwdPassword.getText().toString().trim().length() < 6) {
                showToast(this.getString(R.string.password_input_hint));
                return;
            }
            if (!mFindPwdPassword.getText().toString().equals(mFindPwdPasswordConfirm.getText().toString())) {
                showToast(this.getString(R.string.password_is_not_same));
                return;
            }
            UpdateInfoModel UpdatePasswordParams = new UpdateInfoModel();
            UpdatePasswordParams.setType(String.valueOf(1));
            UpdatePasswordParams.setPhone(mFindPwdPhone.getText().toString());
            UpdatePasswordParams.setPassword(mFindPwdPassword.getText().toString());
            UpdatePasswordParams.setVerificationCode(mVerificationCode.getText().toString());
            showLoading();

            // The JSON body uses the keys loginAccount, password and verification, each taken from
            // the raw field text.
            JSONObject params = new JSONObject();

            try {
                params.put("loginAccount", mFindPwdPhone.getText().toString());
                params.put("password", mFindPwdPassword.getText().toString());
                params.put("verification", mVerificationCode.getText().toString());
            } catch (JSONException e) {

            }

            OkGo.post("https://app.service.example/app/customer/forget/pwd").upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString())).headers(ApiHelper.getHeaders()).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissLoading();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // The raw body is first passed to ApiHelper.checkResponse with the host
                        // activity, then parsed again here to read code and msg.
                        ApiHelper.checkResponse(response.body(), FindPasswordActivity.getHostActivity(FindPasswordActivity.this));
                        JSONObject object = new JSONObject(response.body());
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // Only code 1000 takes the success branch, which behaves like the form
                        // path. Any other code shows the server's msg.
                        if (code == 1000) {
                            showToast(FindPasswordActivity.this.getString(R.string.find_pwd_success));
                            //获取当前用户信息
                            String wxOpenCode = SPUtils.getInstance().getString("user_account");
                            if (!StringUtils2.isEmpty(wxOpenCode)) {
                                logout();
                            } else {
                                FindPasswordActivity.this.finish();
                            }
                        } else {
                            // A missing "code" or "msg" key throws JSONException, which the catch
                            // below absorbs, so nothing is shown.
                            showToast(msg);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                }

            });

        } catch (Exception e) {

        }

    }

    /**
     * 校验手机号后，按校验结果选择找回密码的提交方式。
     */
    public final void sendVerificationCode() {
        try {
            // This check is untrimmed, so an 11-character value with spaces reaches the account
            // check and is then rejected by the submit method's trimmed test.
            if (mFindPwdPhone.getText().toString().length() != 11) {
                showToastById(R.string.login_input_length_hint);
                return;
            }

            // Loading stays visible until the account check calls onFinish.
            showLoading();
            ApiHelper.checkAccount(this, mFindPwdPhone.getText().toString(), new VerificationCallback() {
                @Override
                public void onResult(boolean isSuccess) {

                    // A true result leads to the form-parameter submit and a false one to the JSON
                    // submit. Each submit shows its own loading again before its request.
                    if (isSuccess) {
                        callSubmitPasswordReset(FindPasswordActivity.this);

                    } else {
                        callSubmitForgotPassword(FindPasswordActivity.this);
                    }
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                }

                // Errors from the account check start neither submit path; only onFinish hides the
                // loading.
                @Override
                public void onError(String str) {

                }
            });

        } catch (Exception e) {

        }

    }
}
