/*
 * Shows one building as two linked lists: floors on the left, and the rooms of the chosen floor on
 * the right, which a search box can filter. setParamsData builds the request map and keeps the
 * launching intent; the activity then passes itself to GetBuildingInfo.getFloorDataByHttp as a
 * FloorListScreen. getData stores a floor list and calls getFloorListData, which fills both
 * adapters. mRoomInfo holds the full room list of the current floor, and the search filter and the
 * floor clicks both work from it.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.valranex.QinManagerActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.buildinginfo.FloorListInfoBeen;
import com.cysanix.valranex.been.buildinginfo.RoomInfoBeen;
import com.cysanix.valranex.customview.otherview.TopTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 左右均可滚动
 */
public class SelectDomitoryInfoActivity extends Activity implements GetBuildingInfo.FloorListScreen {
	private ListView mLeftList;
	private ListView mRightList;
	private TopTitleView mTopTitleView;
	//用于在边上显示楼层名字
	private List<String> mFloorName;
	private EditText mEditText;
	private TextView mLeftName, mRightName;
	BuildingListAdapter mLeftAdapter;
	FloorAdapter mRightadapter;
	/**
	 * Request parameters: the logged-in phone, the cached token, and building_id and building_type
	 * from the launching intent.
	 */
	Map<String, String> floorsMap;
	//楼层信息
	List<FloorListInfoBeen> mFloorAmount;
	//有关宿舍楼信息
	List<RoomInfoBeen> mRoomInfo;
	private InputMethodManager mInputMethodManager;
	/**
	 * Launching intent, set in setParamsData; getFloorListData and the top-bar button read extras
	 * from it, so it must be set before either runs.
	 */
	Intent intent;

