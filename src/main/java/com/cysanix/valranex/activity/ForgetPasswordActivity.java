/*
 * Collects a phone number, an SMS verification code and a new password to reset a forgotten
 * password. Pressing the get-code button checks the number against a mobile-number pattern, asks
 * ConnectNetworkUtils to send the code and starts a countdown on that button. Pressing finish
 * checks the code and password lengths locally, then passes the number, code and password to
 * ConnectNetworkUtils. The results of both calls are handled there.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.help.utils.ConnectNetworkUtils;
import com.cysanix.valranex.help.utils.TimeCountUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends Activity {
    private ImageView back;
    private Button finish_btn;
    EditText forget_pwd_num;

    Button forget_pwd_get_code;

    EditText forget_pwd_code;

    EditText forget_pwd_pwd;

    private void bindListener() {
        back.setOnClickListener(mListener);
        forget_pwd_get_code.setOnClickListener(mListener);
        finish_btn.setOnClickListener(mListener);
    }

    private void initViews() {
        back = (ImageView) findViewById(R.id.forget_pwd_back);
        //忘记密码获取vertify
        forget_pwd_get_code = (Button) findViewById(R.id.forget_pwd_get_code);
        //完成
        finish_btn = (Button) findViewById(R.id.finish_btn);

        forget_pwd_num = (EditText) findViewById(R.id.forget_pwd_num);
        forget_pwd_code = (EditText) findViewById(R.id.forget_pwd_code);
        forget_pwd_pwd = (EditText) findViewById(R.id.forget_pwd_pwd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpassword_layout);
        initViews();
        bindListener();

    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.forget_pwd_back:
                    finish();
                    break;
                case R.id.forget_pwd_get_code://获取验证码
                    // The number must be 11 digits: one of the listed three-digit prefixes
                    // followed by exactly eight digits, with nothing before or after.
                    Pattern p1 = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(170)|(18[0-9])|(14[5,7]))\\d{8}$");
                    Matcher m = p1.matcher(forget_pwd_num.getText().toString());
                    if (m.matches()) {
                        //验证是否是手机号
                        ConnectNetworkUtils.getInstance().sendMessageCode(ForgetPasswordActivity.this, forget_pwd_num.getText().toString());
                        //启动倒计时
                        TimeCountUtil ttc = new TimeCountUtil(ForgetPasswordActivity.this, 60000, 1000, forget_pwd_get_code);
                        // The countdown runs for 60000 ms in 1000 ms steps and is bound to the
                        // get-code button.
                        ttc.start();

                    } else {
                        Toast.makeText(getApplicationContext(), "输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.finish_btn://完成修改密码
                    // The code must be exactly 6 characters and the password 6 to 12 characters,
                    // so a 5-character password such as "abc12" is rejected as too short.
                    if (TextUtils.isEmpty(forget_pwd_code.getText()) || forget_pwd_code.getText().length() !=6) {
                        Toast.makeText(getApplicationContext(), "验证码输入有误", Toast.LENGTH_SHORT).show();
                    }else if(TextUtils.isEmpty(forget_pwd_pwd.getText()) || forget_pwd_pwd.getText().length() >12 || forget_pwd_pwd.getText().length() <6) {
                        Toast.makeText(getApplicationContext(), "密码长度输入有误", Toast.LENGTH_SHORT).show();
                    }else {
                        // Sends the current contents of the three fields; the phone pattern is
                        // checked only when a code is requested.
                        ConnectNetworkUtils.getInstance().forgetToSetPassword(ForgetPasswordActivity.this, forget_pwd_num.getText().toString(),  forget_pwd_code.getText().toString(), forget_pwd_pwd.getText().toString());
                    }

                    break;

            }
        }
    };


}
