/*
 * Runs a registration form in which the user enters a phone number, requests a verification code,
 * then submits phone, code and password. Clicks go through RegActivityClickListener to getCode and
 * regUser. Those methods post form parameters through VolleyHttpRequest and pass the replies to
 * RegActivityCheckPhoneListener and RegActivityRegListener. The helper classes read and write this
 * activity's package-private views and fields directly, so initView must run before any of them is
 * used.
 */
package com.cysanix.valranex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class RegActivity extends BaseActivity {
    private ImageButton mImgbtnBack, mImgBtnTologin;
    EditText mEtPhone, mEtNumber, mEtPws;
    Button mGetNumber;
    private Button mBtnReg;
    private TextView mTvtitle;
    /**
     * Holds the raw JSON text of the last successful code request, as written by
     * RegActivityCheckPhoneListener.
     */
    String result = null;
    /**
     * Shown in place of mGetNumber while the code countdown runs, and hidden again when it ends.
     */
    TextView mEndTimeTextView;
    public static final String END_TIME = "2015-06-30 18:00:00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        this.initView();
        // Must follow initView, which looks up the views these listeners attach to; in the reverse
        // order setOnClickListener would throw a NullPointerException.
        bindListener();

        mTvtitle.setText("快速注册");
    }

    private void initView() {
        mImgbtnBack = (ImageButton) findViewById(R.id.reg_ibtn_back);
        mImgBtnTologin = (ImageButton) findViewById(R.id.reg_ibtn_tologin);
        mTvtitle = (TextView) findViewById(R.id.reg_tv_title);
        mEtPhone = (EditText) findViewById(R.id.reg_et_phone);
        mGetNumber = (Button) findViewById(R.id.reg_btn_getnumber);
        mEtNumber = (EditText) findViewById(R.id.reg_et_number);
        mEtPws = (EditText) findViewById(R.id.reg_et_pws);
        mBtnReg = (Button) findViewById(R.id.reg_btn_reg);
        mEndTimeTextView = (TextView) findViewById(R.id.reg_et_end_time_TextView);
    }

    private void bindListener() {
        mImgbtnBack.setOnClickListener(mIBListener);
        mImgBtnTologin.setOnClickListener(mIBListener);
        mGetNumber.setOnClickListener(mIBListener);
        mBtnReg.setOnClickListener(mIBListener);

    }

    /**
     * Built when the activity object is constructed, before onCreate. The listener only keeps the
     * reference, so the views need not exist yet.
     */
    private View.OnClickListener mIBListener = new RegActivityClickListener(this);

    /**
     * 获取验证码；
     */
    protected void getCode() {
        String phone = mEtPhone.getText().toString();
        // Only an exactly empty string is rejected; whitespace or a malformed number is sent as
        // typed.
        if (phone.equals("")) {
            Toast.makeText(RegActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("phone", phone);
            VolleyHttpRequest.setmCookieState(273);
            VolleyHttpRequest.requestPost(RegActivity.this, CampusConfig.URL_USER + "checkphone", "checkphone", params,
                    new RegActivityCheckPhoneListener(RegActivity.this, RegActivity.this, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener, true));
        }
    }

    /**
     * 注册
     */
    protected void regUser() {
        String phone = mEtPhone.getText().toString();
        String number = mEtNumber.getText().toString();
        String pws = mEtPws.getText().toString();

        // Any one empty field stops the request; otherwise the server receives the fields phone,
        // code and pwd.
        if (phone.equals("") || number.equals("") || pws.equals("")) {
            Toast.makeText(RegActivity.this, "请补全内容！", Toast.LENGTH_LONG).show();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("phone", phone);
            params.put("code", number);
            params.put("pwd", pws);
            VolleyHttpRequest.requestPost(RegActivity.this, CampusConfig.URL_USER + "register", "login", params,
                    new RegActivityRegListener(RegActivity.this, RegActivity.this, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener, true));
            VolleyHttpRequest.setmCookieState(1638);
        }
    }

    /**
     * 把 "yyyy-MM-dd HH:mm:ss" 格式的时间解析为 Calendar，解析失败时返回当前时间
     */
    private Calendar getCalendarFromString(String time) {
        Calendar calendar = Calendar.getInstance();
        // No time zone is set on the format, so the string is read in the device's default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            calendar.setTime(format.parse(time));
        } catch (ParseException e) {
        }
        return calendar;
    }

    final String formatDuring(long mss) {
        // Keeps only the part below one minute, then whole seconds by integer division: 59500 ms
        // gives 59500 % 60000 = 59500, then 59, shown as "59 秒后重试".
        long milliseconds = mss % 60000;
        long seconds = milliseconds / 1000;

        return seconds + " 秒后重试";
    }

}