	/**
	 * Hides the soft keyboard only when the input method manager reports it is active, using the
	 * search box's window token.
	 */
	public void hideInput() {
		if (mInputMethodManager.isActive()) {
			mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
			try {
				// Blocks the calling thread for 80 ms after the hide request; an interrupt only
				// prints the trace.
				Thread.sleep(80);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	public void setParamsData() {
		floorsMap = new HashMap<String, String>();
		intent = getIntent();
		floorsMap.put("name", BaseApplication.getLoginedPhone(getApplicationContext()));
		floorsMap.put("token", BaseApplication.getCacheToken(getApplicationContext()));
		floorsMap.put("building_id", intent.getStringExtra("building_id"));
		floorsMap.put("building_type", intent.getStringExtra("building_type"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_floor_selecting);
		// Keeps the keyboard hidden on entry even though the search box can take focus.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initView();
		initData();
		hideInput();
	}

	private void initData() {
		// Must come first: the request below needs floorsMap, and getFloorListData reads the
		// intent field this sets.
		setParamsData();
		//获取楼宇信息
		GetBuildingInfo.getFloorDataByHttp(getApplicationContext(), floorsMap, SelectDomitoryInfoActivity.this);
		//获取楼层信息
		getFloorListData();
		// The adapter gets the same mFloorName list object that getFloorListData appends to.
		mLeftAdapter = new BuildingListAdapter(SelectDomitoryInfoActivity.this, mFloorName);
		mLeftList.setAdapter(mLeftAdapter);

		mRightadapter = new FloorAdapter(SelectDomitoryInfoActivity.this, mRoomInfo);
		mRightList.setAdapter(mRightadapter);

		mRightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mRightadapter.setSelectItem(position);
				mRightadapter.notifyDataSetChanged();
				Intent intent = new Intent(SelectDomitoryInfoActivity.this, BedRoomInfoActivity.class);
				// Reads the room from the adapter rather than from mRoomInfo, so the position
				// matches the filtered list while a search is active.
				intent.putExtra("room_id", ((RoomInfoBeen) parent.getAdapter().getItem(position)).getId());
				startActivity(intent);
			}
		});
		mLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mLeftAdapter.setGroupselectItem(position);
				mLeftAdapter.notifyDataSetChanged();
				if (mFloorAmount != null) {
					// Switches the current floor's full room list. The right list shows all of
					// that floor's rooms; the search text is not applied again.
					mRoomInfo = mFloorAmount.get(position).getRoom_list();
					mRightadapter.ChangFloorList(mRoomInfo);
				}
			}
		});

		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
  
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				List<RoomInfoBeen> tempName = new ArrayList<RoomInfoBeen>();
				// With no rooms loaded there is nothing to filter, so the right list is left as it
				// is.
				if(mRoomInfo == null || mRoomInfo.size()<=0) {
					return;
				}
				if (!TextUtils.isEmpty(mEditText.getText().toString()))
				{
					for(int i=0;i<mRoomInfo.size();i++) {
						// Plain substring match on the room number: the query "2" keeps "201" and
						// "102" and drops "305".
						if(mRoomInfo.get(i).getNumber().indexOf(mEditText.getText().toString()) != -1) {
							tempName.add(mRoomInfo.get(i));
						}
					}
					mRightadapter.ChangFloorList(tempName);
				}else {
					mRightadapter.ChangFloorList(mRoomInfo);
				}
				// Clears the highlighted row, because positions shift when the list is filtered or
				// restored.
				mRightadapter.setSelectItem(-1);
			}
		});
	}

	private void initView() {
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mFloorName = new ArrayList<String>();
		mRoomInfo = new ArrayList<RoomInfoBeen>();
		mTopTitleView = (TopTitleView)findViewById(R.id.id_select_floor_title);


		mLeftList = (ListView)findViewById(R.id.id_selected_listview_left);
		mRightList = (ListView)findViewById(R.id.id_selected_listview_right);
		mEditText = (EditText)findViewById(R.id.id_selected_search_room_text);
	}

	/**
	 * Stores the floor list and rebuilds both lists from it.
	 */
	public void getData(List<FloorListInfoBeen> FloorAmount){
		this.mFloorAmount = FloorAmount;
		getFloorListData();
	}

	/**
	 * Appends each floor's list name to mFloorName, shows the first floor's rooms, and selects row
	 * 0 on the left. With an empty floor list the loop adds nothing, and mRoomInfo keeps its old
	 * value. With a null list, only the title is set.
	 */
	public void getFloorListData() {
		setTopbarTitle(intent.getStringExtra("building_name"),View.VISIBLE);
		if (mFloorAmount != null) {
			for (int i=0; i<mFloorAmount.size(); i++) {
				mFloorName.add(mFloorAmount.get(i).getList_name());
				if (i == 0) {
					mRoomInfo = mFloorAmount.get(i).getRoom_list();
				}
			}
			mRightadapter.ChangFloorList(mRoomInfo);
			mLeftAdapter.setGroupselectItem(0);
			mLeftAdapter.ChangHomeList(mFloorName);
		}
		
	}

	/**
	 * Colours the top bar, sets its title and button visibility, and installs the back handler
	 * (finish) and the button handler. Each call replaces the earlier listeners.
	 */
	public void setTopbarTitle(String Title, int ButtonVis) {
		mTopTitleView.setViewTopBackGroud(Color.rgb(72, 85, 114));
		mTopTitleView.setTitleName(Title);
		mTopTitleView.setButtonVisibility(ButtonVis);
		mTopTitleView.setBackOnclicklistener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTopTitleView.setButtonOnclicklister(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SelectDomitoryInfoActivity.this,QinManagerActivity.class);
				String buildingName = SelectDomitoryInfoActivity.this.intent.getStringExtra("building_name");
				String buildingId = SelectDomitoryInfoActivity.this.intent.getStringExtra("building_id");
				// Opens the building home page only when both extras are present. Otherwise the
				// click does nothing.
				if(TextUtils.isEmpty(buildingName)|| TextUtils.isEmpty(buildingId)) {
					return;
				}
				intent.putExtra("building_name", buildingName);
				intent.putExtra("building_id",buildingId);
				startActivity(intent);
			}
		});
		mTopTitleView.setButtonText("公寓主页");
		
	}
}
