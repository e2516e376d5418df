/*
 * Collects a new password twice, checks it, and posts it with a phone number to the user register
 * endpoint. onCreate builds the views, binds the listeners, caps input length and adds the
 * activity to a shared list of registration screens, and onDestroy removes it again. A text
 * watcher on the first field keeps canClick and the button image in step with whether that field
 * holds non-blank text. On a status 1 reply the activity opens the login screen with the phone
 * number and finishes every screen in the shared list.
 */
package com.cysanix.valranex.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.cysanix.valranex.photo.util.PublicWay;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SetPersonalPassword extends BaseActivity {
    EditText input_password, confirm_password;
    ImageView finish_register;
    /**
     * Gates the finish button: it starts true, is set true on every edit of the first field, and
     * is set false when that field ends up blank.
     */
    boolean canClick = true;
    private ImageView setpwd_back;
    /**
     * Static, so the value is shared by all instances; regsiterUser sends phone_num as "phone",
     * and the success path passes it on to LoginActivity.
     */
    public static String phone_num, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setpsonalpassword);
        initViews();
        bindListener();
        // Joins the shared list of registration screens so that a successful registration can
        // finish them all at once.
        PublicWay.regAndloginActivityList.add(this);
        //  提前给输入框的长度设置一下,不能太长啊
        InputFilter[] filters = {new InputFilter.LengthFilter(16)};
        input_password.setFilters(filters);
        confirm_password.setFilters(filters);
    }

    @Override
    protected void onDestroy() {
        PublicWay.regAndloginActivityList.remove(this);
        super.onDestroy();
    }

    private void initViews() {
        setpwd_back = (ImageView) findViewById(R.id.back_set_password);
        finish_register = (ImageView) findViewById(R.id.compelete_register_btn);
        input_password = (EditText) findViewById(R.id.input_personal_password);
        confirm_password = (EditText) findViewById(R.id.password_repet_input);

    }

    private void bindListener() {
        setpwd_back.setOnClickListener(mListener);
        finish_register.setOnClickListener(mListener);
        input_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs before afterTextChanged on each edit, so the button is first re-enabled
                // here and then disabled again below if the field became empty.
                finish_register.setImageResource(R.drawable.img_finsh_tureblue);
                canClick = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank text counts as empty: "   " trims to length 0, so canClick goes false.
                // Only this field is watched, so edits to the confirm field never change canClick.
                if (input_password.getText().length() == 0 || input_password.getText().toString().trim().length() == 0) {
                    finish_register.setImageResource(R.drawable.img_finsh_trueblue_enable);
                    canClick = false;
                }
            }
        });
    }

    private View.OnClickListener mListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String password, c_password;
            switch (v.getId()) {
                case R.id.compelete_register_btn:
                    if (canClick) {
                        password = input_password.getText().toString();
                        c_password = confirm_password.getText().toString();
                        // The checks run in the order empty, mismatch, too short, and the first
                        // failure shows its toast and stops. Example: "abc" typed in both fields
                        // passes the first two checks and fails on length 3 < 6.
                        if (password.equals("")) {
                            Toast.makeText(SetPersonalPassword.this, "还没输入密码诶", Toast.LENGTH_SHORT).show();
                            break;
                        } else if (!password.equals(c_password)) {
                            Toast.makeText(SetPersonalPassword.this, "密码输入不一致诶", Toast.LENGTH_SHORT).show();
                            break;
                        } else if (password.length() < 6) {
                            Toast.makeText(SetPersonalPassword.this, "密码至少设置六位", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        //将手机号和密码提交注册
                        regsiterUser(password, null);

                    }
                    break;
                //返回上个界面
                case R.id.back_set_password:
                    finish();
                    break;
            }
        }
    };

    //开始注册用户
    protected void regsiterUser(String password, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone_num);
        map.put("pwd", password);
        // Posts to the register path appended to CampusConfig.URL_USER; the reply is handled
        // asynchronously in onSuccess, after this method has returned.
        VolleyHttpRequest.requestPost(SetPersonalPassword.this, CampusConfig.URL_USER.concat("register"), "login", map,
                new VolleyListenerInterface(this, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // A null reply shows the failure toast, while a parsed reply whose
                            // status is not 1 shows nothing.
                            if (response != null) {
                                JSONObject registerStatus = new JSONObject(response);
                                if (registerStatus.getInt("status") == 1) {
                                    Toast.makeText(SetPersonalPassword.this, "注册成功,跳转至登录界面", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(SetPersonalPassword.this, LoginActivity.class);
                                    intent.putExtra("phone", phone_num);
                                    startActivity(intent);
                                    //结束注册流程中的页面
                                    for (int i = 0; i < PublicWay.regAndloginActivityList.size(); i++) {
                                        if (null != PublicWay.regAndloginActivityList.get(i)) {
                                            PublicWay.regAndloginActivityList.get(i).finish();
                                        }
                                    }
                                    PublicWay.regAndloginActivityList.clear();
                                }
                            } else
                                Toast.makeText(SetPersonalPassword.this, "注册失败了,重新注册", Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            // A malformed reply is only logged, and the user sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });

        VolleyHttpRequest.setmCookieState(0x666);

    }

}
