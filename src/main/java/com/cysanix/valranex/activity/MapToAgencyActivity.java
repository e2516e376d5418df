/*
 * Lists the agencies inside one building and opens a detail screen for the tapped one. onCreate
 * reads the building type and name from the intent, sets up the title bar and an empty list, then
 * binds the list adapter and starts a network request keyed on the building type. A successful
 * reply with user_status "1" is parsed by Gson from its agency_list field into beans, which
 * replace both the activity's list and the adapter's data; the click handler then indexes into
 * that same list. Network errors, bad JSON and failed clicks are swallowed without feedback.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.GetEducationByNet;
import com.cysanix.valranex.adapter.other.MapToAgencylsitAdapter;
import com.cysanix.valranex.bean.MapToAgencyBean;
import com.cysanix.valranex.customview.otherview.TopTitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MapToAgencyActivity extends Activity {

	private TopTitleView mMaptoAgencyTop;
	private ListView mListView;

	private String mBuilding_name;
	private String mBuilding_type;

	private String mBuilding_id;

	private MapToAgencylsitAdapter mListAdapter;
	List<MapToAgencyBean> mAgencyslists;



	private void initData() {
		// The adapter starts over the empty list created in initView, so initView has to run
		// first.
		mListAdapter = new MapToAgencylsitAdapter(this, mAgencyslists);
		mListView.setAdapter(mListAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				try {
					// Only type "41" opens EducationalAdministrationActivity; every other type
					// opens TeamNewsMainActivity. Both receive the row's id as "sid" and its type
					// as "agtype". A null type throws here and the empty catch turns the tap into
					// a no-op.
					if (!mAgencyslists.get(position).getType().equals("41")) {
						// 说明进入的不是教务处
						Intent intent = new Intent(MapToAgencyActivity.this,
								TeamNewsMainActivity.class);
						intent.putExtra("sid", mAgencyslists.get(position)
								.getId());
						intent.putExtra("agtype", mAgencyslists.get(position)
								.getType());
						startActivity(intent);
					} else {
						// 教务处进入这里
						Intent intent = new Intent(MapToAgencyActivity.this,
								EducationalAdministrationActivity.class);
						intent.putExtra("agtype", mAgencyslists.get(position)
								.getType());
						intent.putExtra("sid", mAgencyslists.get(position)
								.getId());
						startActivity(intent);
					}

				} catch (Exception e) {
				}
			}
		});
		// The building type read from the intent is what the request receives as its bid argument.
		getAgencylistByNet(this.mBuilding_type);
	}

	private void initTop() {
		mMaptoAgencyTop.setTitleName(mBuilding_name);
		mMaptoAgencyTop.setViewTopBackImg(R.drawable.top_back1);
		mMaptoAgencyTop.setBackOnclicklistener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	private void initView() {
		// getStringExtra returns null for a missing extra, which then reaches the title and the
		// request as null.
		this.mBuilding_type = getIntent().getStringExtra("building_type");
		this.mBuilding_name = getIntent().getStringExtra("building_name");

		mAgencyslists = new ArrayList<MapToAgencyBean>();
		mMaptoAgencyTop = (TopTitleView) findViewById(R.id.leoapp_maptoagency_top);
		mListView = (ListView) findViewById(R.id.lv_maptoagency_content);
		initTop();

	}

	/**
	 * A null list is ignored, so a reply that parses to nothing keeps the current contents. The
	 * field is replaced as well so that clicks index the list the adapter shows.
	 */
	public void changlistadapter(
			List<MapToAgencyBean> list) {
		if (list != null) {
			this.mAgencyslists = list;
			mListAdapter.ChangeListData(mAgencyslists);
		}
	}

	// 请求网络获取院部信息
	public void getAgencylistByNet(String bid) {
		GetEducationByNet.getAgencyList(this, bid,
				new GetEducationByNet.IBulletchanlte() {

					@Override
					public void onSuccess(String json) {
						try {
							JSONObject jsonobj = new JSONObject(json);
							// Any other status, a missing key or a parse error leaves the list
							// unchanged; onError does nothing either.
							if (jsonobj.getString("user_status").equals("1")) {
								Gson gson = new Gson();
								List<MapToAgencyBean> beans = null;
								beans = gson.fromJson(
										jsonobj.getString("agency_list"),
										new TypeToken<List<MapToAgencyBean>>() {
										}.getType());
								changlistadapter(beans);
							}

						} catch (Exception e) {
						}

					}

					@Override
					public void onError(String error) {

					}

				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maptoagency);
		initView();
		initData();
	}

}
