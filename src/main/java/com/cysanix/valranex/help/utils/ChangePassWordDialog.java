/*
 * Shows a dialog that asks for the current password. Once a non-blank value is confirmed, it opens
 * ChangePassWordActivity and passes the trimmed value under the extra key "password".
 * change_password first calls myBuilder, which inflates the layout into the CustomView field and
 * returns the builder. The shown dialog's window then gets that view as its content, so myBuilder
 * must run before any lookup in CustomView. Each call inflates the layout again, so CustomView
 * refers to the most recent dialog.
 */
package com.cysanix.valranex.help.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.ChangePassWordActivity;

public class ChangePassWordDialog {
	Activity m_activity;
	private View CustomView;

	public ChangePassWordDialog(Activity m_activity) {
		this.m_activity = m_activity;
	}

	public void change_password() {
		// show() builds and displays the dialog, and its window exists from here on, which the
		// window calls below rely on.
		final AlertDialog dialog = myBuilder().show();
		// 获取当前得手机像素
		DisplayMetrics dm = new DisplayMetrics();
		m_activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		dialog.getWindow().setContentView(CustomView);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The width is 7/9 of the screen width, and the integer division happens first: for 1080
		// px, 1080 / 9 = 120, and 120 * 7 = 840 px.
		params.width = width / 9 * 7;
		dialog.getWindow().setAttributes(params);
		// 允许弹出输入法
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// With the focus flags cleared, the EditText can take focus and the soft keyboard is asked
		// to open along with the dialog.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// Touches outside the dialog do not close it, so it ends through its two buttons.
		dialog.setCanceledOnTouchOutside(false);
		// 初始化Dialog界面上的控件,并且设置监听器
		final EditText text = (EditText) CustomView
				.findViewById(R.id.jiu_password);
		// 取消
		Button cancle_register = (Button) CustomView
				.findViewById(R.id.change_cancel);
		// 确定
		Button sure_register = (Button) CustomView
				.findViewById(R.id.change_sure);

		sure_register.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//点击确定按钮
				if (TextUtils.isEmpty(text.getText().toString().trim())) {
					// Blank or whitespace-only input keeps the dialog open and only shows a toast.
					Toast.makeText(m_activity, "密码不能为空", Toast.LENGTH_SHORT)
							.show();
				} else {
					Intent in = new Intent(m_activity,
							ChangePassWordActivity.class);
					in.putExtra("password", text.getText().toString().trim());
					m_activity.startActivity(in);
					// The dialog closes only after the activity has been started.
					dialog.dismiss();
				}

			}
		});

		cancle_register.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Inflates alert_dialog_password into CustomView as a side effect; the builder itself gets no
	 * content, and the view is set on the window later.
	 */
	protected AlertDialog.Builder myBuilder() {
		LayoutInflater inflater = m_activity.getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
		CustomView = inflater.inflate(R.layout.alert_dialog_password, null);
		builder.create();
		return builder;
	}

}
