/*
 * First step of a password reset. The phone number field enables the get-code button through a
 * text watcher that keeps canClick in step with the input. A valid number starts a 60-second
 * countdown on the button, is stored in a static field of SetPersonalPassword for later screens,
 * and is sent to ConnectNetworkUtils to request a verification code. The activity joins two shared
 * PublicWay lists when created and leaves both when destroyed.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.help.utils.ConnectNetworkUtils;
import com.cysanix.valranex.help.utils.TimeCountUtil;
import com.cysanix.valranex.photo.util.PublicWay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//重置密码 获取验证码  界面
public class ResettingPasswordGetCodeActivity extends Activity implements
		OnClickListener {
	Button get_code;
	private ImageView back;
	EditText input_num;
	
	/**
	 * The text watcher below writes this flag and onClick reads it; while it is false, taps on the
	 * button are ignored without a message.
	 */
	boolean canClick = false;//是否能点击 获取验证码
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_resetting_password_get_code);
		
		/**
		 * findByid
		 */
		back = (ImageView) findViewById(R.id.resetting_back);
		get_code = (Button) findViewById(R.id.resetting_get_code);
		input_num = (EditText) findViewById(R.id.resetting_input_phone_num);
		
		back.setOnClickListener(this);
		get_code.setOnClickListener(this);
		
		// onDestroy removes the activity from both lists again.
		PublicWay.ResettingPwdList.add(this);
		
		/**
		 * 注册管理器
		 */
		PublicWay.regAndloginActivityList.add(this);
		/**
		 * 设置填写框的值变化的监听
		 */
		input_num.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every change first enables the button; afterTextChanged then disables it if the
				// trimmed text is empty. Typing a single space therefore ends with canClick false.
				get_code.setBackgroundResource(R.drawable.resetting_password_get_code_bg_on);
				canClick = true;
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (input_num.getText().length() == 0||input_num.getText().toString().trim().length() == 0) {
					get_code.setBackgroundResource(R.drawable.resetting_password_get_code_bg);
					canClick = false;
				}
			}

		});
	}

	@Override
	protected void onDestroy() {
		PublicWay.ResettingPwdList.remove(this);
		PublicWay.regAndloginActivityList.remove(this);
		super.onDestroy();
	}

	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resetting_back:
			finish();
			break;
		case R.id.resetting_get_code:
			if (canClick) {
				
				// Accepts eleven characters in all: one of the three-character prefixes listed in
				// the pattern (for example 13x or 18x) followed by eight digits.
				Pattern pattern=Pattern.compile("^((13[0-9])|(15[^4,\\D])|(170)|(18[0-9])|(14[5,7]))\\d{8}$");
				Matcher matcher=pattern.matcher(input_num.getText().toString()
						.trim());
				if (matcher.matches()) {
					/**
					 * 调用执行倒计时的方法
					 */
					TimeCountUtil timeCount = new TimeCountUtil(this,
							60000L, 1000L, get_code);
					timeCount.start();
					/**
					 * 传递电话号码
					 */
					SetPersonalPassword.phone_num = input_num.getText()
							.toString().trim();
					/**
					 * 进行网络请求
					 */
					ConnectNetworkUtils.getInstance().sendMessageCode(this,
							input_num.getText().toString().trim());
					
				} else {
					// An invalid number only shows this toast: there is no countdown and no
					// request.
					Toast.makeText(getApplicationContext(), "输入正确的手机号码",
							Toast.LENGTH_SHORT).show();
				}
				
			}
			break;
		default:
			break;
		}
	}
}
