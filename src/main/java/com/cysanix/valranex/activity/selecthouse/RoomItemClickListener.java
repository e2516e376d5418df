/*
 * Stores the tapped room's number and id in slot 2 of the shared result arrays, then closes every
 * house-selection screen at once.
 */
package com.cysanix.valranex.activity.selecthouse;

import android.view.View;
import android.widget.AdapterView;

class RoomItemClickListener implements AdapterView.OnItemClickListener{

	 private final ShowHouseRoomActivity activity;
	  
	  RoomItemClickListener(ShowHouseRoomActivity activity) {
	    this.activity = activity;
	  }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.mhData.mResultnames[2] = activity.mFloorNames.get(position);
		activity.mhData.mResultId[2] = activity.mFloorIds.get(position);
		
		//关闭所有宿舍选择页面
		int numberRoom = HouseData.mHouseAty.size();
		// Walks from the end so that get(i-1) is always the current last entry; with two screens
		// open, the room screen closes first, then the floor screen, and the list ends empty.
		for (int i = numberRoom; i > 0; i--) {
			HouseData.mHouseAty.get(i-1).finish();
			HouseData.mHouseAty.removeLast();
		}
		
		
	}

}
