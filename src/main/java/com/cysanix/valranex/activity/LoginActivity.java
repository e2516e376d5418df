/*
 * Logs a user in with name and password. Before sending, it tries to load the Baidu push channel
 * id from the "bd_tuisong" preferences, then posts name, password and, when present, bd_token to
 * the login endpoint. A status 1 reply caches the token, phone and user info, then either routes
 * straight on by rights and state, or first logs in to Tencent IM with the returned signature and
 * routes in turnToSelfServiceActivity once that succeeds. BaseApplication.loginflag is set in
 * onCreate and cleared in onPause and onDestroy. The progress overlay shown at the start of
 * loginApp is hidden on each failure branch below.
 */
package com.cysanix.valranex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;
import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.BaseInfoOfUserBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.db.PersonInfoDao;
import com.cysanix.valranex.http.NetWorkUtil;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.cysanix.valranex.textutils.Utils;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 *
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    // 腾讯云通信账号配置（占位值）
    private static final int IM_ACCOUNT_TYPE = 0;
    /**
     * Both IM values are passed to TIMUser as strings and the app id also as an int to
     * TIMManager.login.
     */
    private static final int IM_APP_ID = 0;
    private String bd_token;
    private ImageView mLogin_back;
    private TextView mLoginTitle;
    private TextView mImgBtnToReg;
    private ImageView mLogin_btn_login;
    Handler handler;
    RelativeLayout longin_rl_progressBar;
    private EditText mLoginName;
    private EditText mLoginPwd;
    private Button mButton;
    private String mStrPassWord;
    private String mStrUserName;
    private String mStrVerifyCode;
    /**
     * Counts how many times loginApp has re-read a missing push token; it is never reset while the
     * activity lives.
     */
    private int number = 0;
    private TextView login_forget_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.loginflag = true;
        SharedPreferences userInfo = getApplicationContext().getSharedPreferences(
                "bd_tuisong", 0);
        // May be null if no channel id has been stored yet; loginApp tries reading it again before
        // sending.
        bd_token = userInfo.getString("channelId", null);
        setContentView(R.layout.activity_login);
        initView();
        bindListener();
        initLoginData();
    }

    @Override
    protected void onDestroy() {
        BaseApplication.loginflag = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        BaseApplication.loginflag = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so a "phone" extra replaces the cached phone that
        // initLoginData put in the name field.
        String shua_shua = getIntent().getStringExtra("phone");
        if (shua_shua != null) {
            mLoginName.setText(shua_shua + "");
        }
    }

    private void initView() {
        mLogin_back = (ImageView) findViewById(R.id.login_back);
        mLoginTitle = (TextView) findViewById(R.id.login_title);
        mImgBtnToReg = (TextView) findViewById(R.id.imgbtn_login_to_reg);
        mLogin_btn_login = (ImageView) findViewById(R.id.btn_login_login);
        mLoginName = (EditText) findViewById(R.id.et_loginNmae);
        mLoginPwd = (EditText) findViewById(R.id.et_loginPwd);
        login_forget_pwd = (TextView) findViewById(R.id.login_forget_pwd);
        longin_rl_progressBar = (RelativeLayout) findViewById(R.id.longin_rl_progressBar);
    }


    private void bindListener() {
        mLogin_back.setOnClickListener(mListener);
        mImgBtnToReg.setOnClickListener(mListener);
        mLogin_btn_login.setOnClickListener(mListener);
        // The listener makes the overlay clickable, so while it is visible it takes taps meant for
        // the controls beneath; the switch then ignores them.
        longin_rl_progressBar.setOnClickListener(mListener);
        login_forget_pwd.setOnClickListener(mListener);
    }

    private View.OnClickListener mListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login_back:
                    finish();
                    break;
                case R.id.imgbtn_login_to_reg:
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.login_forget_pwd:
                    Intent i = new Intent(LoginActivity.this, ResettingPasswordGetCodeActivity.class);
                    startActivity(i);
                    break;
                case R.id.btn_login_login:
                    // NetWorkUtil returns an int, and 0 is treated as no connection; in that case
                    // the dialog is shown instead of a login attempt.
                    if (NetWorkUtil.isNetworkAvailable(getApplicationContext()) == 0) {
                        showNetWorkDailog();
                    } else {
                        loginApp();
                    }
                    break;
                case R.id.longin_rl_progressBar:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化登录用户名
     */
    private void initLoginData() {
        if (BaseApplication.getLoginedPhone(this.getApplicationContext()) != null) {
            mLoginName.setText(BaseApplication
                    .getLoginedPhone(this.getApplicationContext()));
        }
    }

    /**
     * 登录app
     */
    final void loginApp() {
        // With no token, this starts push work if Utils.isBind reports no binding, then reads
        // preferences again. The counter bounds the recursion. On the first click, number goes 0→1
        // (retry), 1→2 (retry), 2→3 (fall through and send). A later click with the token still
        // missing goes 3→4 and sends after a single read.
        if (bd_token == null && TextUtils.isEmpty(bd_token)) {//如果preferences里面获取不到bd_token，马上去重新获取
            Log.e("db", "preferences获取bd_token为" + bd_token);
            if (!Utils.isBind(getApplicationContext())) {
                PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
                SharedPreferences userInfo = getApplicationContext().getSharedPreferences(
                        "bd_tuisong", 0);
                bd_token = userInfo.getString("channelId", null);
            } else {
                SharedPreferences userInfo = getApplicationContext().getSharedPreferences(
                        "bd_tuisong", 0);
                bd_token = userInfo.getString("channelId", null);
            }
            number++;
            if (number <= 2) {
                loginApp();
                return;
            }
            Log.i("hehe", "登录的时候bd_token---为->" + bd_token);
        }

        // Shown before the empty-field check; the else branch at the end hides it again.
        longin_rl_progressBar.setVisibility(View.VISIBLE);

        final Map<String, String> map = new HashMap<>();

        final String name = mLoginName.getText().toString().trim();
        // Both values are trimmed, so a field holding only spaces counts as empty and no request
        // is sent.
        String pwd = mLoginPwd.getText().toString().trim();

        map.put("name", name);

        map.put("pwd", pwd);
        // When no token could be read, the login is still sent, just without bd_token.
        if (!TextUtils.isEmpty(bd_token)) {
            map.put("bd_token", bd_token);
        }

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
            /*
            status = 1　认证成功　0认证失败(用户名or密码)　2用户被冻结 3没有注册
            auth_token = 登录令牌
            user_info =用户信息
            rights, state=用户状态
             */
            VolleyHttpRequest.requestPost(this, CampusConfig.URL_USER + "login", "login", map, new VolleyListenerInterface
                    (this, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener, true) {


                @Override
                public void onError(VolleyError error) {
                    Log.i("app1", "网络访问失败——loginactivity——————>" + error.toString());
                    // Hides the overlay and shows the failure toast half a second after the error.
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            longin_rl_progressBar.setVisibility(View.GONE);
                            Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_SHORT).show();
                        }
                    }, 500);
                }

                @Override
                public void onSuccess(String json) {
                    Log.i("app1", "登录成功后---返回数据----onSuccess--->");
                    try {
                        JSONObject json_obj = new JSONObject(json);
                        switch (json_obj.getInt("status")) {
                            case 1:
                                // Token and phone are cached before user_info is parsed, so they
                                // stay cached even if later steps fail.
                                BaseApplication.cacheToken(LoginActivity.this, json_obj.getString("auth_token"));
                                BaseApplication.cachePhones(LoginActivity.this, name);
                                if (null != json_obj.getString("user_info")) {
                                    // Parsed into the shared static bean; the user id cached from
                                    // it is what LoginToIMServer uses as the IM identifier.
                                    BaseApplication.baseInfoOfUserBean = new Gson().fromJson(json_obj.getString("user_info"), BaseInfoOfUserBean.class);
                                    BaseApplication.cacheUserId(BaseApplication.getApplication(), BaseApplication.baseInfoOfUserBean.getId());
                                    PersonInfoDao dao = new PersonInfoDao(getApplicationContext());
                                    dao.addPersonInfo(BaseApplication.baseInfoOfUserBean);
                                }
                                // org.json returns the text "null" for a JSON null. On this path
                                // userType and userInfoflag are not updated, so the routing after
                                // IM login uses whatever values BaseApplication already holds.
                                if (null == json_obj.getString("rights") || json_obj.getString("rights").equals("null")) {
                                    LoginToIMServer(json_obj.getString("signature"));
                                    BaseApplication.cacheUserSig(BaseApplication.getApplication(), json_obj.getString("signature"));
                                    return;
                                } else {
                                    BaseApplication.userType = json_obj.getString("rights");
                                    BaseApplication.userInfoflag = json_obj.getString("state");
                                }
                                // The two direct routes skip IM login. rights "2" with state "1"
                                // opens the self-service centre. Any state "2" opens the
                                // personal-information screen, e.g. rights "1" with state "2". All
                                // other combinations log in to IM first.
                                if (BaseApplication.userType.equals("2") && BaseApplication.userInfoflag.equals("1")) {
                                    Intent intent = new Intent(LoginActivity.this, SelfServiceCenterActivity.class);
                                    intent.putExtra("turntype", "mainactivity");
                                    startActivity(intent);
                                    finish();
                                } else if (BaseApplication.userInfoflag.equals("2")) {
                                    Intent intent = new Intent(LoginActivity.this, SubPersonInformationActivity.class);
                                    intent.putExtra("turntype", "mainactivity");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // IM login is asynchronous; the signature is cached right
                                    // after starting it, and routing happens in its success
                                    // callback.
                                    LoginToIMServer(json_obj.getString("signature"));
                                    BaseApplication.cacheUserSig(BaseApplication.getApplication(), json_obj.getString("signature"));
                                }
                                break;
                            case 2:
                                Toast.makeText(LoginActivity.this, "账户被冻结啦", Toast.LENGTH_SHORT).show();
                                longin_rl_progressBar.setVisibility(View.GONE);
                                break;
                            case 0:
                                Toast.makeText(LoginActivity.this, "密码错了诶", Toast.LENGTH_SHORT).show();
                                longin_rl_progressBar.setVisibility(View.GONE);
                                break;
                            case 3:
                                Toast.makeText(LoginActivity.this, "用户名错了诶", Toast.LENGTH_SHORT).show();
                                longin_rl_progressBar.setVisibility(View.GONE);
                                break;
                            default:
                                Toast.makeText(LoginActivity.this, "系统出错啦", Toast.LENGTH_SHORT).show();
                                longin_rl_progressBar.setVisibility(View.GONE);
                                break;
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "login response parse failed", e);
                        longin_rl_progressBar.setVisibility(View.GONE);
                        Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_SHORT).show();

                    }
                }
            });
        } else {
            Toast.makeText(LoginActivity.this, "密码或用户名不能为空", Toast.LENGTH_SHORT).show();
            longin_rl_progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 登录到聊天服务器
     */
    final void LoginToIMServer(String json) {
        // The parameter carries the server's signature, not a JSON body.
        Log.e("hehe", "执行了登录腾讯-----的方法-----------哈哈哈！");
        TIMUser user = new TIMUser();
        user.setAccountType(String.valueOf(IM_ACCOUNT_TYPE));
        user.setAppIdAt3rd(String.valueOf(IM_APP_ID));

        // Prefers the cached user id and falls back to the bean's id; if both are empty, no
        // identifier is set before login.
        if (!TextUtils.isEmpty(BaseApplication.getUserId(BaseApplication.getApplication()))) {
            user.setIdentifier(BaseApplication.getUserId(BaseApplication.getApplication()));
        } else if (!TextUtils.isEmpty(BaseApplication.baseInfoOfUserBean.getId())) {
            user.setIdentifier(BaseApplication.baseInfoOfUserBean.getId());
        }
        //userSig--------返回的userSig，腾讯的id
        TIMManager.getInstance().login(IM_APP_ID, user, json, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e("hehe", " LoginToIMServer   login imserver failed. code: " + i + " errmsg: " + s);
                Log.i("hehe", "登录服务器失败！");
                longin_rl_progressBar.setVisibility(View.GONE);
                Toast.makeText(getBaseContext(), "登录失败", Toast.LENGTH_SHORT).show();
                // On IM failure, the cached auth token is replaced with the literal text "null".
                BaseApplication.cacheToken(LoginActivity.this, "null");
                //登录失败
            }

            @Override
            public void onSuccess() {
                Log.i("hehe", "loginActivity登录服务器成功adfadf！");
                longin_rl_progressBar.setVisibility(View.GONE);
                BaseApplication.getInstance().getSharedImdataHelper().setBUGFLAG(false);
                //登录成功
                turnToSelfServiceActivity();
            }
        });

    }

    /**
     * 登录后根据用户状态跳转
     */
    public void turnToSelfServiceActivity() {

        // Mirrors the direct routing in the login reply, but only after IM login; anything not
        // matched there opens MainActivity. Every branch finishes this activity.
        if (!TextUtils.isEmpty(BaseApplication.userType) && BaseApplication.userType.equals("2") && BaseApplication.userInfoflag.equals("1")) {
            Intent intent = new Intent(this, SelfServiceCenterActivity.class);
            intent.putExtra("turntype", "mainactivity");
            startActivity(intent);
            finish();
        } else if (BaseApplication.userInfoflag.equals("2")) {
            Intent intent = new Intent(this, SubPersonInformationActivity.class);
            intent.putExtra("turntype", "mainactivity");
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * 显示网络错误提醒框
     */
    final void showNetWorkDailog() {
        // The positive button opens the system Wi-Fi settings; the negative one only closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("当前无网络链接，请检查网络！");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(
                        "android.settings.WIFI_SETTINGS");//打开手机设置页面
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Hides the overlay and clears the password field; the null checks skip views that have not
     * been looked up yet.
     */
    public void initAgain() {
        if (longin_rl_progressBar != null) {
            longin_rl_progressBar.setVisibility(View.GONE);
        }
        if (mLoginPwd != null) {
            mLoginPwd.setText(null);
        }
    }
}
