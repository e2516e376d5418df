/*
 * Phone-change screen like ChangePhoneActivity, but it sends the request through the shared API
 * layer. The form fields, the rule that all three fields must be filled before confirming, and the
 * one-minute resend countdown work the same way, but every click must first pass
 * ClickUtils.isValidClick. On submit, the checked input is packed into an UpdateInfoModel, turned
 * into form parameters by ApiHelper.buildParams and posted to ApiHelper.getBaseUrl(), with
 * ModelCallback parsing the reply into a BaseModel. A reply that reaches onSuccess saves the new
 * number as user_account and closes the page.
 */
package com.cysanix.valranex.home.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.config.ApiHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.UpdateInfoModel;

import callback.ModelCallback;
import com.lzy.okgo.OkGo;


/**
 * 修改手机号界面
 */
public class ChangePhoneActivity2 extends BaseActivity implements TextWatcher {

    @BindView(R.id.old_pwd)
    public EditText mOldPwd;

    @BindView(R.id.new_phone)
    public EditText mNewPhone;

    @BindView(R.id.verification_phone_code)
    public EditText mVerificationPhoneCode;

    @BindView(R.id.verification_send)
    public TextView mVerificationSend;

    @BindView(R.id.old_pwd_btn)
    public ImageView mOldPwdBtn;

    @BindView(R.id.forget_pwd)
    public TextView mForgetPwd;

    @BindView(R.id.change_phone_confirm)
    public AppCompatButton mChangePhoneConfirm;


    @Override
    public int getLayoutId() {
        return R.layout.change_phone_activity2;
    }

    @Override
    public void initView(Bundle bundle) {
        try {
            initTitleBar(true, true, getResString(R.string.change_phone), null,0,0);
            // Disabled until onTextChanged sees all three fields filled.
            mChangePhoneConfirm.setEnabled(false);
            setInputLimit(mOldPwd, 20, R.string.password_input_hint);
            setInputLimit(mNewPhone, 11, R.string.login_input_length_hint);
            mOldPwd.addTextChangedListener(this);
            mNewPhone.addTextChangedListener(this);
            mVerificationPhoneCode.addTextChangedListener(this);
        }catch (Exception e){

        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // The password is tested untrimmed while the others are trimmed, so spaces alone count
            // as a password here, though submit rejects them.
            if(!StringUtils.isEmpty(mOldPwd.getText().toString())&&!StringUtils.isEmpty(
                    mNewPhone.getText().toString().trim())&&!StringUtils.isEmpty(
                    mVerificationPhoneCode.getText().toString().trim())){
                mChangePhoneConfirm.setEnabled(true);
            }else{
                mChangePhoneConfirm.setEnabled(false);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.change_phone_confirm,
            R.id.old_pwd_btn,
            R.id.forget_pwd,
            R.id.verification_send})
    public void onClick(View view) {
        // An extra rate gate on top of the binding's debouncing listener; a rejected click does
        // nothing, before the id is even read.
        if(!ClickUtils.isValidClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.verification_send:
                try {
                    // Passes "1" as the second argument where ChangePhoneActivity passes "0", with
                    // the same untrimmed number and timer.
                    sendVerificationCode("4", "1",
                            mNewPhone.getText().toString(),
                            countDownTimer);
                }catch (Exception e){
                }
                break;
            case R.id.change_phone_confirm:
                try {
                    submitPhoneChange();
                }catch (Exception e){
                }
                break;
            case R.id.old_pwd_btn:
                try {
                    togglePasswordVisible(mOldPwdBtn, mOldPwd);
                }catch (Exception e){
                }
                break;
            case R.id.forget_pwd:{
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("find_password_type", 2);
                    openActivity(bundle, FindPasswordActivity.class);
                }catch (Exception e){
                }
            }break;
        }
    }

    /**
     * 提交修改手机号请求
     */
    public final void submitPhoneChange(){
        try {
            // Validation stops at the first failure. Fewer than 6 trimmed password characters, or
            // a number that is not exactly 11 characters long, shows a hint and sends nothing.
            if(mOldPwd.getText().toString().trim().length()<6){
                showToastRes(R.string.password_input_hint);
                return;
            }
            if(mNewPhone.getText().toString().length()!=11){
                showToastRes(R.string.login_input_length_hint);
                return;
            }
            if(StringUtils.isEmpty(mNewPhone.getText().toString())){
                showToastRes(R.string.login_input_length_hint);
                return;
            }
            UpdateInfoModel loginModel = new UpdateInfoModel();
            // The type is the string "4". This model, not a JSON body, is what gets sent, together
            // with the stored user_id and user_account.
            loginModel.setType(String.valueOf(4));
            loginModel.setUserId(SPUtils.getInstance().getString("user_id"));
            loginModel.setPhone(mNewPhone.getText().toString());
            loginModel.setPassword(mOldPwd.getText().toString());
            loginModel.setVerificationCode(mVerificationPhoneCode.getText().toString());
            loginModel.setAccount(SPUtils.getInstance().getString("user_account"));
            showLoading();


            // The operation is named by changePhoneAccount inside the parameters, and the post
            // goes to the base URL rather than to a path of its own.
            HttpParams httpParams = ApiHelper.buildParams(ApiHelper.changePhoneAccount, loginModel);


            PostRequest<BaseModel<Void>> postRequest = OkGo.post(ApiHelper.getBaseUrl());
            postRequest.params(httpParams);
            // No result code is checked here; only replies that ModelCallback passes on to
            // onSuccess are treated as success.
            postRequest.execute(new ModelCallback<BaseModel<Void>>(mActivity) {

                @Override
                public void onSuccess(BaseModel<Void> response) {
                    // Saving under user_account makes later reads of the stored account see the
                    // new number.
                    SPUtils.getInstance().put("user_account", mNewPhone.getText().toString());
                    showToast("更换手机账号成功");
                    finishPage();
                }

                @Override
                public void onFinish() {
                    // There is no onError override, so this is the only place the loading state is
                    // cleared.
                    hideLoading();
                }
            });
        }catch (Exception e){
        }
    }

    /**
     * 创建 CountDownTimer 实现倒计时功能
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // For example, 42000 ms left shows 42; the link stays unclickable for the full
                // 60000 ms.
                mVerificationSend.setText(millisUntilFinished / 1000 + "秒重发");
                mVerificationSend.setClickable(false);
            }catch (Exception e){
            }
        }

        @Override
        public void onFinish() {
            try {
                // Re-enables the link and restores its label once the minute is up.
                mVerificationSend.setClickable(true);
                mVerificationSend.setText(R.string.verification_code_send);
            }catch (Exception e){
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancelled here so that no tick reaches mVerificationSend after the activity is
            // destroyed.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer=null;
            }
        }catch (Exception e){
        }

    }

}
