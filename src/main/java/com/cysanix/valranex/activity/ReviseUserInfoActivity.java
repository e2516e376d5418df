/*
 * Edits either the logged-in user's nickname or their personal signature, chosen by the integer
 * "flag" extra (1 or 2). The flag sets the title, the hint text and the length limit, 12 or 200
 * characters. On confirm, changeUserInfo posts the value with the user's phone and cached token to
 * the saveUserInfo endpoint. When the response's user_status is "1", the shared user bean is
 * updated, the text is returned to the caller and the screen closes.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ReviseUserInfoActivity extends Activity {
	private ImageView back;
	private TextView tips;
	private TextView title;
	private TextView confirm;
	EditText content;
	/**
	 * Defaults to 0 when the extra is missing; in that case the title stays unchanged and confirm
	 * does nothing.
	 */
	int flag;//昵称修改和个性签名标识
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_revise_userinfo);
		
		flag= getIntent().getIntExtra("flag", 0);
		
		initViews();
		
		switch (flag) {
		case 1:
			title.setText("修改昵称");
			tips.setText("最多输入12字");
			break;
		case 2:
			title.setText("个性签名");
			tips.setText("最多输入200字");
			break;
		default:
			break;
		}
		
		bindListener();
	}
	private void bindListener() {
		/**
		 * 绑定点击监听
		 */
		back.setOnClickListener(mListener);
		confirm.setOnClickListener(mListener);
	}
	private OnClickListener mListener=new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.revise_userinfo_back:
				finish();
				break;
			case R.id.finish_change_user_info:
				switch (flag) {
				case 1:
					// Length is counted in characters: 12 passes and 13 shows the toast; an empty
					// field is also rejected.
					if (TextUtils.isEmpty(content.getText())||content.getText().length()>12) {
						Toast.makeText(getApplicationContext(), "输入有误", Toast.LENGTH_SHORT).show();
					}else {
						/**
						 * 请求网络，修改昵称
						 */
						changeUserInfo(content.getText().toString());
					}
					break;
				case 2:
					if (TextUtils.isEmpty(content.getText())||content.getText().length()>200) {
						Toast.makeText(getApplicationContext(), "输入有误", Toast.LENGTH_SHORT).show();
					}else {
						/**
						 * 请求网络，修改个性签名
						 */
						changeUserInfo(content.getText().toString());
					}
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	};
	private void initViews() {
		/**
		 * findById
		 */
		back=(ImageView) findViewById(R.id.revise_userinfo_back);
		title=(TextView) findViewById(R.id.revise_userinfo_title);
		confirm=(TextView) findViewById(R.id.finish_change_user_info);
		tips=(TextView) findViewById(R.id.revise_tip);
		content=(EditText) findViewById(R.id.et_getcontent);
	}
	
	/**
	 * 修改登录用户信息，昵称或者个性签名
	 * @param info
	 */
	public void changeUserInfo(final String info){
		// key stays empty for any flag other than 1 or 2, but onClick only calls this method in
		// those two cases.
		String key="";
		Map<String, String> requestmap;
		String http_url;
		/**
		 * 准备请求
		 */
		requestmap = new HashMap<String, String>();
		switch (flag) {
		case 1:
			key="nickname";
			break;
		case 2:
			key="personalprofile";
			break;
		default:
			break;
		}
		requestmap.put(key, info);
		// The logged-in phone number and cached token go with every request alongside the edited
		// field.
		requestmap.put("name", BaseApplication.getLoginedPhone(this));
		String cacheToken = BaseApplication.getCacheToken(this);
		requestmap.put("token", cacheToken);
		http_url = CampusConfig.URL_USER
				.concat("saveUserInfo");
		
		String http_tag = "saveUserInfo";
		VolleyHttpRequest.requestPost(this, http_url, http_tag,
				requestmap, new VolleyListenerInterface(this,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
					
					@Override
					public void onSuccess(String result) {
						try {
							JSONObject mObject=new JSONObject(result);
							// A missing user_status makes getString throw JSONException, which is
							// caught with no toast, and the screen stays open.
							if (mObject.getString("user_status").equals("1")) {
								switch (flag) {
								case 1:
									Toast.makeText(ReviseUserInfoActivity.this, "修改昵称成功", Toast.LENGTH_SHORT).show();
									// Keeps the in-memory profile in step with the server, using
									// the value that was actually sent.
									BaseApplication.baseInfoOfUserBean.setNickname(info);
									
									break;
								case 2:
									Toast.makeText(ReviseUserInfoActivity.this, "修改个性签名成功", Toast.LENGTH_SHORT).show();
									BaseApplication.baseInfoOfUserBean.setPersonalprofile(info);
									
									break;
								default:
									break;
								}
								
								// The caller gets the edited text back under
								// "text".
								setResult(RESULT_OK, getIntent().putExtra("text", content.getText().toString()));
								finish();
							}else {
								Toast.makeText(ReviseUserInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
						}
					}
					
					@Override
					public void onError(VolleyError error) {
						// Every Volley error shows the same toast; the activity stays open so the
						// user can retry.
						Toast.makeText(ReviseUserInfoActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
}
