/*
 * Shows the cities of the province whose id arrives as the parent_id extra, taken from the shared
 * SelecthometownAllConfig. Picking a city writes its name and id into slot 1 of the config's
 * result arrays. A city with children opens the county screen with its id, while one without
 * children clears slot 2 and calls removeHomeAll. The back button calls removeHomeLsat and clears
 * slot 1.
 */
package com.cysanix.valranex.activity.selecthometown;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.areabean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class SelecteCityNameActivity extends Activity {

	/**
	 * These three lists are parallel: index i in each belongs to list row i.
	 */
	List<String> mCityStrings;
	List<String> mCityids;
	List<Integer> mIsCityHasChild;
	private ImageButton mImagBtnBackcy;
	private ListView mCitylistview;
	SelecthometownAllConfig mConfig;
	private String mProvinceID;

	private void initView(){
		
		mImagBtnBackcy = (ImageButton) findViewById(R.id.imbtn_backhome_city);
		mCitylistview = (ListView) findViewById(R.id.list_selcity);
		mCityStrings = new ArrayList<String>();
		mCityids = new ArrayList<String>();
		mIsCityHasChild = new ArrayList<Integer>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectecity_name);
		initView();
		mConfig = SelecthometownAllConfig.getSelectHomeConfig();
		// With no config, or with an empty parent_id, nothing is listed and no handlers are set.
		if(mConfig != null){
			mConfig.mHomeactivityList.add(SelecteCityNameActivity.this);
			// 获取从上个Activity传过来的数据
			Intent intent = getIntent();
			mProvinceID = intent.getStringExtra("parent_id");
			if (TextUtils.isEmpty(mProvinceID) == false) {
				
				// mCitys is expected to hold an entry for this province id.
				List<CityBean> mCitybean = mConfig.mCitys.get(mProvinceID);
				for (int i = 0; i < mCitybean.size(); i++) {
					
					mCityStrings.add(mCitybean.get(i).getRegion_name());
					mCityids.add(mCitybean.get(i).getRegion_id());
					// 295 marks a city whose getChild() is null and 294 a city that has one; the
					// click handler branches on these two values.
					if (mCitybean.get(i).getChild() == null) {
						
						mIsCityHasChild.add(295);
					} else {
						
						mIsCityHasChild.add(294);
					}
	
				}
				// 返回上个Activity
				mImagBtnBackcy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (v.getId() == R.id.imbtn_backhome_city) {
							
							 mConfig.removeHomeLsat();
							 mConfig.mResualHomeString[1] = null;
							 mConfig.mResualHomeID[1] = null;
						}
					}
				});
				mCitylistview.setAdapter(new SelectHomAdapter(SelecteCityNameActivity.this,mCityStrings));
				mCitylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						
						if (mIsCityHasChild.get(position) == 294) {
							
							mConfig.mResualHomeString[1] = mCityStrings.get(position);
							mConfig.mResualHomeID[1] = mCityids.get(position);
							 Intent intent = new Intent(SelecteCityNameActivity.this, SelecteCountyNameActivity.class);
							 intent.putExtra("city_id", mCityids.get(position));
							 startActivity(intent);

						} else if (mIsCityHasChild.get(position) == 295) {
							
							mConfig.mResualHomeString[1] = mCityStrings.get(position);
							mConfig.mResualHomeID[1] = mCityids.get(position);
							// A city with no county level leaves no county, so slot 2 is reset
							// before removeHomeAll.
							mConfig.mResualHomeString[2] = null;
							mConfig.mResualHomeID[2] = null;
							mConfig.removeHomeAll();
						}
					}
				});
			}
		}
	}

}
