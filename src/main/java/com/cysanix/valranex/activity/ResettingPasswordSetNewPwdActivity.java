/*
 * Last step of a password reset. The verification code and phone number come in as Intent extras.
 * On confirm, the new password is checked for length and for matching its repeat, then sent to
 * ConnectNetworkUtils.forgetToSetPassword along with the phone and code. Both fields are cleared
 * after any failed check, and the activity stays in PublicWay.ResettingPwdList until it is
 * destroyed.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.help.utils.ConnectNetworkUtils;
import com.cysanix.valranex.photo.util.PublicWay;

/**
 * 添加新密码界面
 */
public class ResettingPasswordSetNewPwdActivity extends Activity implements
		OnClickListener {
	private ImageView back;
	private EditText new_pwd;
	private EditText new_pwd_again;
	private ImageView finish_resetting_pwd;
	private String code;
	private String phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetting_password_set_new_pwd);
		/**
		 * findById
		 */
		back = (ImageView) findViewById(R.id.resetting_add_newpwd_back);
		finish_resetting_pwd=(ImageView) findViewById(R.id.finish_resetting_pwd);
		new_pwd=(EditText) findViewById(R.id.new_password);
		new_pwd_again=(EditText) findViewById(R.id.new_password_again);
		back.setOnClickListener(this);
		// Removed again in onDestroy.
		PublicWay.ResettingPwdList.add(this);
		
		finish_resetting_pwd.setOnClickListener(this);
		
		/**
		 * 传递过来验证码
		 */
		code = getIntent().getStringExtra("code");
		
		/**
		 * 电话号码
		 */
		phone = getIntent().getStringExtra("phone");
		
		// Typing stops at 16 characters, but the check in onClick accepts only 6 to 12, so a
		// 14-character entry can be typed and is then rejected.
		InputFilter[] filters = {new InputFilter.LengthFilter(16)};
		new_pwd.setFilters(filters);
		new_pwd_again.setFilters(filters);
	}

	@Override
	protected void onDestroy() {
		PublicWay.ResettingPwdList.remove(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resetting_add_newpwd_back:
			finish();
			break;
		case R.id.finish_resetting_pwd:
			// isEmpty covers length 0, so an empty field falls into this branch and both fields
			// are cleared.
			if (TextUtils.isEmpty(new_pwd.getText())||new_pwd.getText().length()>12||new_pwd.getText().length()<6) {
				Toast.makeText(getApplicationContext(), "密码长度输入有误", Toast.LENGTH_SHORT).show();
				new_pwd.setText("");
				new_pwd_again.setText("");
			}else {
				/**
				 * 进行判断
				 */
				if (new_pwd.getText().toString().equals(new_pwd_again.getText().toString())) {
					// This activity does not finish here; whatever follows the request is handled
					// inside ConnectNetworkUtils.
					ConnectNetworkUtils.getInstance().forgetToSetPassword(this, phone, code, new_pwd.getText().toString());
				}else {
					Toast.makeText(getApplicationContext(), "密码输入不一致,重新输入", Toast.LENGTH_SHORT).show();
					new_pwd.setText("");
					new_pwd_again.setText("");
				}
			}
			break;
		default:
			break;
		}
	}

}
