/*
 * Records the tapped floor's name and id in slot 1 of the shared result arrays, then opens the
 * room list when that floor has rooms.
 */
package com.cysanix.valranex.activity.selecthouse;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FloorItemClickListener implements AdapterView.OnItemClickListener{
 private final ShowHouseFloorActivity activity;
  
  FloorItemClickListener(ShowHouseFloorActivity activity) {
    this.activity = activity;
  }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//存储宿舍的楼层名称及ID
		activity.mFData.mResultnames[1] = activity.mFloorNames.get(position);
		activity.mFData.mResultId[1] = activity.mFloorIds.get(position);
		
		// 52433684 is the marker ShowHouseFloorActivity stores for floors whose child list is
		// non-null; any other floor opens nothing.
		if(activity.mIshaschilds.get(position) == 52433684){
			Intent intent = new Intent(
					activity, 
					ShowHouseRoomActivity.class);
			intent.putExtra("parent_house", activity.number);//必须传递栋号
			intent.putExtra("parent_floor", position);//必须传递层号
			activity.startActivity(intent);
		}else if(activity.mIshaschilds.get(position) == 85988116){
			
		}
	
	}

}
