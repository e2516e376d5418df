/*
 * Shows the organization entries of a building in a selectable list. setParamshttp builds the
 * request map from the login data and the launching intent, and onCreate passes it with the
 * activity to GetBuildingInfo.getFloorOrganizationDataByHttp. getData replaces the stored list and
 * pushes it to the adapter, and the title is set from the building_name extra.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.buildinginfo.OrganizationInfoBean;
import com.cysanix.valranex.customview.otherview.TopTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowOrganizationActivity extends Activity {
	/**
	 * 公寓信息
	 */
	private List<OrganizationInfoBean> mOrganizationinfos;
	private ListView mListView;
	private TopTitleView mOrganizationTopView;
	ShowOrganizationListAdapter mListAdapter;
	private Intent msIntent;
	private Map<String, String> mRequestMap;

	private void initView() {
		// Must run first, because getOrganizationListData later reads msIntent, which this sets.
		setParamshttp();
		mOrganizationinfos = new ArrayList<OrganizationInfoBean>();
		mOrganizationTopView = (TopTitleView)findViewById(R.id.id_org_title);
		mListView = (ListView)findViewById(R.id.id_org_listview);

	}

	private void setParamshttp() {
		mRequestMap = new HashMap<String,String>();
		msIntent = getIntent();
		mRequestMap.put("name", BaseApplication.getLoginedPhone(getApplicationContext()));
		mRequestMap.put("token", BaseApplication.getCacheToken(getApplicationContext()));
		mRequestMap.put("building_id", msIntent.getStringExtra("building_id"));
		mRequestMap.put("building_type", msIntent.getStringExtra("building_type"));
	}

	public void getData(List<OrganizationInfoBean> mRoomInfo){
		this.mOrganizationinfos = mRoomInfo;
		getOrganizationListData();
	}

	private void getOrganizationListData() {
		// The top-bar button is hidden (GONE) here, so only the back action and the title show.
		setTopInfo(msIntent.getStringExtra("building_name"),View.GONE);
		if (mOrganizationinfos != null) {
			// Hands the new list to the adapter. When mOrganizationinfos is null the adapter keeps
			// its current data.
			mListAdapter.changeOrganizationinfo(mOrganizationinfos);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_organization);
		initView();
		GetBuildingInfo.getFloorOrganizationDataByHttp(getApplicationContext(), mRequestMap, ShowOrganizationActivity.this);
		mListAdapter = new ShowOrganizationListAdapter(ShowOrganizationActivity.this,mOrganizationinfos);
		mListView.setAdapter(mListAdapter);
		mListView.setOnItemClickListener(mlistener);
		// Sets the title once the adapter exists. At this point the list is still the empty one
		// from initView, unless getData has already replaced it.
		getOrganizationListData();
	}

	public void setTopInfo(String Name,int Button) {
		mOrganizationTopView.setViewTopBackGroud(Color.rgb(72, 85, 114));
		mOrganizationTopView.setTitleName(Name);
		mOrganizationTopView.setButtonVisibility(Button);
		mOrganizationTopView.setBackOnclicklistener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private AdapterView.OnItemClickListener mlistener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Marks the tapped row in the adapter and redraws. Nothing else happens on a tap.
			mListAdapter.setSelectitem(position);
			mListAdapter.notifyDataSetChanged();
		}
	};
}
