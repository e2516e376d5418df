/*
 * Lets the user switch notification sound and vibration on or off, backed by the settings helper
 * held by BaseApplication. init binds the views and registers this activity as click and
 * checked-change listener, then initData loads the stored settings into the two toggles. Each
 * toggle change is written straight back through the helper, so no save step exists; the back
 * image finishes the activity.
 */
package com.cysanix.valranex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;

public class MyNotificationActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private ImageView iv_back;
	private ToggleButton sound_notification, vibrate_notification;

	private void init() {
		this.iv_back = (ImageView) this.findViewById(R.id.iv_back);
		this.sound_notification = (ToggleButton) this.findViewById(R.id.sound_notification);
		this.vibrate_notification = (ToggleButton) this.findViewById(R.id.vibrate_notification);

		this.iv_back.setOnClickListener(this);
		this.sound_notification.setOnCheckedChangeListener(this);
		this.vibrate_notification.setOnCheckedChangeListener(this);
		// Needs the view lookup above; the top bar is recoloured only for a "toptype" extra of 1,
		// since a missing extra reads as -1.
		setTopType();
	}

	private void initData() {
        // The listeners are already registered, so setChecked here fires onCheckedChanged whenever
        // the state differs from the unchecked default, writing the same stored value back.
        if (BaseApplication.getInstance().getSharedImdataHelper().getSettingSound()) {
			this.sound_notification.setChecked(true);
		} else {
			this.sound_notification.setChecked(false);
		}
		if (BaseApplication.getInstance().getSharedImdataHelper().getSettingVibrate()) {
            this.vibrate_notification.setChecked(true);
        } else {
            this.vibrate_notification.setChecked(false);
        }
	}

	private void setTopType() {
		if (getIntent().getIntExtra("toptype", -1) == 1) {
			RelativeLayout rl_top = (RelativeLayout) this.findViewById(R.id.rl_top);
			rl_top.setBackgroundColor(this.getResources().getColor(R.color.college_top_color));
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both toggles share this handler and are told apart by view id; each stores exactly the
		// new checked state.
		switch (buttonView.getId()) {
		case R.id.sound_notification:
			if (isChecked) {
                BaseApplication.getInstance().getSharedImdataHelper().setSettingSound(true);
			} else {
                BaseApplication.getInstance().getSharedImdataHelper().setSettingSound(false);
			}
			break;
		case R.id.vibrate_notification:
			if (isChecked) {
                BaseApplication.getInstance().getSharedImdataHelper().setSettingVibrate(true);
			} else {
                BaseApplication.getInstance().getSharedImdataHelper().setSettingVibrate(false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mynotification);
		this.init();
		this.initData();
	}

}
