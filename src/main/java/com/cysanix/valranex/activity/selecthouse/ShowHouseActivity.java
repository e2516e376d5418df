/*
 * First screen of the dormitory picker: it lists buildings held by the HouseData instance and
 * records the chosen one in its result slots. onCreate registers the screen in HouseData.mHouseAty
 * and creates or fetches the instance. It then starts a server request if no buildings are cached,
 * and builds rows from whatever is cached. When the request answers, HouseData calls mhouse
 * through getNotifyHouse, and mhouse appends the buildings to the three parallel lists and
 * refreshes the adapter. Picking a building with children opens ShowHouseFloorActivity with the
 * row index.
 */
package com.cysanix.valranex.activity.selecthouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.cysanix.valranex.R;

import java.util.ArrayList;
import java.util.List;

public class ShowHouseActivity extends Activity {

	/**
	 * 返回键
	 */
	private ImageButton mBackbtn;
	/**
	 * 中间的listview的数据显示
	 */
	private ListView mLview;
	List<String> mHouseNames;
	List<String> mHouseIds;
	/**
	 * Parallel to mHouseNames and mHouseIds: one index gives a building's name, id and child flag.
	 */
	List<Integer> mIshaschilds;
	/**
	 * Child flags stored in mIshaschilds and compared against HAS when a row is tapped.
	 */
	public static final int HAS = 52433684;
	public static final int HAS_NOT = 85988116;
	HouseData mhData;
	HouseAdapter mHouseAdapter;
	private View.OnClickListener mL = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Same id that initView uses to look up the back button. Clears every result slot,
			// returns result code 1585 with the starting intent, and empties mHouseAty before
			// finishing.
			if (arg0.getId() == 2131165870) {
				for (int i = 0; i < mhData.mResultnames.length; i++) {
					mhData.mResultnames[i] = null;
					mhData.mResultId[i] = null;
				}
				Intent intent = getIntent();
				setResult(1585, intent);

				HouseData.mHouseAty.clear();

				ShowHouseActivity.this.finish();
			}

		}
	};

	private void initView() {
		mBackbtn = (ImageButton) findViewById(2131165870);
		mLview = (ListView) findViewById(2131165871);
		mBackbtn.setOnClickListener(mL);
	}

	public interface IchoiceHousenotify {
		void onSuccess();
	};

	public void getHouseData() {
		// Builds rows from the buildings already cached; if the cache was empty, the request just
		// started has not answered yet, so rows arrive later through mhouse.
		for (int i = 0; i < mhData.mHouseNames.size(); i++) {
			mHouseNames.add(mhData.mHouseNames.get(i).getName());
			mHouseIds.add(mhData.mHouseNames.get(i).getId());
			if (mhData.mHouseNames.get(i).getChild() != null) {
				mIshaschilds.add(HAS);
			} else {
				mIshaschilds.add(HAS_NOT);
			}

		}
		mHouseAdapter = new HouseAdapter(ShowHouseActivity.this, mHouseNames);
		mLview.setAdapter(mHouseAdapter);
		mLview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mhData.mResultnames[0] = mHouseNames.get(arg2);
				mhData.mResultId[0] = mHouseIds.get(arg2);
				// The building is stored before this check, so a building without children is kept
				// as the pick but no next screen opens.
				if (mIshaschilds.get(arg2) == HAS) {
					final Intent intent = new Intent(ShowHouseActivity.this,
							ShowHouseFloorActivity.class);
					// Passes the 0-based row position, not the building id.
					intent.putExtra("parent_number", arg2);
					startActivity(intent);

				}
			}
		});

	}

	/**
	 * 给异步线程数据加载成功提供的监听
	 */
	IchoiceHousenotify mhouse = new IchoiceHousenotify() {

		@Override
		public void onSuccess() {
			// Appends to the three lists without clearing them first, then hands the same list to
			// the adapter.
			for (int i = 0; i < mhData.mHouseNames.size(); i++) {
				mHouseNames.add(mhData.mHouseNames.get(i).getName());
				mHouseIds.add(mhData.mHouseNames.get(i).getId());
				if (mhData.mHouseNames.get(i).getChild() != null) {
					mIshaschilds.add(HAS);
				} else {
					mIshaschilds.add(HAS_NOT);
				}
			}

			// mHouseAdapter already exists here, because getHouseData runs inside onCreate before
			// any response can arrive on the main thread.
			mHouseAdapter.changeDataNotify(mHouseNames);
		}
	};

	public IchoiceHousenotify getNotifyHouse() {
		return mhouse;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showlistview);
		HouseData.mHouseAty.add(this);
		mHouseNames = new ArrayList<String>();
		mHouseIds = new ArrayList<String>();
		mIshaschilds = new ArrayList<Integer>();
		initView();
		HouseData.newInstancesSchool(ShowHouseActivity.this);
		mhData = HouseData.getHouseData();
		// Fetches only when the instance holds no buildings, so opening this screen again reuses
		// the earlier response.
		if (mhData.mHouseNames.size() == 0) {
			mhData.getHouseDataByHttp(ShowHouseActivity.this);
		}
		getHouseData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.showhousemenu, menu);
		return true;
	}

}
