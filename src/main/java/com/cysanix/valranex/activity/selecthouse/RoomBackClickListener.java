/*
 * Handles the back button of the room list by clearing the room pick in slot 2 of the shared
 * result arrays and closing the screen, which leaves the building and floor picks intact.
 */
package com.cysanix.valranex.activity.selecthouse;

import android.view.View;

import com.cysanix.valranex.R;

class RoomBackClickListener implements View.OnClickListener{
 private final ShowHouseRoomActivity activity;
  
  RoomBackClickListener(ShowHouseRoomActivity activity) {
    this.activity = activity;
  }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.source_back_room: 
			activity.mhData.mResultnames[2] = null;
			activity.mhData.mResultId[2] = null;
			activity.finish();
			break;
		default:
			break;
		}
	}

}
