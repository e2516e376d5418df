/*
 * Sets up a custom window title on the personal-info editing screen. It shows the given title and
 * wires the back image and the right button to this listener. getTitleBar must run before any
 * click, since onClick uses the activity it stores.
 */
package com.cysanix.valranex.custom.titlebar;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.EditPersonalInfoActivity;
import com.cysanix.valranex.photo.util.PublicWay;

/**
 * 修改个人信息界面TitleBar
 * 
 */
public class MTitleBar implements
		android.view.View.OnClickListener {
	private EditPersonalInfoActivity mActivity;

	public void getTitleBar(EditPersonalInfoActivity activity, String title) {
		mActivity=activity;
		// The custom-title feature has to be requested before setContentView, or Android rejects
		// the request.
		activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		activity.setContentView(2130903290);
		activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				2130903290);
		TextView center_tv = (TextView) activity.findViewById(R.id.center_tv);
		ImageView leftImageView = (ImageView) activity
				.findViewById(R.id.left_img);
		Button right_btn = (Button) activity.findViewById(R.id.right_btn);

		center_tv.setText(title);
		leftImageView.setOnClickListener(this);
		right_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_img:
			// Back closes every non-null activity in the shared list, then the edit screen itself.
			for (int i = 0; i < PublicWay.activityList.size(); i++) {
                if (null != PublicWay.activityList.get(i)) {
                	PublicWay.activityList.get(i).finish();
                }
            }
			mActivity.finish();
			break;
		case R.id.right_btn:
			// The right button passes the activity's current personal info to the activity's own
			// submit method.
			mActivity.submitPersonInfo(mActivity.getPersonInfo());
			break;
		default:
			break;
		}
	}
}
