/*
 * A read-only school verification screen whose top button, labelled for re-verification, opens
 * ApproveSchoolActivity, while the back icon closes this screen. The layout is set before initView
 * looks up the title bar, and initData then attaches the listener.
 */
package com.cysanix.valranex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.customview.otherview.TopTitleView;

public class ApproveShowSchoolActivity extends BaseActivity {

	private TopTitleView mTopTitleView ;

	private  View.OnClickListener mListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.title_back_icon://返回
					finish();
					break;
				case R.id.topview_button:
					// Started without a request code, so the 289 result that ApproveSchoolActivity
					// sets on back is not received here.
					startActivity(new Intent(ApproveShowSchoolActivity.this ,ApproveSchoolActivity.class));
					break;
				default:
					break;
			}
		}
	};

	private void initData() {
		// Only the button listener is set here, so the back icon reaches mListener only if
		// TopTitleView routes it there itself.
		mTopTitleView.setButtonOnclicklister(mListener);
	}

	private void initView() {
		mTopTitleView = (TopTitleView) findViewById(R.id.approve_top_title);
		mTopTitleView.setButtonVisibility(View.VISIBLE);
		mTopTitleView.setTitleName("校方认证");
		mTopTitleView.setButtonText("重新认证");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approve_show_school);
		initView();
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_approve_show_school, menu);
		return true;
	}
}
