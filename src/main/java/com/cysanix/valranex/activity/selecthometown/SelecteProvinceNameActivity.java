/*
 * Shows the province list of the hometown picker and writes the user's choice into the shared
 * SelecthometownAllConfig instance. onCreate builds the views and gets the config, creating it if
 * needed, which starts the background asset load. It then registers this screen in the config's
 * activity list and binds the adapter. Because parsing runs off the main thread, the list can
 * start without data; when parsing ends the config calls back through getNotifyProvince, and the
 * mprovin listener hands the loaded names to the adapter. Tapping a province with children opens
 * the city screen; tapping one without children clears the lower levels and finishes every
 * registered picker screen.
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

import java.util.ArrayList;
import java.util.List;

public class SelecteProvinceNameActivity extends Activity {

	/**
	 * 最上级的返回按钮
	 */
	private ImageButton mImagBtnBack;
	/**
	 * 省份名称
	 */
	private ListView mProvinlistview;
	List<String> provincenames;
	SelectHomAdapter mAdapter;
	SelecthometownAllConfig mHomeConfig;

	/**
	 * 给异步线程数据加载成功提供的监听
	 */
	IchoiceProvincenotify mprovin = new IchoiceProvincenotify() {

		@Override
		public void onSuccess() {
			// Reads the list again from the config because the value taken in getProviceData may
			// still be null if it was read before the background load assigned mProvinceNames.
			provincenames = mHomeConfig.mProvinceNames;
			mAdapter.ChangHomeList(provincenames);
		}
	};

	private void getProviceData() {
		// 给最上级返回按钮定义监听
		mImagBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (arg0.getId() == R.id.imgbtn_back) {
					// Finishes the oldest registered picker screen, drops it from the config's
					// list, and clears the province slot of the result.
					mHomeConfig.removeHomeFirst();
					mHomeConfig.mResualHomeString[0] = null;
					mHomeConfig.mResualHomeID[0] = null;
				}
			}
		});

		// If the background load has not finished yet, this is still null; the mprovin listener
		// replaces it when loading completes.
		provincenames = mHomeConfig.mProvinceNames;
		mAdapter = new SelectHomAdapter(SelecteProvinceNameActivity.this,provincenames);
		mProvinlistview.setAdapter(mAdapter);

		mProvinlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The row position indexes mIsProvinHasChild directly, because getJsonData appends
				// exactly one flag per province in the same order as the names.
				if (mHomeConfig.mIsProvinHasChild.get(arg2) == SelecthometownAllConfig.HAS_CHILD) {
					mHomeConfig.mResualHomeString[0] = provincenames.get(arg2);
					// The id comes from the row position, not from the parsed data: the third row
					// (arg2 = 2) stores "3", and the same string goes to the city screen as
					// parent_id.
					mHomeConfig.mResualHomeID[0] = String.valueOf(arg2 + 1);
					Intent mintent = new Intent(
							SelecteProvinceNameActivity.this,
							SelecteCityNameActivity.class);
					mintent.putExtra("parent_id", String.valueOf(arg2 + 1));
					startActivity(mintent);
				} else if (mHomeConfig.mIsProvinHasChild.get(arg2) == SelecthometownAllConfig.HAS_NOT_CHILD) {
					mHomeConfig.mResualHomeString[0] = provincenames.get(arg2);
					mHomeConfig.mResualHomeID[0] = String.valueOf(arg2 + 1);
					// A province without children ends the pick here, so the city and county slots
					// are cleared so that no values from an earlier pick remain.
					mHomeConfig.mResualHomeString[1] = null;
					mHomeConfig.mResualHomeID[1] = null;
					mHomeConfig.mResualHomeString[2] = null;
					mHomeConfig.mResualHomeID[2] = null;

					// Finishes every screen in the config's list, newest first, then empties the
					// list.
					mHomeConfig.removeHomeAll();
				}
			}
		});
	}

	private void initView() {
		mImagBtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
		mProvinlistview = (ListView) findViewById(R.id.listv);
		provincenames = new ArrayList<String>();
		// Passing this activity records it as the target of the load-complete notification. The
		// config is created here when it is missing (the screen created again after the process
		// ended), as the edit screen does before it opens this one.
		SelecthometownAllConfig.newInstances(getApplicationContext());
		// Must come after newInstances, since this getter only returns the existing instance; it
		// also records this screen as the one notified when loading completes.
		mHomeConfig = SelecthometownAllConfig
				.getSelectHomeConfig(SelecteProvinceNameActivity.this);
	}

	public IchoiceProvincenotify getNotifyProvince() {
		return mprovin;
	}

	public interface IchoiceProvincenotify {
		void onSuccess();
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectprovincecty);
		initView();
		// Registered so that removeHomeAll and removeHomeFirst can finish this screen later; this
		// relies on initView having set mHomeConfig.
		mHomeConfig.mHomeactivityList.add(this);
		// Runs after initView because it reads the views and the mHomeConfig that initView
		// assigns.
		getProviceData();
	}
}
