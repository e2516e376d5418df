/*
 * Lists the counties stored in the shared config under the id passed as city_id. Tapping a county
 * writes its name and id into slot 2 of the config's result arrays and calls removeHomeAll. The
 * back button calls removeHomeLsat and clears slot 2.
 */
package com.cysanix.valranex.activity.selecthometown;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.areabean.CountyBean;

import java.util.ArrayList;
import java.util.List;

public class SelecteCountyNameActivity extends Activity {
	private ImageButton mImagBtnBackcoun;
	private ListView mCitylistviewcoun;
	private String mCityID;
	List<String> mCountyStrings;
	List<String> mCountyids;
	SelecthometownAllConfig mConfigc;

	private void initView() {
		mImagBtnBackcoun = (ImageButton) findViewById(R.id.imbtn_backhome_coun);
		mCitylistviewcoun = (ListView) findViewById(R.id.list_selcounty);
		mCountyStrings = new ArrayList<String>();
		mCountyids = new ArrayList<String>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectecoun_name);

		initView();
		mConfigc = SelecthometownAllConfig.getSelectHomeConfig();
		// With no config (the screen created again after the process ended), the list stays empty
		// and no click handlers are set, as on the city screen. mCountisMap is assumed to have an
		// entry for city_id.
		if (mConfigc == null) {
			return;
		}
		// Adds this screen to the config's mHomeactivityList, as the city screen adds itself.
		mConfigc.mHomeactivityList.add(SelecteCountyNameActivity.this);
		// 获取从上个Activity传过来的数据
		Intent intent = getIntent();
		mCityID = intent.getStringExtra("city_id");
		List<CountyBean> mCountybean = mConfigc.mCountisMap.get(mCityID);

		// Names and ids go into two lists with the same index, so a row position picks both.
		for (int i = 0; i < mCountybean.size(); i++) {

			mCountyStrings.add(mCountybean.get(i).getRegion_name());
			mCountyids.add(mCountybean.get(i).getRegion_id());
		}
		// 返回上个Activity
		mImagBtnBackcoun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.imbtn_backhome_coun) {

					mConfigc.removeHomeLsat();
					// Only slot 2 is cleared, and the city chosen in slot 1 stays.
					mConfigc.mResualHomeString[2] = null;
					mConfigc.mResualHomeID[2] = null;
				}
			}
		});

		mCitylistviewcoun.setAdapter(new SelectHomAdapter(
				SelecteCountyNameActivity.this, mCountyStrings));
		mCitylistviewcoun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				mConfigc.mResualHomeString[2] = mCountyStrings.get(position);
				mConfigc.mResualHomeID[2] = mCountyids.get(position);
				mConfigc.removeHomeAll();

			}
		});
	}
}
