/*
 * Second step of a password reset. It shows the phone number passed in the "phone_num" extra and
 * enables the next-step image through a text watcher that drives canClick. A code of exactly six
 * characters is forwarded, together with the phone number, to ResettingPasswordSetNewPwdActivity.
 * The activity is kept in PublicWay.ResettingPwdList while it is alive.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.photo.util.PublicWay;

/**
 * 输入验证码界面
 */
public class ResettingPasswordInputCodeActivity extends Activity {
	ImageView restting_next_step;
	private ImageView restting_inputyzm_back;
	private TextView restting_phone_num;
	EditText restting_code_num;
	
	private Button getcode;

	/**
	 * Starts true, but the empty setText in onCreate runs the watcher, which sets it to false
	 * before the user can tap.
	 */
	boolean canClick = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_resetting_password_inputcode);
		
		initViews();

		bindListener();

		// Must come after bindListener; if no watcher is attached, the button stays enabled.
		restting_code_num.setText("");// --可以触发监听 然后 变成不可点击

		restting_phone_num.setText(getIntent().getStringExtra("phone_num"));

		// Removed again in onDestroy.
		PublicWay.ResettingPwdList.add(this);
	}

	@Override
	protected void onDestroy() {
		PublicWay.ResettingPwdList.remove(this);
		super.onDestroy();
	}

	private void initViews() {
		/** 找到布局文件中的view */
		restting_next_step = (ImageView) findViewById(R.id.restting_next_step);
		restting_inputyzm_back = (ImageView) findViewById(R.id.restting_inputyzm_back);
		restting_phone_num = (TextView) findViewById(R.id.restting_phone_num);
		restting_code_num = (EditText) findViewById(R.id.restting_code_num);
		getcode=(Button) findViewById(R.id.next_step);
	}

	private void bindListener() {
		/** 绑定点击监听 */
		restting_next_step.setOnClickListener(mListener);
		restting_inputyzm_back.setOnClickListener(mListener);

		restting_code_num.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				restting_next_step
						.setImageResource(R.drawable.reg_next_step_bg);

				// Any edit enables the button; afterTextChanged then turns it off again if the
				// trimmed text is empty.
				canClick = true;
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (restting_code_num.getText().length() == 0
						|| restting_code_num.getText().toString().trim().length() == 0) {
					restting_next_step
							.setImageResource(R.drawable.reg_next_step_bg_off);

					canClick = false;
				}
			}

		});
	}

	private OnClickListener mListener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.restting_next_step:

				if (canClick) {// 可以点击
					// Only the length is checked: "123456" passes, while "12345" and "1234567"
					// show the toast.
					if (TextUtils.isEmpty(restting_code_num.getText())
							|| restting_code_num.getText().length() != 6) {
						Toast.makeText(getApplicationContext(), "输入有误,验证码是6位数字", Toast.LENGTH_SHORT).show();
					} else {

						Intent mIntent = new Intent(
								ResettingPasswordInputCodeActivity.this,
								ResettingPasswordSetNewPwdActivity.class);
						// The code is passed without trimming, and the phone number is forwarded
						// from this activity's own extra under the new key "phone".
						mIntent.putExtra("code", restting_code_num.getText()
								.toString());
						mIntent.putExtra("phone", getIntent()
								.getStringExtra("phone_num"));
						startActivity(mIntent);
					}
				}
				break;
			case R.id.restting_inputyzm_back:
				finish();
				break;
			default:
				break;
			}
		}
	};
}
