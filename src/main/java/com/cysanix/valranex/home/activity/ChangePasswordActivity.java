/*
 * Lets the user change either the login password or the device password, chosen by an integer
 * extra stored under changePasswordTypeKey. initView reads that type, sets per-type length limits,
 * hints and keyboard, and registers the activity as text watcher on all three fields. A tap on
 * submit runs validateInput, which checks lengths and that both new entries match, then
 * submitPasswordChange posts the old and new password with the stored user id to a type-specific
 * endpoint. A successful reply logs out after a login change and only closes the screen after a
 * device change.
 */
package com.cysanix.valranex.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;

import app.config.ApiHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;



import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.old_pwd)
    public EditText mOldPwd;
    @BindView(R.id.old_pwd_btn)
    public ImageView mOldPwdBtn;
    @BindView(R.id.new_pwd)
    public EditText mNewPwd;
    @BindView(R.id.new_pwd_btn)
    public ImageView mNewPwdBtn;
    @BindView(R.id.new_pwd_confirm)
    public EditText mNewPwdConfirm;
    @BindView(R.id.new_pwd_confirm_btn)
    public ImageView mNewPwdConfirmBtn;
    @BindView(R.id.change_login_pwd_btn)
    public AppCompatButton mChangeLoginPwdBtn;
    @BindView(R.id.forget_pwd)
    public TextView mForgetPwd;
    /**
     * Set in initView and compared everywhere with loginPwdType (2) or devicePwdType (3); any
     * other value matches neither.
     */
    public int passwordType;
    public static final int loginPwdType = 2;
    public static final int devicePwdType = 3;
    /**
     * The caller must put the type under this key; if the key is missing, getInt reads 0.
     */
    public static final String changePasswordTypeKey = "change_password_type";

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every edit of any field, since the same watcher is on all three; the button enables
     * once none is empty, whatever the lengths. For example "abc", "1", "1" enables it, and
     * validateInput rejects it later.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (StringUtils.isEmpty(mOldPwd.getText().toString())
                    || StringUtils.isEmpty(mNewPwd.getText().toString())
                    || StringUtils.isEmpty(mNewPwdConfirm.getText().toString())) {
                mChangeLoginPwdBtn.setEnabled(false);
            } else {
                mChangeLoginPwdBtn.setEnabled(true);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.change_password_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            // Starts disabled because the watcher only reacts to later edits.
            mChangeLoginPwdBtn.setEnabled(false);
            String title = null;
            // With no extras, getExtras() returns null and this line throws; the catch then skips
            // the title bar and the listener setup, so the button stays disabled.
            passwordType = getIntent().getExtras().getInt(changePasswordTypeKey);
            if (passwordType == loginPwdType) {
                title = getResString(R.string.app_login_pwd);
                setInputLimit(mOldPwd, 20, R.string.login_password_input_hint);
                setInputLimit(mNewPwd, 20, R.string.password_input_hint);
                setInputLimit(mNewPwdConfirm, 20, R.string.password_input_hint);
            } else if (passwordType == devicePwdType) {
                // Device passwords have no forgot-password path, so that link is hidden.
                mForgetPwd.setVisibility(View.GONE);
                title = getResString(R.string.device_pwd);
                setInputLimit(mOldPwd, 20,R.string.password_input_hint);
                // New device passwords are capped at 4 characters and get a numeric, masked
                // keyboard; the old password keeps the 20-character limit.
                setInputLimit(mNewPwd, 4,R.string.device_pwd_input_hint);
                setInputLimit(mNewPwdConfirm, 4,R.string.device_pwd_input_hint);
                mNewPwd.setHint(R.string.device_pwd_input_hint);
                mNewPwd.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                mNewPwdConfirm.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
            initTitleBar(true, true, title, null, 0, 0);
            mOldPwd.addTextChangedListener(this);
            mNewPwd.addTextChangedListener(this);
            mNewPwdConfirm.addTextChangedListener(this);
        } catch (Exception e) {

        }
    }


    @OnClick({R.id.forget_pwd, R.id.old_pwd_btn, R.id.new_pwd_btn, R.id.new_pwd_confirm_btn, R.id.change_login_pwd_btn})
    public void onClick(View view) {
        // A tap rejected by ClickUtils is dropped before any branch runs.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.old_pwd_btn:
                togglePasswordVisible(mOldPwdBtn, mOldPwd);
                break;
            case R.id.new_pwd_btn:
                togglePasswordVisible(mNewPwdBtn, mNewPwd);
                break;
            case R.id.new_pwd_confirm_btn:
                togglePasswordVisible(mNewPwdConfirmBtn, mNewPwdConfirm);
                break;
            case R.id.change_login_pwd_btn: //修改密码
                validateInput();
                break;
            case R.id.forget_pwd://忘记密码
                Bundle bundle = new Bundle();
                // Passes the current type on so the recovery screen deals with the same kind of
                // password.
                bundle.putInt("find_password_type", passwordType);
                launchActivity(bundle, FindPasswordActivity.class);
                break;
        }
    }

    /**
     * 验证用户输入
     */
    public final void validateInput() {
        try {
            // Applies to both types. After trimming, "  12345 " has 5 characters, so it is
            // rejected.
            if (mOldPwd.getText().toString().trim().length() < 6) {
                showToast(getResString(R.string.login_password_input_hint));
                return;
            }
            if (passwordType == loginPwdType) {
                if (mNewPwd.getText().toString().trim().length() < 6) {
                    showToast(getString(R.string.password_input_hint));
                    return;
                }
            } else if (passwordType == devicePwdType) {
                // A device password must be exactly 4 characters after trimming; a type that is
                // neither 2 nor 3 gets no check on the new password's length.
                if (mNewPwd.getText().toString().trim().length() != 4) {
                    showToast(getString(R.string.device_pwd_input_hint));
                    return;
                }
            }
            // Compared untrimmed, so "1234" and "1234 " differ even though both pass the trimmed
            // length checks.
            if (!mNewPwdConfirm.getText().toString().equals(mNewPwd.getText().toString())) {
                showToast(getString(R.string.password_is_not_same));
                return;
            }
            // Reached only when every check passed; each failed check shows one toast and stops.
            submitPasswordChange();
        } catch (Exception e) {

        }
    }

    /**
     * 提交密码修改
     */
    public final void submitPasswordChange() {
        try {
            // Only type 2 uses this endpoint; every other type, including an unknown one, takes
            // the device branch below.
            if (passwordType == loginPwdType) {
                showLoading();
                JSONObject jsonObject = new JSONObject();
                try {
                    // The customer id comes from shared preferences under "user_id"; both
                    // passwords are sent as typed, untrimmed.
                    jsonObject.put("customerId",
                            SPUtils.getInstance().getString("user_id"));
                    jsonObject.put("password",
                            mNewPwd.getText().toString());
                    jsonObject.put("oldPassword",
                            mOldPwd.getText().toString());
                } catch (JSONException e) {
                }
                PostRequest postRequest = OkGo.post("https://campus-service.example/app/customer/old/pwd");
                // The JSON text goes out as the raw body with headers from ApiHelper, and the
                // callback below handles the reply.
                postRequest.upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).headers(ApiHelper.getHeaders()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // handleResponse sees the raw body before it is parsed here; a body
                            // that is not JSON throws on the next line, and no toast is shown.
                            ApiHelper.handleResponse(response.getBody(), getActivityContext(ChangePasswordActivity.this));
                            JSONObject jsonObject = new JSONObject(response.getBody());
                            // Success means a code field of exactly 1000; optInt gives 0 when the
                            // field is absent, so that reply shows msg, and a reply with no msg
                            // throws and shows nothing.
                            if (jsonObject.optInt("code") == 1000) {
                                showToast("登录密码修改成功");
                                // A login password change ends the session instead of just closing
                                // the screen.
                                logout();
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows success and error alike, so the loading indicator
                        // opened above is dismissed either way.
                        super.onFinish();
                        hideLoading();
                    }
                });
            } else {
                showLoading();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("customerId", SPUtils.getInstance().getString("user_id"));
                    jsonObject.put("password", mNewPwd.getText().toString());
                    jsonObject.put("oldPassword", mOldPwd.getText().toString());
                } catch (JSONException e) {
                }
                PostRequest postRequest = OkGo.post("https://campus-service.example/app/customer/hardware/pwd");
                postRequest.upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).headers(ApiHelper.getHeaders()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ApiHelper.handleResponse(response.getBody(), getDeviceActivityContext(ChangePasswordActivity.this));
                            JSONObject jsonObject = new JSONObject(response.getBody());
                            // Same success rule as the login branch, but the session is kept and
                            // only this screen closes.
                            if (jsonObject.optInt("code") == 1000) {
                                showToast("设备密码修改成功");
                                finish();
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
            }
        } catch (Exception e) {

        }
    }

    /**
     * Static accessor that lets the anonymous callback hand this activity's mActivity to
     * handleResponse.
     */
    public static Activity getActivityContext(ChangePasswordActivity aActivity) {
        return aActivity.mActivity;
    }

    public static Activity getDeviceActivityContext(ChangePasswordActivity aActivity) {
        return aActivity.mActivity;
    }
}
