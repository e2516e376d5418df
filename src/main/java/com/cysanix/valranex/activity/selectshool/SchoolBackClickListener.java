/*
 * Handles the school screen's back button: it clears the school pick in slot 0 of the config's
 * result arrays, sets result code 769 and closes the screen.
 */
package com.cysanix.valranex.activity.selectshool;

import android.view.View;

import com.cysanix.valranex.R;

class SchoolBackClickListener implements View.OnClickListener{
 private final ChoiceSchoolActivity activity;
  
  SchoolBackClickListener(ChoiceSchoolActivity activity) {
    this.activity = activity;
  }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choice_button_bi:
			//清空,点击退出时，清空所有存储的返回数据
			if(activity.mSchoolAconfig.mSchoolResultAllnames != null){
				activity.mSchoolAconfig.mSchoolResultAllnames[0] = null;
				 activity.mSchoolAconfig.mSchoolResultAllID[0] = null;
			}
			activity.finiAcityRsulte();
			activity.finish();
			break;
		default:
			break;
		}
	}

}
