/*
 * Lists the rooms of one floor, found by walking HouseData from the building index and floor index
 * passed as the parent_house and parent_floor extras. Like the floor screen, it adds itself to
 * HouseData.mHouseAty, which lets RoomItemClickListener close both screens after a pick. Room
 * numbers and ids are kept in two lists aligned by position, stored in the floor-named fields.
 */
package com.cysanix.valranex.activity.selecthouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.cysanix.valranex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布宿舍信息，宿舍房间选择的Act类
 */
public class ShowHouseRoomActivity extends Activity {
	private ImageButton mBackbt;
	
	private ListView mlistview;
	//定义适配器
	private HouseAdapter mFloorAdapter;
	//定义监听类
	private View.OnClickListener mr = new RoomBackClickListener(this);	
	/**
	 * Holds room numbers from getNumber(), not floor names; mFloorIds holds the matching room ids.
	 */
	List<String> mFloorNames;
	List<String> mFloorIds;
	HouseData mhData;
	private void initView() {
		mBackbt = (ImageButton) findViewById(R.id.source_back_room);
		mlistview = (ListView) findViewById(R.id.source_room_listview);
		mBackbt.setOnClickListener(mr);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_hose_room);
		//把此类对象加入到House对象中
		HouseData.mHouseAty.add(this);
		initView();
		//使用intent对象接收，传递过来的值用于判断是否有数据
		Intent intent = getIntent();
		//取得传递过来的栋号
		int numberparcham = intent.getIntExtra("parent_house", -1);
		//取得传递过来的层号
		int numberparent = intent.getIntExtra("parent_floor", -1);
		// Both extras must be present; if either is -1, nothing is loaded and no item listener is
		// attached.
		if(numberparcham != -1 && numberparent != -1){
			mFloorIds = new ArrayList<>();
			mFloorNames = new ArrayList<>();
			mhData = HouseData.getHouseData();
			if(mhData.mHouseNames != null){
				//得到传递过来栋号下的所有楼层名
				mhData.mFloorsNames = mhData.mHouseNames.get(numberparcham).getChild();
				//得到传递过来的层号下的所有房间
				mhData.mRoomNames = mhData.mFloorsNames.get(numberparent).getChild();
				//把所有房间号，存入到集合中
				for (int x = 0; x < mhData.mRoomNames.size(); x++) {
					mFloorNames .add(mhData.mRoomNames.get(x).getNumber());
					mFloorIds.add(mhData.mRoomNames.get(x).getId());
				}
				//绑定适配器
				mFloorAdapter = new HouseAdapter(this, mFloorNames);
				mlistview.setAdapter(mFloorAdapter);
				//绑定监听器
				mlistview.setOnItemClickListener(new RoomItemClickListener(this));
			}
			
			
		}
		

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show_hose_room, menu);
		return true;
	}
}
