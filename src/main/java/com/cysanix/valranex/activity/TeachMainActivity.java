/*
 * Shows a paged list of teaching status entries. onCreate sends the page-1 request through
 * TeachStatusinfoByNet with the logged-in phone, the cached token and the page, then attaches the
 * adapter and the load-more and refresh listeners. Results arrive through notifyDatalistData,
 * which records the total page count, replaces the rows on page 1 and appends them otherwise.
 * mCurrentpage and mAllpage together decide whether load-more requests another page.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.TeachStatusinfoByNet;
import com.cysanix.valranex.adapter.other.TeachListAdapter;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.teachstatus.TeachStatusInfoBean;
import com.cysanix.valranex.customview.listview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachMainActivity extends Activity implements XListView.IXListViewListener {
	private XListView mTeachlist;
	private RadioGroup mRadioGroup;
	private RadioButton mRadioBtn1, mRadioBtn2, mRadioBtn3;
	private List<TeachStatusInfoBean> mlistTeach;
	private TeachListAdapter mxlistadapter;
	/**
	 * Page last requested; it starts at 1 and refresh resets it to 1.
	 */
	private int mCurrentpage = 1;
	/**
	 * Total pages from the latest result; it is 0 until the first result arrives.
	 */
	private int mAllpage;
	private ImageView back;

	private View.OnClickListener mListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Both tabs and the back image close the screen; teach_newups has no case, so its
			// click does nothing here.
			switch (view.getId()) {
				case R.id.teach_allinfo:
					TeachMainActivity.this.finish();
					break;
				case R.id.teach_myinfo:
					TeachMainActivity.this.finish();
					break;
				case R.id.teach_backimg:
					TeachMainActivity.this.finish();
					break;
			}
		}
	};

	private void bindListener() {
		mRadioBtn1.setOnClickListener(mListener);
		mRadioBtn2.setOnClickListener(mListener);
		mRadioBtn3.setOnClickListener(mListener);
		back.setOnClickListener(mListener);
	}

	private void initView() {
		mlistTeach = new ArrayList<TeachStatusInfoBean>();
		mRadioBtn1 = (RadioButton) findViewById(R.id.teach_allinfo);
		mRadioBtn2 = (RadioButton) findViewById(R.id.teach_newups);
		mRadioBtn3 = (RadioButton) findViewById(R.id.teach_myinfo);
		mTeachlist = (XListView) findViewById(R.id.teach_status_list);
		back = (ImageView) this.findViewById(R.id.teach_backimg);
	}

	/**
	 * Builds the same name, token and page fields as the initial request in onCreate, for any page
	 * number.
	 */
	public void UpLoadNewInfo(int page) {
		Map<String, String> mStringMap = new HashMap<String, String>();
		mStringMap.put("name", BaseApplication.getLoginedPhone(TeachMainActivity.this));
		mStringMap.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(TeachMainActivity.this));
		mStringMap.put("page", String.valueOf(page));
		TeachStatusinfoByNet.GetTeachStatusInfo(TeachMainActivity.this, mStringMap);

	}

	/**
	 * 教务数据回调
	 * @param mTeachbean
	 * @param mAllpage1
	 */
	public void notifyDatalistData(List<TeachStatusInfoBean> mTeachbean, int mAllpage1) {
		this.mAllpage = mAllpage1;
		// Page 1 empties the old list and adopts the new one, while later pages append, so a
		// refresh followed by load-more rebuilds the list in order. Only the refresh animation is
		// stopped here, because onLoadMore stops its own.
		if (mCurrentpage == 1) {
			if (mlistTeach != null) {
				mlistTeach.clear();
				Log.i("app", "是否执行集合清空--------------------------------》》》》》》》》》");
			}
			mlistTeach = mTeachbean;
			mxlistadapter.ChangeListData(mlistTeach);
		} else {
			mlistTeach.addAll(mTeachbean);
			mxlistadapter.ChangeListData(mlistTeach);
		}
		mTeachlist.stopRefresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teachstatus_layout);
		initView();
		bindListener();
		Map<String, String> mStringMap = new HashMap<String, String>();
		mStringMap.put("name", BaseApplication.getLoginedPhone(TeachMainActivity.this));
		mStringMap.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(TeachMainActivity.this));
		mStringMap.put("page", "1");
		TeachStatusinfoByNet.GetTeachStatusInfo(TeachMainActivity.this, mStringMap);
		mxlistadapter = new TeachListAdapter(TeachMainActivity.this, mlistTeach);
		mTeachlist.setAdapter(mxlistadapter);
		mTeachlist.setPullLoadEnable(true);
		mTeachlist.setXListViewListener(this);
	}

	@Override
	public void onLoadMore() {
		// Example: with 3 pages in total, page 2 advances to 3 and requests it, while page 3 only
		// toasts that everything is loaded. Before the first result mAllpage is 0, so neither
		// branch runs.
		if (mCurrentpage == mAllpage) {

			Toast.makeText(TeachMainActivity.this, "数据已经完全加载！", Toast.LENGTH_SHORT).show();
		}
		if (mCurrentpage < mAllpage) {
			mCurrentpage++;
			UpLoadNewInfo(mCurrentpage);
		}
		mTeachlist.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the next result replace the rows instead of appending them.
		mCurrentpage = 1;
		UpLoadNewInfo(mCurrentpage);
	}
}
