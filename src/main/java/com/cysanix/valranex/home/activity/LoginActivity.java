/*
 * Runs the login screen, offering phone-and-password login, WeChat login and links to the
 * register, password-reset, agreement and privacy pages. Password login is validated in onClick,
 * then submitAccountLogin posts JSON and, on a result, replaces stored preferences with the new
 * user before calling onLoginSuccess. WeChat login first sends an authorisation request through
 * wxApi, which initContent registers. The result comes back as a WXLOGINMSG event to setContent,
 * and from there it flows through handleWechatAuthResult and parseOpenIdAndLogin into
 * loginWithWechatOpenId. That last step either logs in or opens the account-binding page. onResume
 * asks the server whether to show the WeChat entry, and a LOGINFINISH event closes the screen.
 */
package com.cysanix.valranex.home.activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.utilcode.util.ActivityUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.h5web.utils.PrefsUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.NewUserInfo;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.cysanix.valranex.home.model.WebModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.config.ApiConfig;
import app.config.ApiHelper;
import app.config.UserPrefs;

import bus.EventSubscribe;
import callback.ModelCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;



import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;



public class LoginActivity extends BaseActivity {
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.pwd)
    public EditText pwd;
    @BindView(R.id.login)
    public Button Btnlogin;
    @BindView(R.id.register_rule_checkbox)
    public AppCompatCheckBox mRegisterRuleCheckbox;
    @BindView(R.id.password_toggle)
    public ImageView mPasswordToggle;
    @BindView(R.id.versionName)
    public TextView   versionName;
    @BindView(R.id.phoneBg)
    public RelativeLayout phoneBg;
    @BindView(R.id.phoneTxt)
    public TextView   phoneTxt;
    @BindView(R.id.pwdBg)
    public RelativeLayout pwdBg;
    @BindView(R.id.pwdTxt)
    public TextView   pwdTxt;
    @BindView(R.id.recordBackToLogin)
    public TextView   record;
    /**
     * Becomes visible only when loadInitData sees needWxLogin true; nothing in this class hides it
     * again.
     */
    @BindView(R.id.WxIs)
    public LinearLayout   WxIs;

    /**
     * Handles every clickable control in one switch; the login and WeChat branches return early
     * when validation fails, before any loading indicator is shown.
     */
    @OnClick({R.id.register, R.id.forget_pwd, R.id.login, R.id.user_agreement, R.id.privacy_policy, R.id.password_toggle_relat,R.id.icWechar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register:
                openActivity(RegisterActivity.class);
                break;
            case R.id.forget_pwd:
                Bundle bundle = new Bundle();
                bundle.putInt("find_password_type", 2);
                bundle.putString("LOGIN", "TRUE");

                openActivityWithBundle(bundle, FindPasswordActivity.class);
                break;
            case R.id.login:

                // Checks the raw length and then the trimmed length, both of which must be 11. For
                // example, ten digits plus a trailing space pass the first check but fail the
                // second.
                if (phone.getText().toString().length() != 11) {
                    showToastRes(R.string.login_input_length_hint);
                    return;
                }
                if (phone.getText().toString().trim().length() != 11) {
                    showToastRes(R.string.login_input_length_hint);
                    return;
                }

                // The password is not trimmed and must be 6 to 20 characters inclusive: 5
                // characters are rejected and 20 are accepted.
                if (StringUtils.isEmpty(pwd.getText().toString()) || pwd.getText().toString().length() < 6 || pwd.getText().toString().length() > 20) {
                    showToastRes(R.string.password_input_hint);
                    return;
                }
                // The agreement checkbox gates the request; the WeChat branch below applies the
                // same gate.
                if (!mRegisterRuleCheckbox.isChecked()) {
                    showToast("请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                // The indicator shown here is dismissed by submitAccountLogin's callbacks or its
                // catch block.
                showLoading();
                submitAccountLogin();
                break;
            case R.id.user_agreement:
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("web_info", new WebModel("用户协议", ApiConfig.userAgreementUrl));
                ActivityUtils.startActivity(bundle2, mActivity, WebActivity.class, R.anim.zoom_in, R.anim.zoom_out);
                break;
            case R.id.privacy_policy:
                Bundle bundl2 = new Bundle();
                bundl2.putParcelable("web_info", new WebModel("隐私政策", ApiConfig.privacyPolicyUrl));
                ActivityUtils.startActivity(bundl2, mActivity, WebActivity.class, R.anim.zoom_in, R.anim.zoom_out);
                break;

            case R.id.password_toggle_relat:
                try {
                    togglePassword(mPasswordToggle, pwd);
                }catch (Exception e){

                }

                break;
            case R.id.icWechar:
                if (!mRegisterRuleCheckbox.isChecked()) {
                    showToast("请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                // Skips the authorisation request when WeChat is absent, so the user gets a hint
                // toast instead.
                boolean  isWeChatInstalled= isWeChatInstalled(mActivity);
                if (isWeChatInstalled){
                    // Requests the user-info scope; the authorisation result is processed when
                    // setContent receives a WXLOGINMSG event carrying it.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_login";
                    // wxApi is created in initContent, so this click relies on initContent having
                    // run.
                    wxApi.sendReq(req);
                }else{
                    showToast("请检查是否已安装微信");
                }


                break;

        }


    }

    // 判断手机是否安装微信
    public static boolean isWeChatInstalled(Context context) {
        // Scans the installed packages for WeChat's package name and returns on the first match.
        // Any exception during the scan yields false.
        try {
            //拿到所有已安装的应用程序
            List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < list.size(); i++) {
                //判断是否有微信
                if (list.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
            list.clear();
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Focus shows the floating label and clears the hint; losing focus hides the label and
     * restores the hint. onPwdFocusChanged below mirrors this for the password field.
     */
    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            phoneBg.setBackgroundResource(R.drawable.login_true_bg);
            phoneTxt.setVisibility(View.VISIBLE);
            phone.setHint("");
        } else {
            phoneBg.setBackgroundResource(R.drawable.login_false_bg);
            phoneTxt.setVisibility(View.GONE);
            phone.setHint("请输入手机号");
        }

    }

    public IWXAPI wxApi;

    private void onPwdFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            pwdBg.setBackgroundResource(R.drawable.login_true_bg);
            pwdTxt.setVisibility(View.VISIBLE);
            pwd.setHint("");
        } else {
            pwdBg.setBackgroundResource(R.drawable.login_false_bg);
            pwdTxt.setVisibility(View.GONE);
            pwd.setHint("请输入密码");
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * 第三方登录成功后，跳转到补充资料
     *
     * @param openid openid
     */
    public final void openBindAccountPage(String openid) {
        // Any loading indicator is cleared before leaving for the binding page, which receives the
        // openid as "thridUUId" and the auth type "1".
        dismissLoading();
        Intent intent = new Intent(mActivity, LoginIsAccountActivity.class);
        intent.putExtra("thridUUId", openid);
        intent.putExtra("thridAuthType", "1");
        // Scene-transition options need API 21 or higher; older devices start the activity without
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(intent);
        }

    }

    /**
     * 解析授权后获取到的信息并完成登录操作（基于WeChat的openid执行第三方授权登录接口）
     *
     * @param openid openid
     */
    public final void loginWithWechatOpenId(String openid) {

        //根据openid进行登录
        String url = "https://customer-app.example/api/wechat/authlogin?thridUUId=" + openid;
        // Asks the customer API which account, if any, is linked to this WeChat openid.
        GetRequest<BaseModel<NewUserInfo>> request = OkGo.get(url);
        request.headers(ApiHelper.getHeaders()).execute(new ModelCallback<BaseModel<NewUserInfo>>(mActivity) {

            @Override
            public void onError(Response<BaseModel<NewUserInfo>> response) {
                super.onError(response);
                dismissLoading();
                ApiHelper.showError(mActivity, LoginActivity.this.getString(R.string.app_http_error_txt));
            }

            @Override
            public void onResult(BaseModel<NewUserInfo> model) {
                dismissLoading();

                // A null data field means no account is bound to this openid, so the user is sent
                // to the binding page. Otherwise the user is converted, saved and logged in.
                if (model.data != null) {
                    UserInfoModel userInfoModel = toUserInfoModel(model.data);
                    // If the conversion yields null, nothing further happens; loading has already
                    // been dismissed.
                    if (userInfoModel != null) {
                        BaseApplication.isLogin = true;
                        showLoading();
                        UserPrefs.saveUserInfo(userInfoModel);
                        // The token and upload flag are kept in SPUtils in addition to the full
                        // profile saved through UserPrefs.
                        SPUtils.getInstance().put("user_token", userInfoModel.getToken());
                        SPUtils.getInstance().put("is_upload_log", userInfoModel.isUploadLog());
                        onLoginSuccess("", userInfoModel);
                    }

                } else {
                    openBindAccountPage(openid);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    /**
     * 处理微信授权结果，根据code获取接口请求授权所需的token
     */
    public final void handleWechatAuthResult(String content) {

        try {
            JSONObject jsonObject = new JSONObject(content);
            // optInt returns 0 when errCode is absent, so a payload without errCode takes the
            // success path.
            int errorCode = jsonObject.optInt("errCode");
            if (errorCode == 0) {
                // getString throws when a key is missing, so a payload lacking code, state, lang
                // or country ends in the catch with the failure toast.
                final String code = jsonObject.getString("code");
                jsonObject.getString("state");
                jsonObject.getString("lang");
                jsonObject.getString("country");
                //根据code查询openid
                showLoading();
                // Exchanges the one-time code at WeChat's OAuth access_token endpoint; the
                // response body should carry the openid.
                String url2 = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
                GetRequest<String> request = OkGo.<String>get(url2).tag(this);
                request.headers(ApiHelper.getHeaders()).execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("获取授权失败");
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        parseOpenIdAndLogin(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

            } else if (errorCode == -4) {
                showToast("授权被拒绝");
                dismissLoading();
            } else if (errorCode == -2) {
                showToast("授权被取消");
                dismissLoading();
            }
        } catch (Exception e) {
            showToast("获取授权失败");
            dismissLoading();
        }
    }

    /**
     * Loading stays visible on success until loginWithWechatOpenId's callbacks dismiss it. A body
     * without "openid", such as a WeChat error reply, throws and shows the failure toast.
     */
    public final void parseOpenIdAndLogin(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String openId = jsonObject.getString("openid");

            loginWithWechatOpenId(openId);
        } catch (JSONException e) {
            showToast("获取授权失败");
            dismissLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
       // Reloading on every resume lets the WeChat entry appear after the user returns to this
       // screen.
       loadInitData();
    }
    public final void loadInitData(){
        String url="https://customer-app.example/app/customer/login/initdata";
        GetRequest<String> request = OkGo.get(url);
        request.headers(ApiHelper.getHeaders()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JSONObject  jsonObject=new JSONObject(response.body());
                    int   code=jsonObject.getInt("code");
                    // The WeChat entry is shown only when code is 1000, data is present and
                    // needWxLogin is non-null and true; JSON errors are swallowed and leave the
                    // view unchanged.
                    if (code== 1000 && !jsonObject.isNull("data")){
                         String  dataJson=jsonObject.getString("data");
                         JSONObject  dataJsonObj=new JSONObject(dataJson);
                         if (!dataJsonObj.isNull("needWxLogin") &&  dataJsonObj.getBoolean("needWxLogin")) {
                             WxIs.setVisibility(View.VISIBLE);
                         }
                    }
                }catch (JSONException  E){

                }
            }
        });
    }

    /**
     * OKhttp提交登录请求
     */
    public final void submitAccountLogin() {
        try{
            Btnlogin.setEnabled(true);
            UserInfoModel userInfoModel = new UserInfoModel();
            userInfoModel.setAccount(phone.getText().toString());
            userInfoModel.setPassword(pwd.getText().toString());
            // The request body looks like {"loginAccount":"12345678901","password":"abc123"}, sent
            // as UTF-8 JSON.
            JSONObject json = new JSONObject();
            try {
                json.put("loginAccount",    phone.getText().toString());
                json.put("password",       pwd.getText().toString());
            } catch (JSONException e) {
                dismissLoading();
            }
            String url = "https://customer-app.example/app/customer/login";
            ApiHelper.isLoginRequest = true;
            PostRequest<BaseModel<NewUserInfo>> request = OkGo.<BaseModel<NewUserInfo>>post(url).upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
            request.headers(ApiHelper.getHeaders()).execute(new ModelCallback<BaseModel<NewUserInfo>>(mActivity) {

                @Override
                public void onError(Response<BaseModel<NewUserInfo>> response) {
                    super.onError(response);
                    dismissLoading();
                    Btnlogin.setEnabled(true);
                }

                @Override
                public void onResult(BaseModel<NewUserInfo> model) {
                    // The XIYUCODE entry is removed and the whole SPUtils store is cleared,
                    // dropping every value the previous session stored there. The new user's
                    // profile, token and upload flag are then written.
                    PrefsUtils.remove(mActivity, "XIYUCODE", "XIYUCODEKEY");
                    String finishSuccess = SPUtils.getInstance().getString("success", "");
                    SPUtils.getInstance().clear();
                    SPUtils.getInstance().remove("success");
                    UserInfoModel userInfoModel = toUserInfoModel(model.data);
                    UserPrefs.saveUserInfo(userInfoModel);
                    BaseApplication.isLogin = true;

                    SPUtils.getInstance().put("user_token", userInfoModel.getToken());
                    SPUtils.getInstance().put("is_upload_log", userInfoModel.isUploadLog());
                    onLoginSuccess("", userInfoModel);
                    Log.d("yyyyy", "onError: "+(model.data != null));
                    dismissLoading();
                }

                @Override
                public void onFinish() {
                    // Clears the indicator after success or error, so it does not stay up when
                    // onResult is skipped.
                    dismissLoading();
                    super.onFinish();
                }
            });

        }catch (Exception e){
            dismissLoading();
        }

    }

    @EventSubscribe
    public void setContent(BusEventData data) {

        // WXLOGINMSG events with non-empty content drive the WeChat flow; LOGINFINISH closes this
        // screen. Other types are logged and ignored.
        if (data != null) {
            Log.i("login", "setContent data.getType() = " + data.getType());
            if (data.getType().equals("WXLOGINMSG")) {
                if (!StringUtils2.isEmpty(data.getContent())) {
                    handleWechatAuthResult(data.getContent());
                }
            }else {
                if (data.getType().equals("LOGINFINISH")) {
                    finish();
                }
            }

        }


    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        if (versionName!=null){
            versionName.setText("v4.3.122");
        }
        initTitleBar(false, false, "", "", 0, 0);
        // Each field restyles itself through its own focus handler.
        phone.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
        pwd.setOnFocusChangeListener((v, hasFocus) -> onPwdFocusChanged(v, hasFocus));
        //注册微信登录
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Removes cached home data so it is not reused after a new login.
        PrefsUtils.remove(mActivity, "NewHomeDataInfo", "NewHomeDataInfoKey");
        Btnlogin.setEnabled(true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.newloginactivity;
    }
}
