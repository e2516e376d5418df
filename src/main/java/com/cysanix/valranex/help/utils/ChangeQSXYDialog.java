/*
 * Shows a dialog for editing a room's announcement text, which is capped at 30 characters. A
 * non-blank entry is sent to the server through ConnectNetworkUtils.ChangeRoomAnnouncement with
 * the stored room_id. change_qsxy relies on myBuilder having inflated alert_dialog_qsxy into
 * CustomView before the window is given that view. On a successful update the host activity is
 * cast to BedRoomInfoActivity and handed the new text. So this class must be built only with that
 * activity.
 */
package com.cysanix.valranex.help.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputFilter;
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
import com.cysanix.valranex.activity.showbuildinginfo.BedRoomInfoActivity;
import com.cysanix.valranex.help.utils.ConnectNetworkUtils.IChangeAnnouncement;

public class ChangeQSXYDialog {
	Activity m_activity;
	String room_id;
	private View CustomView;

	public ChangeQSXYDialog(Activity m_activity, String room_id) {
		this.m_activity = m_activity;
		this.room_id = room_id;
	}

	public void change_qsxy() {
		final AlertDialog dialog = myBuilder().show();
		// 获取当前得手机像素
		DisplayMetrics dm = new DisplayMetrics();
		m_activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		dialog.getWindow().setContentView(CustomView);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The width is 7/9 of the screen width, with the integer division first: a 1080 px screen
		// gives 1080 / 9 * 7 = 840 px.
		params.width = width / 9 * 7;
		dialog.getWindow().setAttributes(params);
		// 允许弹出输入法
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// Touches outside the dialog do not close it; only the two buttons do.
		dialog.setCanceledOnTouchOutside(false);
		// 初始化Dialog界面上的控件,并且设置监听器
		final EditText text = (EditText) CustomView
				.findViewById(R.id.xuanyan_edittext);
		// 设置edittext最大允许输入的字符
		InputFilter[] filters = { new InputFilter.LengthFilter(30) };
		// LengthFilter(30) drops every character past the 30th, whether typed or pasted.
		text.setFilters(filters);
		// 设置edittext最大允许输入的字符
		text.setFilters(filters);

		// 确定
		Button sure_register = (Button) CustomView
				.findViewById(R.id.xuanyan_sure);

		sure_register.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Emptiness is judged on the trimmed text, but the untrimmed text is what gets
				// sent and later shown.
				if (TextUtils.isEmpty(text.getText().toString().trim())) {
					Toast.makeText(m_activity, "宣言不能为空哦", Toast.LENGTH_SHORT)
							.show();
				} else {
					// 向后台请求更新宣言
					ConnectNetworkUtils.getInstance()
							.ChangeRoomAnnouncement(m_activity, room_id,
									text.getText().toString(),
									new IChangeAnnouncement() {

										@Override
										public void onChangeError() {
											// A failure only shows a toast, and because the dialog
											// is already closed, the user must reopen it to try
											// again.
											Toast.makeText(m_activity, "修改失败,请重试",
													Toast.LENGTH_SHORT).show();
										}

										@Override
										public void onChangeSuccess() {
											((BedRoomInfoActivity) m_activity)
													.changeXuanayn(text
															.getText()
															.toString());
										}
									});
					// The dialog is dismissed as soon as the request is issued, without waiting
					// for either callback.
					dialog.dismiss();
				}

			}
		});

		// Cancel only dismisses the dialog and sends nothing.
		Button cancle_register = (Button) CustomView
				.findViewById(R.id.sushexinxi_cancel);
		cancle_register.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}

	protected AlertDialog.Builder myBuilder() {
		LayoutInflater inflater = m_activity.getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
		CustomView = inflater.inflate(R.layout.alert_dialog_qsxy, null);
		builder.create();
		return builder;
	}

}
