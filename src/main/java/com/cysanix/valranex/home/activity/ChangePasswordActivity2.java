/*
 * Lets the user change the login or device password; the type comes from the intent extra.
 * initView sets limits and keyboards per type and registers the watcher that enables submit once
 * all three fields are filled. validateInput checks lengths and the match before
 * submitPasswordChange. That method fills an UpdateInfoModel with the type, the stored customer id
 * and account, and both passwords, lets ApiHelper turn it into parameters for the change-password
 * action, and posts them to the base URL. ModelCallback parses the reply; only its success path is
 * handled here, with a toast and then logout, or only closing the screen for a device password.
 */
package com.cysanix.valranex.home.activity;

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

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.home.model.UpdateInfoModel;

import app.config.ApiHelper;

import callback.ModelCallback;
import com.lzy.okgo.OkGo;


/**
 * 修改密码
 */
public class ChangePasswordActivity2 extends BaseActivity implements TextWatcher {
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
     * Read from the extra in initView; 2 is login, 3 is device, and any other value matches
     * neither branch.
     */
    public int passwordType;
    public static final int loginPwdType = 2;
    public static final int devicePwdType = 3;
    public static final String changePasswordTypeKey = "change_password_type";

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Shared by all three fields; submit enables once none is empty, and length rules are left to
     * validateInput.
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
        return R.layout.change_password_activity2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            mChangeLoginPwdBtn.setEnabled(false);
            String title = null;
            // No extras makes this throw; the catch skips the listener setup, so the button never
            // enables.
            passwordType = getIntent().getExtras().getInt(changePasswordTypeKey);
            if (passwordType == loginPwdType) {
                title = getResString(R.string.app_login_pwd);
                setInputLimit(mOldPwd, 20, R.string.login_password_input_hint);
                setInputLimit(mNewPwd, 20, R.string.password_input_hint);
                setInputLimit(mNewPwdConfirm, 20, R.string.password_input_hint);
            } else if (passwordType == devicePwdType) {
                // Device passwords have no recovery link; new entries get 4 characters and a
                // numeric, masked keyboard.
                mForgetPwd.setVisibility(View.GONE);
                title = getResString(R.string.device_pwd);
                setInputLimit(mOldPwd, 20,R.string.password_input_hint);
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
        // Taps arrive through the binding's debouncing listeners and are dispatched by view id.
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
            // Except for a device password, the old password needs at least 6 characters after
            // trimming.
            if (passwordType != devicePwdType && mOldPwd.getText().toString().trim().length() < 6) {
                showToast(getResString(R.string.login_password_input_hint));
                return;
            }
            if (passwordType == loginPwdType) {
                if (mNewPwd.getText().toString().trim().length() < 6) {
                    showToast(getString(R.string.password_input_hint));
                    return;
                }
            } else if (passwordType == devicePwdType) {
                // Exactly 4 characters after trimming for a device password; an unknown type gets
                // no check on the new password's length.
                if (mNewPwd.getText().toString().trim().length() != 4) {
                    showToast(getString(R.string.device_pwd_input_hint));
                    return;
                }
            }
            // Compared untrimmed, so "1234" and "1234 " count as different.
            if (!mNewPwdConfirm.getText().toString().equals(mNewPwd.getText().toString())) {
                showToast(getString(R.string.password_is_not_same));
                return;
            }
            submitPasswordChange();
        } catch (Exception e) {

        }
    }

    /**
     * 提交密码修改
     */
    public final void submitPasswordChange() {
        try {
            UpdateInfoModel bean = new UpdateInfoModel();
            // The type goes out as text, for example "3" for a device password, so one action
            // serves both kinds.
            bean.setType(String.valueOf(passwordType));
            bean.setCustomerId(SPUtils.getInstance().getString("user_id"));
            // The account from "user_account" is sent alongside the id from "user_id"; both come
            // from shared preferences.
            bean.setAccount(SPUtils.getInstance().getString("user_account"));
            bean.setOldPassword(mOldPwd.getText().toString());
            bean.setPassword(mNewPwd.getText().toString());
            try {
                showLoading();
                // ApiHelper builds form parameters from the action constant and the model, and
                // every action posts to the same base URL.
                HttpParams httpParams = ApiHelper.buildParams(ApiHelper.CHANGE_PASSWORD, bean);
                PostRequest postRequest = OkGo.post(ApiHelper.getBaseUrl());
                postRequest.params(httpParams);
                // ModelCallback gets mActivity and passes onSuccess an already parsed BaseModel,
                // so this code handles only the success case.
                postRequest.execute(new ModelCallback<BaseModel<Void>>(mActivity) {
                    @Override
                    public void onSuccess(BaseModel<Void> resultModel) {
                        showToast(getString(R.string.change_pwd_success));
                        // Read through the static accessor; every type other than 3, including an
                        // unknown 0, logs out.
                        if (getPasswordType(ChangePasswordActivity2.this) != devicePwdType) {
                            logout();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs once the request ends, so the indicator from showLoading is
                        // dismissed on success and on error.
                        hideLoading();
                    }
                });
            } catch (Exception e) {

            }
        } catch (Exception e) {

        }
    }

    /**
     * Static accessor that lets the anonymous callback read the type.
     */
    public static int getPasswordType(ChangePasswordActivity2 aActivity) {
        return aActivity.passwordType;
    }
}
