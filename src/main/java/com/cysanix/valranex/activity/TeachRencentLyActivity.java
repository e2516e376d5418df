/*
 * Shows a paged bulletin list for the data type passed under TEACH_DATA_TYPE, in an XListView with
 * one inflated header. onCreate runs initView, which reads the type and wires the views, before
 * initData, which builds the adapter, wires taps and requests page 1. Each request goes through
 * getTeachListDatabyNet. Its callback parses the JSON and hands the list to changDatalistMethod.
 * Refresh and load-more only move mcurret_page and request again. The callback reads mcurret_page
 * to choose between replacing and appending, so the page must be set before each request.
 */
package com.cysanix.valranex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.GetEducationByNet;
import com.cysanix.valranex.aczallgetinfobynet.GetEducationByNet.IBulletchanlte;
import com.cysanix.valranex.adapter.other.BulletinlistAdapter;
import com.cysanix.valranex.bean.BulletinModel;
import com.cysanix.valranex.bean.BulletinModelString;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.customview.otherview.TopTitleView;

import java.util.ArrayList;
import java.util.List;

public class TeachRencentLyActivity extends Activity implements XListView.IXListViewListener {
	private TopTitleView mTopBar;
	private XListView mListView;// 自定义listview控件
	private ImageView mTopadimgs;// listview头部广告位图片
	private TextView mHintView;// 数据为空的提示文本
	/**
	 * On page 1 this is replaced by the response list and passed to the adapter again, so both end
	 * up using that one list object.
	 */
	List<BulletinModel> mBulletinlists;// listview 显示的数据集合
	private BitmapUtils mMaputil;// bitmap管理工具类
	private DisplayMetrics dm;// 获取屏幕密度

	private int width = 0;

