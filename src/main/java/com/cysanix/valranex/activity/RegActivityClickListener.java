/*
 * Dispatches clicks on RegActivity's four controls by view id: back, go to login, get code and
 * register.
 */
package com.cysanix.valranex.activity;

import android.content.Intent;
import android.view.View;

import com.cysanix.valranex.R;

class RegActivityClickListener implements View.OnClickListener {
	final RegActivity activity;

	RegActivityClickListener(RegActivity regactivity)
	{
		activity = regactivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reg_ibtn_back:
				activity.finish();
				break;
			case R.id.reg_ibtn_tologin:
				Intent intent = new Intent(activity, LoginActivity.class);
				// The login screen is started without finishing this one, so it stays on the back
				// stack.
				activity.startActivity(intent);
				break;
			case R.id.reg_btn_getnumber:
				activity.getCode();
				break;
			case R.id.reg_btn_reg:
				activity.regUser();
				break;
			default:
				break;
		}
	}
}
