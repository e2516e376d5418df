/*
 * Lists the buildings of one type on the user's campus and opens a type-specific screen for the
 * tapped building. onCreate reads the building type and name from the intent, builds the title
 * bar, binds an adapter over an empty list and then fetches the list through the shared
 * BuildingsConfig instance, passing the campus id, "1" and the building type. The reply's data
 * field is parsed into groups, and only the first group's type and building list are used; its
 * list replaces both the activity's field and the adapter's data. Failures before the request is
 * sent show a toast, while failures in the callback are silent.
 */
package com.cysanix.valranex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.selectebuilds.BuildingsConfig;
import com.cysanix.valranex.activity.showbuildinginfo.SelectDomitoryInfoActivity;
import com.cysanix.valranex.activity.showbuildinginfo.ShowOrganizationActivity;
import com.cysanix.valranex.adapter.other.MaptoBuildinglistAdapter;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.MapToBuildingBean;
import com.cysanix.valranex.bean.MapToBuildingStringBean;
import com.cysanix.valranex.customview.otherview.TopTitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MapToBuildingListActivity extends BaseActivity {
	private TopTitleView mMaptobuildingTop;
	private ListView mListView;
	private String mBuilding_name;
	private String mBuilding_id;
	String mBuilding_type;
	String type;
	private MaptoBuildinglistAdapter mListAdapter;

	List<MapToBuildingBean> mListbeans;

	/**
	 * A null list is ignored, so the current rows stay; otherwise the field and the adapter are
	 * switched to the same list, keeping click positions aligned with the rows shown.
	 */
	final void changeListAdapter(final List<MapToBuildingBean> list) {
		if (list != null) {
			this.mListbeans = list;
			mListAdapter.ChangeListAdatapter(this.mListbeans);
		}
	}

	private void initTop() {
		mMaptobuildingTop.setTitleName(this.mBuilding_name);
		mMaptobuildingTop.setViewTopBackImg(R.drawable.top_back1);
		mMaptobuildingTop.setBackOnclicklistener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {

		this.mBuilding_type = getIntent().getStringExtra("building_type");
		this.mBuilding_name = getIntent().getStringExtra("building_name");

		mListbeans = new ArrayList<MapToBuildingBean>();

		mMaptobuildingTop = (TopTitleView) this
				.findViewById(R.id.leoapp_maptobuilding_top);
		mListView = (ListView) this.findViewById(R.id.lv_maptobuilding_content);
		initTop();
	}

	private void initdata() {
		// 获取宿舍楼列表
		mListAdapter = new MaptoBuildinglistAdapter(
				MapToBuildingListActivity.this, mListbeans);
		mListView.setAdapter(mListAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
									long id) {
				Intent intent = null;

				try {
					if (mListbeans != null) {
						// 获取到宿舍楼列表数据
						if (mBuilding_type.equals("34")) {// 为宿舍楼则进行宿舍楼跳转
							intent = new Intent(MapToBuildingListActivity.this,
									SelectDomitoryInfoActivity.class);
						} else if (mBuilding_type.equals("35")) {// 点击学生会建筑
							// 进入学生会搜索页面
							intent = new Intent(MapToBuildingListActivity.this,
									ShowOrganizationActivity.class);
						}

						if (intent != null) {
							intent.putExtra("building_id",
									mListbeans.get(pos).getId());
							intent.putExtra("building_type",
									mListbeans.get(pos).getType());
							intent.putExtra("building_name",
									mListbeans.get(pos).getName());
							startActivity(intent);
						}
					}
				} catch (Exception e) {
				}
			}
		});

		// Called after the adapter is assigned, so the success callback's changeListAdapter finds
		// mListAdapter set.
		getDataByNet();
	}

	public void getDataByNet() {
		try {
			// newInstancesSchool is called only when getBuildingsConfig returns null, and the
			// instance is read again afterwards.
			if (BuildingsConfig.getBuildingsConfig() == null) {
				BuildingsConfig.newInstancesSchool(this);
			}
			final BuildingsConfig instance = BuildingsConfig
					.getBuildingsConfig();
			// The campus id comes from the global user bean. If that bean is null this throws, and
			// the outer catch skips the request and tells the user.
			instance.getBuildingList(this, BaseApplication.baseInfoOfUserBean
							.getCampusinfoid(), "1", mBuilding_type,
					new BuildingsConfig.ISchoolmapCallBack() {

						@Override
						public void onSuccess(String json) {
							try {
								JSONObject jsobj = new JSONObject(json);
								if (jsobj.getString("user_status").equals("1")) {
									Gson gson = new Gson();
									List<MapToBuildingStringBean> listbean = gson
											.fromJson(jsobj.getString("data"),
													new TypeToken<List<MapToBuildingStringBean>>() {
													}.getType());
									if (listbean != null) {
										// Only the first group is read; an empty array makes
										// get(0) throw, which the catch swallows and the list
										// stays empty.
										type = listbean.get(0).getType();
										changeListAdapter(listbean.get(0)
												.getData());
									}
								}

							} catch (Exception e) {
							}

						}

						@Override
						public void onError(String error) {

						}
					});
		} catch (Exception e) {
			// Shown only for exceptions raised while building the request, such as a null user
			// bean; errors inside the callbacks never reach this catch.
			Toast.makeText(this, "获取数据失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maptobuilding);
		initView();
		initdata();
	}
}
