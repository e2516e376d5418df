/*
 * Shows the phone number passed in the "num" extra, takes a six-character verification code, and
 * posts the phone and code to the user service's checkVerifyCode endpoint. A text watcher and the
 * canClick flag control the next-step arrow. Any edit re-enables the arrow, and an empty or
 * whitespace-only field disables it again. When the server replies with check_res equal to 1, the
 * typed code is stored in SetPersonalPassword's static code field and that screen is started. The
 * activity is held in PublicWay.regAndloginActivityList from onCreate until onDestroy.
 */
package com.cysanix.valranex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.cysanix.valranex.photo.util.PublicWay;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入验证码
 *
 */
public class InputIdentifyingCode extends BaseActivity {

    private ImageView inputyzm_back;
    ImageView next_step;
    /**
     * Written by the text watcher and read by the arrow's click handler; when false, arrow clicks
     * do nothing at all, not even the error toast.
     */
    boolean canClick = true;
    private TextView phone_num;
    EditText code_num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inputidentifyingcode_layout);
        initViews();
        bindListener();
        // Setting empty text fires the watcher: onTextChanged sets canClick true, then
        // afterTextChanged sees an empty field and sets it false. The screen therefore opens with
        // the pressed arrow icon and the arrow inactive until something is typed.
        code_num.setText("");
        String phone = getIntent().getStringExtra("num");
        phone_num.setText(phone);
        // Added here and removed in onDestroy, so the shared list holds this activity only while
        // it exists.
        PublicWay.regAndloginActivityList.add(this);
    }

    @Override
    protected void onDestroy() {
        PublicWay.regAndloginActivityList.remove(this);
        super.onDestroy();
    }

    private void initViews() {
        next_step = (ImageView) findViewById(R.id.btn_viewnext_step2);
        inputyzm_back = (ImageView) findViewById(R.id.inputyzm_back);
        phone_num = (TextView) findViewById(R.id.put_phone_num);
        code_num = (EditText) findViewById(R.id.put_code_num);
    }

    private void bindListener() {

        next_step.setOnClickListener(mListener);
        inputyzm_back.setOnClickListener(mListener);
        code_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当文本框的输入值改变时，执行以下代码，去设置buttongNext按钮的状态
                next_step.setImageResource(R.mipmap.icon_arrow_right);
                // onTextChanged runs before afterTextChanged, so clearing the field sets the flag
                // true here and then back to false straight after.
                canClick = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 当edittext输入值得时候，让buttonNext的点击事件生效，否则反之
                if (code_num.getText().length() == 0||code_num.getText().toString().trim().length()==0) {
                    next_step.setImageResource(R.mipmap.icon_arrow_right_press);
                    canClick = false;
                }
            }
        });
    }

    private View.OnClickListener mListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_viewnext_step2://点击箭头，进入下一步
                    if (canClick){
                        // Length is checked on the untrimmed text and must be exactly 6. For
                        // example, "12345" or "123456 " shows the error toast and sends no
                        // request.
                        if (TextUtils.isEmpty(code_num.getText())
                                || code_num.getText().length() != 6) {
                            Toast.makeText(getApplicationContext(), "输入有误", Toast.LENGTH_SHORT)
                                    .show();
                        }else {
                            // The phone number is read again from the launching intent, not from
                            // the displayed TextView.
                            isCodeRight(getIntent().getStringExtra("num"),code_num.getText().toString());
                        }
                    }
                    break;
                case R.id.inputyzm_back:
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    public void isCodeRight(String phone,String code){
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        VolleyHttpRequest.requestPost(this,CampusConfig.URL_USER+"checkVerifyCode","checkVerifyCode",map,new VolleyListenerInterface(InputIdentifyingCode.this, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                Toast.makeText(InputIdentifyingCode.this,"网络访问失败！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                Log.i("app","InputIdentifyingCode---->>"+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // get returns an Object, and equals(1) compares it with an Integer. A numeric
                    // 1 in the JSON matches, but the string "1" does not. A missing key throws,
                    // and the catch below handles it.
                    if (jsonObject.get("check_res").equals(1)) {
                        // Reads the field again at reply time instead of using the code argument
                        // that was sent. It is set before startActivity so the next screen can
                        // read it.
                        SetPersonalPassword.code=code_num.getText().toString();
                        Intent i = new Intent(InputIdentifyingCode.this, SetPersonalPassword.class);//进入个人注册
                        startActivity(i);
                    } else {
                        Toast.makeText(InputIdentifyingCode.this,"验证码错误",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Log.e("app","InputIdentifyingCode---->>"+result,e);
                    Toast.makeText(InputIdentifyingCode.this,"服务器返回数据异常",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
