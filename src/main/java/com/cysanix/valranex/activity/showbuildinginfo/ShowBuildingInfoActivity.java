/*
 * Shows a building's floors in a full-width list, with a room list in a panel that slides in from
 * the right. onCreate sends the request parameters to GetBuildingInfo.getFloorDataByHttp. getData
 * stores a floor list and adds each floor's name to the left adapter. Tapping a floor slides the
 * panel in and fills it with that floor's room numbers. Any scroll of the floor list slides the
 * panel back, and flag tracks which of the two states it is in.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.buildinginfo.FloorListInfoBeen;
import com.cysanix.valranex.been.buildinginfo.RoomInfoBeen;
import com.cysanix.valranex.customview.otherview.TopTitleView;
import com.cysanix.valranex.utils.animation.AnniUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 左右均可滚动
 */
public class ShowBuildingInfoActivity extends Activity implements GetBuildingInfo.FloorListScreen {

	private ListView content_listview;
	private ListView info_listview;
	private BuildingListAdapter mBuildingListAdapter;
	private List<String> mFloorName;
	private TopTitleView topTitleView;//头部信息
	RoomInfoAdapter roomAdapter;
	List<String> mRoomName;
	List<RoomInfoBeen> mRoomInfo;
	List<FloorListInfoBeen> mFloorAmount;
	EditText search_room_edit_text;
	/**
	 * Screen width in pixels. It sets both the panel's start position and its slide distance of
	 * windowWidth/8*5.
	 */
	int windowWidth;
	FrameLayout right_frameLayout;
	/**
	 * true 代表右侧列表已隐藏，false 代表右侧列表已滑出显示
	 */
	boolean flag = true;

	private void initViews() {
		content_listview = (ListView) findViewById(R.id.id_listview_content);
		right_frameLayout = (FrameLayout) findViewById(R.id.id_FrameLayout);
		info_listview = (ListView) findViewById(R.id.id_listview_info);
		windowWidth = getResources().getDisplayMetrics().widthPixels;
		mRoomName = new ArrayList<String>();
		mFloorName = new ArrayList<String>();
		search_room_edit_text = (EditText) findViewById(R.id.id_search_room_edit);
		topTitleView = (TopTitleView) findViewById(R.id.id_topTitleView);
		topTitleView.setButtonVisibility(View.VISIBLE);
		topTitleView.setBackOnclicklistener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		topTitleView.setTitleName("逸夫楼");
		topTitleView.setButtonText("确定");
	}



	public void getData(List<FloorListInfoBeen> FloorAmount){
		this.mFloorAmount = FloorAmount;
		getFloorListData();
	}

	/**
	 * Appends each floor's name, using getName rather than the list name used elsewhere, and
	 * pushes the list to the adapter. It does nothing while mFloorAmount is null.
	 */
	public void getFloorListData() {
		if (mFloorAmount != null) {
			for (int i=0; i<mFloorAmount.size(); i++) {
				mFloorName.add(mFloorAmount.get(i).getName());
			}
			mBuildingListAdapter.ChangHomeList(mFloorName);
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listview_main_activity);
		initViews();

		Map<String, String> floorMap = new HashMap<String, String>();
		Intent intent = getIntent();
		floorMap.put("name", BaseApplication.getLoginedPhone(ShowBuildingInfoActivity.this));
		floorMap.put("token", BaseApplication.getCacheToken(ShowBuildingInfoActivity.this));
		floorMap.put("building_id", intent.getStringExtra("building_id"));
		floorMap.put("building_type", intent.getStringExtra("building_type"));
		GetBuildingInfo.getFloorDataByHttp(getApplicationContext(), floorMap, ShowBuildingInfoActivity.this);
		// Places the room panel just past the right edge, so it starts hidden and matches flag ==
		// true.
		right_frameLayout.setX(windowWidth);
		// Runs before the adapter exists. mFloorAmount is still null here unless getData has
		// already run, in which case the guard lets the method go on.
		getFloorListData();
		mBuildingListAdapter = new BuildingListAdapter(ShowBuildingInfoActivity.this, mFloorName);
		content_listview.setAdapter(mBuildingListAdapter);

		roomAdapter = new RoomInfoAdapter(ShowBuildingInfoActivity.this, mRoomName);
		info_listview.setAdapter(roomAdapter);

		info_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Shows a toast and opens the bed-room screen without passing any extras.
				Toast.makeText(getApplicationContext(), "click click", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(ShowBuildingInfoActivity.this,BedRoomInfoActivity.class);
				startActivity(intent);
			}

		});
		content_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (flag) {
					// Integer arithmetic: with a width of 1080, 1080/8 = 135 and 135*5 = 675, so
					// the distance is -675 and the search box is made 675 px wide. The panel only
					// moves when it is hidden, so repeated taps just swap the rooms.
					AnniUtils.slideview(0, -windowWidth/8*5, right_frameLayout);
					search_room_edit_text.setWidth(windowWidth/8*5);
					flag = false;
				}
				//解决反复点击的时候出现反复叠加的现象
				mRoomName.clear();
				// The tapped position indexes the floor list directly. The room numbers are
				// rebuilt from the floor's room list.
				mRoomInfo = mFloorAmount.get(position).getRoom_list();
				for(int i=0;i<mRoomInfo.size();i++) {
					mRoomName.add(mRoomInfo.get(i).getNumber());
				}
				roomAdapter.ChangHomeList(mRoomName);
			}
			
		});
		content_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any change in scroll state slides the panel back out by the same distance, if it
				// is showing.
				if (!flag) {
					AnniUtils.slideview(0, windowWidth/8*5, right_frameLayout);
					flag = true;
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// onScroll can fire without a real scroll, so the panel can slide out here as
				// well.
				if (!flag) {
					AnniUtils.slideview(0, windowWidth/8*5, right_frameLayout);
					flag = true;
				}
			}
		});
	}
}
