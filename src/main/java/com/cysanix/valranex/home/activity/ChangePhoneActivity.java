/*
 * Screen for moving the signed-in account to a new phone number. The user types the current
 * password, the new number and an SMS code, and a submit posts them to the server. One TextWatcher
 * on all three fields keeps the confirm button enabled only while each field is non-empty. The
 * send link hands the new number and the shared countDownTimer to the base class, and the timer
 * relabels and locks that link for a minute. Submit rechecks the lengths, shows a loading state
 * and posts a JSON body; a success code saves the new number as the stored account and closes the
 * page.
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

import com.lzy.okgo.request.PostRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.home.model.UpdateInfoModel;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;



import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号界面
 */
public class ChangePhoneActivity extends BaseActivity implements TextWatcher {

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
        return R.layout.change_phone_activity;
    }

    @Override
    public void initView(Bundle bundle) {
        try {
            initTitleBar(true, true, getResString(R.string.change_phone), null,0,0);
            // Starts disabled because nothing has been typed yet; onTextChanged re-evaluates it on
            // every later edit.
            mChangePhoneConfirm.setEnabled(false);
            // Caps the password at 20 and the phone at 11 characters through the base helper,
            // matching the 11-character check in submitPhoneChange.
            setInputLimit(mOldPwd, 20, R.string.password_input_hint);
            setInputLimit(mNewPhone, 11, R.string.login_input_length_hint);
            // The activity itself watches all three fields, so an edit to any one of them reruns
            // the whole check.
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
            // The password is tested untrimmed while the other two are trimmed. A password of only
            // spaces therefore enables the button here, but submit rejects it because it trims
            // before the 6-character check.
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
        // Each branch swallows its own exceptions, so a failing action leaves the screen unchanged
        // and shows no message.
        switch (view.getId()) {
            case R.id.verification_send:
                try {
                    // Sends the untrimmed new-number text; unlike submit, this path does not check
                    // its length first.
                    sendVerificationCode("4", "0",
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
            // Checks run in order and stop at the first failure. A trimmed password of 5
            // characters shows the password hint, and a 10-character number shows the phone hint;
            // in both cases nothing is sent and no loading is shown.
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
            loginModel.setType(String.valueOf(4));
            loginModel.setUserId(SPUtils.getInstance().getString("user_id"));
            loginModel.setPhone(mNewPhone.getText().toString());
            loginModel.setPassword(mOldPwd.getText().toString());
            loginModel.setVerificationCode(mVerificationPhoneCode.getText().toString());
            loginModel.setAccount(SPUtils.getInstance().getString("user_account"));
            // Loading is shown only after validation passes; both onError and onFinish hide it
            // again.
            showLoading();
            // customerId comes from the stored user_id, sent with the raw password, the new number
            // and the code. A JSONException while filling the object is ignored, and the partial
            // object is still sent.
            JSONObject params = new JSONObject();
            try {
                params.put("customerId", SPUtils.getInstance().getString("user_id"));
                params.put("password", mOldPwd.getText().toString());
                params.put("phoneAccount", mNewPhone.getText().toString());
                params.put("verification", mVerificationPhoneCode.getText().toString());
            }catch (JSONException e){

            }
            PostRequest<String> postRequest = OkGo.<String>post("https://api.example/app/customer/phone/account/")
                    .upRequestBody(RequestBody.create(MediaType.parse
                            ("application/json; charset=utf-8"),
                                    params.toString()));
            postRequest.headers(ApiHelper.getHeaders());
            postRequest.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    hideLoading();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        ApiHelper.checkResponse(response.body(), mActivity);
                        JSONObject jsonObject = new JSONObject((response.body()));
                        // Only code 1000 counts as success. It saves the new number under
                        // user_account so later reads of the account see it; any other code shows
                        // the server's msg text instead.
                        if(jsonObject.getInt("code")==1000){
                            SPUtils.getInstance().put("user_account", mNewPhone.getText().toString());
                            showToast("更换手机账号成功");
                            finishPage();
                        }else{
                            showToast(jsonObject.getString("msg"));
                        }
                    }catch (Exception e){
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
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
                // Shows whole seconds left; for example, 59000 ms left gives 59. The link stays
                // unclickable, so a new code cannot be requested until the minute ends.
                mVerificationSend.setText(millisUntilFinished / 1000 + "秒重发");
                mVerificationSend.setClickable(false);
            }catch (Exception e){
            }
        }

        @Override
        public void onFinish() {
            try {
                // After the full 60000 ms the link becomes clickable again and its original label
                // is restored.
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
            // Cancelling stops ticks that would otherwise keep updating mVerificationSend after
            // destruction; nulling the field makes this block run only once.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer=null;
            }
        }catch (Exception e){
        }

    }

}
