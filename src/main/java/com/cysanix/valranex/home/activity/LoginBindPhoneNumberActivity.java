/*
 * Links a third-party sign-in identifier to a phone number that the user confirms with an SMS
 * code. initContent reads the identifier and auth type from intent extras into fields and wires
 * the three buttons. The send-code button and the 60-second smsCountDown work together to block
 * repeat code requests. The submit path checks the input before requestWechatLogin sends
 * everything in one GET request. A reply that carries user data stores the session and completes
 * login, while a reply without data moves the user to registration.
 */
package com.cysanix.valranex.home.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.transition.Fade;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.SignUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.NewUserInfo;
import com.cysanix.valranex.home.model.UserInfoModel;

import java.net.URLEncoder;

import app.config.ApiHelper;
import app.config.UserPrefs;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;


import callback.ModelCallback;

public class LoginBindPhoneNumberActivity extends BaseActivity {

    @BindView(R.id.LinearBack)
    public LinearLayout LinearBack;

    @BindView(R.id.edPhone)
    public EditText edPhone;

    @BindView(R.id.edCode)
    public EditText edCode;

    @BindView(R.id.smsCode)
    public TextView smsCode;

    @BindView(R.id.submit)
    public Button submit;

    /**
     * Read from the extras keyed thridAuthType and thridUUId; either one is null if the starting
     * screen left that extra out.
     */
    public String thirdAuthType;
    public String thirdUuid;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields declared above to the layout's views.
        ButterKnife.bind(this);

    }

    @Override
    public void onDestroy() {
        smsCountDown.cancel();
        super.onDestroy();
    }

    /**
     * The annotation reflects the window Fade transitions, which need API level 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initContent(Bundle savedInstanceState) {

        // The whole setup runs under one catch that discards exceptions, so a failure at any step
        // skips every step after it.
        try {
            getWindow().setEnterTransition(new Fade());
            getWindow().setExitTransition(new Fade());
            SignUtils.initStatusBar(this);
            thirdAuthType = getIntent().getStringExtra("thridAuthType");
            thirdUuid = getIntent().getStringExtra("thridUUId");
            initTitleBar(false, false, "", "", 0, 0);


            LinearBack.setOnClickListener(this::onBackClick);
            smsCode.setOnClickListener(this::onSendSmsClick);
            submit.setOnClickListener(this::onSubmitClick);


        } catch (Exception ignored) {

        }


    }


    private void onBackClick(View v) {
        finish();
    }

    private void onSendSmsClick(View v)  {
        try {
            String phoneNumber = edPhone.getText().toString().trim();

            // Accepts only a trimmed value of exactly 11 characters. For example, " 13800000000 "
            // passes after trimming, while a 10-character number shows the error toast. The
            // characters are not checked to be digits.
            if (!StringUtils2.isEmpty(phoneNumber) && phoneNumber.length() == 11) {

                // The running countdown object is passed to sendSmsCode together with the fixed
                // arguments.
                sendSmsCode("5", "0", phoneNumber, smsCountDown);


            } else {
                showToast("请输入正确的手机号码");

            }

        } catch (Exception ignored) {

        }

    }

    /**
     * Runs for 60 000 ms and ticks every 1 000 ms. The label is kept unclickable while it runs, so
     * no new code can be requested until onFinish.
     */
    public final CountDownTimer smsCountDown = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Integer division turns the remaining milliseconds into whole seconds; for
                // example, 59 400 ms shows 59.
                smsCode.setText((millisUntilFinished / 1000) + "秒重发");
                smsCode.setClickable(false);

            } catch (Exception ignored) {
            }

        }

        @Override
        public void onFinish() {
            try {
                // Restores the label so the user can ask for another code and resets its text from
                // the string resource.
                smsCode.setClickable(true);
                smsCode.setText(R.string.verification_code_send);

            } catch (Exception ignored) {
            }


        }
    };


    private void onSubmitClick(View v) {
        try {
            String phoneNumber = edPhone.getText().toString().trim();

            // This is the same 11-character rule as the send path, so a submit never uses a phone
            // number that the send path would reject.
            if (!StringUtils2.isEmpty(phoneNumber) && phoneNumber.length() == 11) {

                String edCodeText = edCode.getText().toString().trim();

                // An empty code stops here with a toast. Its length and content are not checked.
                if (StringUtils2.isEmpty(edCodeText)) {
                    showToast("请输入验证码");

                    return;
                }

                requestWechatLogin(thirdUuid, phoneNumber, edCodeText);

            } else {
                showToast("请输入正确的手机号码");

            }


        } catch (Exception ignored) {

        }


    }

    /**
     * Sends the identifier, phone and code as query parameters with the shared API headers. The
     * loading indicator shown here is dismissed again in the callback's onFinish.
     */
    public final void requestWechatLogin(String thirdUuid, String phoneNumber, String edCodeText) {

        try {
            showLoading();
            // The phone and the code are URL-encoded as UTF-8, and thirdUuid is appended as it is.
            String url = "https://campus.example/api/wechat/authlogin/ref/user?thridUUId=" + thirdUuid
                    + "&customerPhone=" + URLEncoder.encode(phoneNumber, "UTF-8")
                    + "&smsCode=" + URLEncoder.encode(edCodeText, "UTF-8");
            OkGo.get(url)
                    .headers(ApiHelper.getHeaders())
                    .execute(new ModelCallback<BaseModel<NewUserInfo>>(context) {
                        @Override
                        public void onError(Response<BaseModel<NewUserInfo>> response) {
                            super.onError(response);


                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(BaseModel<NewUserInfo> model) {

                            try {
                                dismissLoading();
                                // Non-null data takes the login path. Null data takes the
                                // registration path below.
                                if (model.data != null) {
                                    UserInfoModel userInfo = toUserInfoModel(model.data);
                                    // If the conversion yields null, nothing further happens and
                                    // the user stays on this screen.
                                    if (userInfo != null) {

                                        showLoading();

                                        //保存用户信息
                                        UserPrefs.saveUserInfo(userInfo);
                                        // The token and upload flag are stored under fixed SPUtils
                                        // keys in addition to UserPrefs. This happens before
                                        // LOGINFINISH is posted, so any receiver of that event
                                        // finds them already saved.
                                        SPUtils.getInstance().put("user_token", userInfo.getToken());
                                        SPUtils.getInstance().put("is_upload_log", userInfo.isUploadLog());
                                        BaseApplication.eventBus.post(new BusEventData("LOGINFINISH"));
                                        onLoginSuccess("", userInfo);


                                    }

                                } else {

                                    // Hands the entered phone and identifier to RegisterActivity
                                    // under the same keys this screen reads, with thridAuthType
                                    // fixed to "1" rather than the value received. Finishing
                                    // removes this screen from the back stack.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("phone", phoneNumber);
                                    bundle.putString("thridUUId", thirdUuid);
                                    bundle.putString("thridAuthType", "1");
                                    openActivity(bundle, RegisterActivity.class);
                                    finish();


                                }


                            } catch (NumberFormatException ignored) {
                            }

                        }


                    });
        } catch (Exception ignored) {

        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.loginbindphonenumberactivity;
    }


}
