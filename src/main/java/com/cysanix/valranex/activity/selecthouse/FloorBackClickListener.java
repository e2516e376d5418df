/*
 * Handles the back button of the floor list: it clears the stored floor and room picks, sends
 * result code 1585 back with the launching intent, drops the last entry of the shared activity
 * list and closes the floor screen.
 */
package com.cysanix.valranex.activity.selecthouse;

import android.content.Intent;
import android.view.View;

import com.cysanix.valranex.R;

class FloorBackClickListener implements View.OnClickListener{
	
  private final ShowHouseFloorActivity activity;
  FloorBackClickListener(ShowHouseFloorActivity activity) {
    this.activity = activity;
  }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.source_back_fbn:
			//点击退出时，清空存储的所有返回数据
			for (int i = 0; i < activity.mFData.mResultnames.length; i++) {
				// Slot 0 keeps the building pick; every later slot is cleared.
				if(i != 0){
					//判断，保存小区的名称及ID
					activity.mFData.mResultnames[i] = null;
					activity.mFData.mResultId[i] = null;
				}
			}
			Intent intent = activity.getIntent();
			activity.setResult(1585, intent);
			HouseData.mHouseAty.removeLast();
			activity.finish();
			break;

		default:
			break;
		}
	}

}
