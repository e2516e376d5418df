/*
 * Handles the first step of sign-up, where the user types a phone number. After the format and
 * consent checks in RegisterActivityClickListener pass, getCode requests a code, and
 * RegisterActivityCheckPhoneListener then opens InputIdentifyingCode with that number.
 * RegisterActivityTextWatcher keeps canClick and the button image in step with whether the field
 * holds text. The activity adds itself to PublicWay.regAndloginActivityList on create and removes
 * itself on destroy.
 */
package com.cysanix.valranex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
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

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 进入到注册页面
 *
 */
public class RegisterActivity extends BaseActivity {

	private ImageView register_back;
	ImageView get_yzm;
	private TextView mClauseTv, mPrivacytv;
	CheckBox mCheckBox;
	EditText register_user_name;
	String result = null;
	/**
	 * Set by RegisterActivityTextWatcher and checked by the click listener before a code request;
	 * it stays false until the user types.
	 */
	boolean canClick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		initViews();
		bindListener();
		// The field is cleared before the watcher is attached, so this does not fire the watcher
		// and canClick stays false.
		register_user_name.setText("");
		PublicWay.regAndloginActivityList.add(this);
		// 文本监视器
		register_user_name.addTextChangedListener(new RegisterActivityTextWatcher(this));

	}

	@Override
	protected void onDestroy() {
		PublicWay.regAndloginActivityList.remove(this);
		super.onDestroy();
	}

	/**
	 * 初始化界面组件
	 */
	private void initViews() {
		register_user_name = (EditText) findViewById(R.id.register_user_name);
		get_yzm = (ImageView) findViewById(R.id.get_yzm);

		// 关闭界面
		register_back = (ImageView) findViewById(R.id.id_btn_regitst_back);

		// clause and Policy
		mClauseTv = (TextView) findViewById(R.id.clause);
		mPrivacytv = (TextView) findViewById(R.id.privacy);
		mCheckBox = (CheckBox) findViewById(R.id.registerAgreeClause);
	}

	/**
	 * 进行监听；
	 */
	private void bindListener() {
		get_yzm.setOnClickListener(mListener);
		register_back.setOnClickListener(mListener);
		mClauseTv.setOnClickListener(mListener);
		mPrivacytv.setOnClickListener(mListener);
	}

	private View.OnClickListener mListener = new RegisterActivityClickListener(this);

	/**
	 * 获取验证码；
	 */
	protected void getCode() {
		String phone = register_user_name.getText().toString();
		// Only an exactly empty string is caught here; RegisterActivityClickListener checks the
		// number's format before calling this.
		if (phone.equals("")) {
			Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone", phone);
			VolleyHttpRequest.requestPost(RegisterActivity.this, CampusConfig.URL_USER + "checkphone", "checkphone",
					params, new RegisterActivityCheckPhoneListener(RegisterActivity.this, RegisterActivity.this,
							VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener, true, phone));
		}
	}

	/**
	 * 判读是否符合手机号格式
	 *
	 * @param strMobileMum 手机号
	 * @return true为符合
	 */
	public boolean mobileMumVerify(String strMobileMum) {
		// Accepts exactly 11 digits that start with 13, 14, 15, 17 or 18, except 154:
		// "13812345678" matches, while "15412345678" and "1381234567" do not.
		Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}$");
		Matcher m = p.matcher(strMobileMum);
		return m.matches();

	}

}