	/**
	 * 1-based. onRefresh resets it to 1, onLoadMore raises it before requesting, and onError
	 * lowers it after a failed later page.
	 */
	private int mcurret_page = 1;// 当前listview的加载页数
	public static final String TEACH_DATA_TYPE = "teachtype";// 获取上个activity 传递过来的数据类型
	// 公告列表适配器对象
	BulletinlistAdapter mLisAdapter;
	String mDatatype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teach_recently_djaw_layout);
		initView();
		initData();
	}

	@SuppressLint("ResourceAsColor")
	private void initData() {
		mBulletinlists = new ArrayList<BulletinModel>();
		mLisAdapter = new BulletinlistAdapter(this, mBulletinlists);
		mListView.setAdapter(mLisAdapter);
		initTopView();// listview的顶部栏
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Log.i("hehe", "点击头部的位置-——————>" + arg2);
				// 减去列表前面的两个头部视图
				int Posit = arg2 - 2;
				try {
					if (Posit < mBulletinlists.size() && mLisAdapter.getItem(arg2 - 2) != null && !TextUtils.isEmpty(mLisAdapter.getItem(arg2 - 2).getSid())) {
						Intent mintent = new Intent(TeachRencentLyActivity.this, EducationalAdministrationActivity.class);
						mintent.putExtra("sid", mLisAdapter.getItem(arg2 - 2).getSid());
						startActivity(mintent);
					}
				} catch (Exception e) {

				}
			}
		});
		// Runs after initView has set mDatatype, which is passed on as it is.
		getTeachListDatabyNet(mDatatype, mcurret_page);
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		// Must run before initData, which sends mDatatype in the first request and in the top
		// bar's intent.
		mDatatype = getIntent().getStringExtra(TEACH_DATA_TYPE);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mTopBar = (TopTitleView) findViewById(R.id.teach_recently_top);
		View mheaderView = getLayoutInflater().inflate(R.layout.teach_sshort_message_dz, null);// 添加listview头文件引用
		mListView = (XListView) findViewById(R.id.teach_recently_xlistview);
		// Added here, before initData calls setAdapter, which older Android list views require for
		// header views.
		mListView.addHeaderView(mheaderView);// 添加头文件
		mListView.setXListViewListener(this);// 幼稚加载更多和刷新的操作监听
		// Stays off until a page returns at least 10 items.
		mListView.setPullLoadEnable(false);// 默认去掉底部加载更多按钮，
		mMaputil = BitmapHelper.getBitmapUtils();
		mTopadimgs = (ImageView) mheaderView.findViewById(R.id.teach_show_ad_img);

	}

	/**
	 * 数据更改同时，调用此方法刷新listview
	 * @param List
	 */
	public void changDatalistMethod(List<BulletinModel> List) {
		// A null list means no data or a failed parse. On page 1 the empty hint is shown if
		// mHintView is set; on later pages a toast says there is no more. Load-more is disabled
		// either way, and mcurret_page stays at the page that came back empty.
		if (List == null) {// 如果集合为空，就显示空值状态的提示
			mListView.stopRefresh();
			mListView.stopLoadMore();
			if (mcurret_page == 1) {
				if (mHintView != null)
					mHintView.setVisibility(View.VISIBLE);
			} else if (mcurret_page > 1) {
				mListView.setVisibility(View.VISIBLE);
				if (mHintView != null)
					mHintView.setVisibility(View.GONE);
				Toast.makeText(this, "亲没有更多的新闻了~~", Toast.LENGTH_LONG).show();
			}
			mListView.setPullLoadEnable(false);
			return;
		} else {
			// Fewer than 10 items is taken as the last page: 7 items disables pull-load, 10
			// enables it.
			if (List.size() < 10) {
				mListView.setPullLoadEnable(false);
			} else
				mListView.setPullLoadEnable(true);
			if (mcurret_page == 1) {
				// Clears the old list the adapter held, then adopts the response list as the
				// backing data.
				if (mBulletinlists != null)
					mBulletinlists.clear();
				mBulletinlists = List;
				mLisAdapter.changeListData(mBulletinlists);
			} else if (mcurret_page > 1) {// 如果不是第一页，就往list里面添加

				// Appends after earlier pages, so page 2's items follow page 1's.
				mBulletinlists.addAll(List);
				mLisAdapter.changeListData(mBulletinlists);
			}

		}
	
		mListView.stopRefresh();
		mListView.stopLoadMore();

	}

	/**
	 * 获取公告列表网络数据
	 * @param type
	 * @param page
	 */
	public void getTeachListDatabyNet(String type, int page) {
		// Only type and page are sent, with page as a decimal string: 2 becomes "2".
		GetEducationByNet.getBulletinList(this, type, String.valueOf(page), null, new IBulletchanlte() {
			@Override
			public void onSuccess(String rsForCampusMsg) {
				try {
				
					BulletinModelString clist = new Gson().fromJson(rsForCampusMsg, BulletinModelString.class);
					changDatalistMethod(clist.getList());
				} catch (Exception e) {
					// Any exception while parsing or reading the list is handled like an empty
					// response.
					changDatalistMethod(null);
				}

			
			}

			@Override
			public void onError(String rsForCampusMsg) {
				mListView.stopRefresh();
				mListView.stopLoadMore();
				// Stepping back keeps the next load-more on the failed page: if page 3 fails,
				// mcurret_page returns to 2 and the next onLoadMore asks for 3 again.
				if (mcurret_page > 1)
					mcurret_page--;
				switch (Integer.valueOf(rsForCampusMsg)) {
				case 0:

					break;
				case 3:

					break;

				default:

					break;
				}

			}

		});
	}

	/**
	 * 顶部栏的初始化
	 */
	public void initTopView() {
		/*************************** 顶部栏的操作 ***************************/
		try {

			mTopBar.setTitleName("教务机构号动态");// 标题
			mTopBar.setButtonVisibility(View.GONE);
			mTopBar.setViewTopBackGroud(Color.rgb(72, 84, 114));
			mTopBar.setBackOnclicklistener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TeachRencentLyActivity.this.finish();
				}
			});
			mTopBar.setImgTobtnVisibility(View.VISIBLE);
			// The title-bar image button opens the full list screen for the same type, under the
			// extra "teach_type_number".
			mTopBar.setImgOnclickLisetener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mintent = new Intent(TeachRencentLyActivity.this, TeachEducationalListActivity.class);
					mintent.putExtra("teach_type_number", mDatatype);
					startActivity(mintent);
				}
			});
		} catch (Exception e) {

		}
	}

	/**
	 * Opens the same list screen as the top bar image when a view with id teach_show_ad is
	 * clicked.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.teach_show_ad:

				Intent mintent = new Intent(TeachRencentLyActivity.this, TeachEducationalListActivity.class);
				mintent.putExtra("teach_type_number", mDatatype);
				TeachRencentLyActivity.this.startActivity(mintent);

				break;
			}
		}
	};

	@Override
	public void onRefresh() {

		try {
			// Reset before the request so the callback replaces the list instead of appending.
			mcurret_page = 1;
			getTeachListDatabyNet(mDatatype, mcurret_page);
		} catch (Exception e) {

		}
	}

	@Override
	public void onLoadMore() {
		// Raised before the request because the callback reads mcurret_page to choose between
		// appending and replacing.
		mcurret_page++;
		getTeachListDatabyNet(mDatatype, mcurret_page);

	}

}
