/*
 * Countdown for a resend-code button; the caller constructs it and calls start(). On each tick the
 * button is disabled and shows the remaining seconds with the first two characters coloured.
 * onFinish restores the background and the resend label and makes the button clickable again.
 */
package com.cysanix.valranex.help.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.cysanix.valranex.R;

/**
 * 获取验证码辅助类
 */

public class TimeCountUtil extends CountDownTimer {
	private Activity mActivity;
	private Button btn;

	/**
	 * millisInFuture is the total duration and countDownInterval the spacing between onTick calls.
	 */
	public TimeCountUtil(Activity mActivity, long millisInFuture, long countDownInterval, Button btn) {
		super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
		this.mActivity=mActivity;
		this.btn=btn;
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		btn.setBackgroundResource(R.drawable.yuanjiao_bluecolour_5);
		// Shows the resend label after the countdown.
		btn.setText("重新发送");
		btn.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		btn.setClickable(false);
		btn.setBackgroundResource(R.drawable.yuanjiao_5);
		// Integer division drops the fraction, so 59500 ms remaining shows "59秒 重新发送".
		btn.setText(millisUntilFinished / 1000 + "秒 重新发送");
		Spannable span = new SpannableString(btn.getText().toString());
		// 要改变颜色的字符序号范围
		span.setSpan(new ForegroundColorSpan(Color.rgb(115,214,255)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		btn.setText(span);
	}

}
