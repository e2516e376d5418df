/*
 * Lets a logged-in user set a new password. onClick checks that the two new entries match, checks
 * their length and compares them with the current password from the launching intent, and only
 * then calls changePassword. changePassword posts the phone, token and both passwords through
 * VolleyHttpRequest and reads the JSON reply, showing a toast for each outcome and closing the
 * screen on success. onCreate binds views and listeners and reads the current password, and a
 * click on the confirm button reads that password.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ChangePassWordActivity extends Activity implements View.OnClickListener {

	private ImageView back;
	private Button confirm;
	private EditText input_new_password;
	private EditText input_new_password_again;
	/**
	 * Current password, read from the launching intent's "password" extra in onCreate; it is sent
	 * as old_pwd and compared with the new entry, so an unchanged password is refused before any
	 * request.
	 */
	private String password;

	/** 获取控件 */
	private void initViews() {
		back = (ImageView) findViewById(R.id.changepassword_back);
		confirm = (Button) findViewById(R.id.changepassword_confirm);
		input_new_password = (EditText) findViewById(R.id.setnewpassword);
		input_new_password_again = (EditText) findViewById(R.id.setnewpassword_again);
	}
	
	private void setListener(){
	    back.setOnClickListener(this);
	    confirm.setOnClickListener(this);
	}

	/**
	 * 修改密码
	 */
	public void changePassword(String old_password, final String new_password) {
		// Form fields posted with the request: the logged-in phone as name, the cached token, and
		// the new and old passwords.
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", BaseApplication.getLoginedPhone(this));
		map.put("token", BaseApplication.getCacheToken(this));
		map.put("new_pwd", new_password);
		map.put("old_pwd", old_password);
		// Posts to the user URL with "changePwd" appended and "changePwd" as the request tag; the
		// anonymous listener handles both the error and the success result.
		VolleyHttpRequest.requestPost(this, CampusConfig.URL_USER
				+ "changePwd", "changePwd", map,
				new VolleyListenerInterface(this,
						VolleyListenerInterface.mListener,
						VolleyListenerInterface.mErrorListener) {

					@Override
					public void onError(VolleyError error) {
						Toast.makeText(ChangePassWordActivity.this,
								"网络访问失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(String result) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							// Only a user_status of "1" leads on to change_result; any other
							// status shows the abnormal-status toast. A change_result of "1"
							// closes the screen, "3" reports a wrong old password, "4" a missing
							// user, and any other value a generic failure.
							if (jsonObject.getString("user_status").equals("1")) {
								if (jsonObject.getString("change_result").equals("1")) {
									Toast.makeText(ChangePassWordActivity.this, "密码修改成功", Toast.LENGTH_SHORT)
										.show();
									finish();
								}else if (jsonObject.getString("change_result").equals("3")) {
									Toast.makeText(ChangePassWordActivity.this, "原密码输入错误",
											Toast.LENGTH_SHORT).show();
								}else if (jsonObject.getString("change_result").equals("4")) {
									Toast.makeText(ChangePassWordActivity.this, "未找到该用户", Toast.LENGTH_SHORT)
										.show();
								} else {
									Toast.makeText(ChangePassWordActivity.this, "密码修改失败", Toast.LENGTH_SHORT)
											.show();
								}
							} else {
								Toast.makeText(ChangePassWordActivity.this, "用户状态异常", Toast.LENGTH_SHORT)
										.show();
							}

						} catch (Exception e) {
						    // A reply that is not JSON or lacks user_status or change_result ends
						    // here and is only logged, so the user sees no toast.
						    Log.i("db", "是否执行修改密码方法"+e.toString());
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.changepassword_back:
			finish();
			break;
		case R.id.changepassword_confirm:
			String new_password = input_new_password.getText().toString();
			String again_new_password = input_new_password_again.getText()
					.toString();
			// Accepts the entry only when it is non-empty, typed the same twice and at least 6
			// characters long; with the 16-character filter from onCreate the usable length is 6
			// to 16. For example "abc12" is rejected and both fields are cleared.
			if (!new_password.equals("")
					&& new_password.equals(again_new_password)
					&& new_password.length() >= 6) {
				// A new password equal to the current one is refused here, so no request is sent.
				if (again_new_password.equals(password)) {
					Toast.makeText(ChangePassWordActivity.this,"新的密码不能跟当前密码相同", Toast.LENGTH_SHORT).show();
				} else {
					changePassword(password, again_new_password);
				}
			} else {
				Toast.makeText(ChangePassWordActivity.this, "输入有误,请重新输入",
						Toast.LENGTH_SHORT).show();
				input_new_password.setText("");
				input_new_password_again.setText("");
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		initViews();
		setListener();
		// Caps each password field at 16 characters; both fields share this one filter array.
		InputFilter[] none=new InputFilter[]{new InputFilter.LengthFilter(16)};
		input_new_password.setFilters(none);
		input_new_password_again.setFilters(none);
		password = getIntent().getStringExtra("password");
	}

}
