/*
 * Shows a paged list of organizations of the kind named by the "type" intent extra, with
 * pull-to-refresh, load-more and a keyword search. onCreate runs initView and then initData, which
 * checks the type, attaches the adapter and requests page 1. Each paged reply goes through
 * ChangeListData, which reads the shared curretpage counter to decide whether to replace or
 * append. Search results skip paging and replace the list directly. Tapping a row opens
 * TeamNewsMainActivity with that row's id and type.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.GetEducationByNet;
import com.cysanix.valranex.aczallgetinfobynet.GetEducationByNet.IBulletchanlte;
import com.cysanix.valranex.adapter.other.TeamTeachInfoListAdapter;
import com.cysanix.valranex.been.buildinginfo.EducationString;
import com.cysanix.valranex.been.buildinginfo.OrganizationInfoBean;
import com.cysanix.valranex.been.searchoraganizationbean;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.customview.listview.XListView.IXListViewListener;
import com.cysanix.valranex.customview.otherview.TopTitleView;

import java.util.ArrayList;
import java.util.List;

public class TeachTeamlistActivity extends Activity implements IXListViewListener {

	private TopTitleView mTopView;
	private XListView mxListView;
	TeamTeachInfoListAdapter mTeamlistadapter;
	List<OrganizationInfoBean> mTeamslists;
	EditText mEdcontent;
	private ImageButton mSearButton;
	TextView mHintVeiws;
	private String mTypea;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_all_listview);
		// initView must run first, because initData attaches the adapter and click listener to
		// mxListView, which initView looks up.
		initView();
		initData();
	}
	
	private void initData() {
		try {
			mTypea = getIntent().getStringExtra("type");
			// Both the paged request and the search send mTypea, so without a type the screen
			// closes before any request is made.
			if (TextUtils.isEmpty(mTypea)) {
				Toast.makeText(TeachTeamlistActivity.this, "服务器忙，请稍后访问！", Toast.LENGTH_LONG).show();
				finish();
				return;
			}
			// The adapter starts with the empty list from initView. Later, ChangeDataList hands it
			// whichever list mTeamslists points to at that time.
			mTeamlistadapter = new TeamTeachInfoListAdapter(this, mTeamslists);
			mxListView.setAdapter(mTeamlistadapter);
			mxListView.setOnItemClickListener(xListener);
			getTeamDataByNet(1);
		} catch (Exception e) {
		}
		
	}

	private void initView() {
		mTeamslists = new ArrayList<OrganizationInfoBean>();
		mTopView = (TopTitleView) findViewById(R.id.public_all_list_topview);
		mxListView = (XListView) findViewById(R.id.public_all_list_listview);
		mxListView.setXListViewListener(this);
		// Load-more starts off and is switched on only after a full page of 10 or more rows
		// arrives.
		mxListView.setPullLoadEnable(false);
		initTopView();
		mHintVeiws=(TextView)findViewById(R.id.public_all_list_hintview);
		mEdcontent=(EditText)findViewById(R.id.public_list_search_conent);
		mSearButton=(ImageButton)findViewById(R.id.public_list_search);
		mSearButton.setOnClickListener(listener);
	}
	
	OnClickListener listener=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.public_list_search:
				String ontent=mEdcontent.getText().toString().trim();
				if (TextUtils.isEmpty(ontent)) {
					Toast.makeText(TeachTeamlistActivity.this, "您还没有输入社团的名字~~",Toast.LENGTH_LONG).show();
				}else {
					//关键字搜索
					searchOrganizationFromname(ontent);
				}
				break;

			default:
				break;
			}
			
		}
	};
	
	
	/**
	 * Holds the page last requested. onRefresh resets it to 1, onLoadMore raises it before
	 * fetching, and ChangeListData lowers it again when a later page fails.
	 */
	private int curretpage=1;

	/**
	 * A null list stands for both a failed request and a rejected reply. For example, if a
	 * load-more for page 3 fails, curretpage drops from 3 to 2, so the next pull asks for page 3
	 * again. If page 1 fails, the hint view is shown instead.
	 */
	public void ChangeListData(List<OrganizationInfoBean> mcList) {
		if (mcList == null) {
			Toast.makeText(TeachTeamlistActivity.this, "没有更多了耶~~", Toast.LENGTH_LONG).show();
			mxListView.stopRefresh();
			mxListView.stopLoadMore();
			if (curretpage==1) {
				mHintVeiws.setVisibility(View.VISIBLE);
			}else {
				mHintVeiws.setVisibility(View.GONE);
				curretpage--;
			}
		} else {
			// A page with fewer than 10 rows is treated as the last one. For example, 7 rows turns
			// load-more off, while exactly 10 rows leaves it on.
			if (mcList.size() < 10) {
				mxListView.setPullLoadEnable(false);
			} else {
				mxListView.setPullLoadEnable(true);
			}
			
			// Page 1 clears the old list and then points mTeamslists at the list from the reply.
			// Every later page is appended to that same list.
			if (curretpage==1) {
				if(mTeamslists != null)
				{
					mTeamslists.clear();
				}
				mTeamslists = mcList;
			}else {
				mTeamslists.addAll(mcList);
			}
			mTeamlistadapter.ChangeDataList(mTeamslists);
			mxListView.stopRefresh();
			mxListView.stopLoadMore();
		}

	}

	public void getTeamDataByNet(int currtpage) {
		String currt_page=null,row_par_page=null;
		// Page numbers below 1 are sent as null. Rows per page is always null.
		currt_page=currtpage>=1?String.valueOf(currtpage):null;
		row_par_page=null;
		GetEducationByNet.GetEduCationByNet(TeachTeamlistActivity.this, mTypea, currt_page, row_par_page, new IBulletchanlte() {

			@Override
			public void onError(String errorinfo) {
				try {
					// A non-numeric errorinfo throws here and falls into the catch. Both paths
					// still call ChangeListData(null), so the refresh and load indicators are
					// stopped.
					switch (Integer.valueOf(errorinfo)) {
					case 3:
						Toast.makeText(TeachTeamlistActivity.this, "请检查您的网络，稍后重试！",Toast.LENGTH_LONG).show();
						break;
					default:
						break;
					}
					ChangeListData(null);
				} catch (Exception e) {
					ChangeListData(null);
				}
			}

			@Override
			public void onSuccess(String jsondata) {
				try {
					Gson gson=new Gson();
					EducationString currt_EducationString=gson.fromJson(jsondata, EducationString.class);
					// Only a user_status of "1" counts as data. Any other status, or a parse
					// failure caught below, is handled like a failed page.
					if (currt_EducationString.getUser_status().equals("1")) {
						ChangeListData(currt_EducationString.getSenate_list());
					}else {
						
						ChangeListData(null);
					}
				} catch (Exception e) {
					ChangeListData(null);
				}
				
			}
		});
		
	}
	
	public void initTopView() {
		mTopView.setTitleName("社团公众号");
		mTopView.setButtonVisibility(View.GONE);
		mTopView.setViewTopBackGroud(Color.rgb(72, 84, 114));
		mTopView.setBackOnclicklistener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	@Override
	public void onRefresh() {
		try {
			curretpage=1;
			getTeamDataByNet(curretpage);
		} catch (Exception e) {
		}
		
	}

	@Override
	public void onLoadMore() {
		// The counter rises before the request. ChangeListData undoes the rise if the page comes
		// back null.
		curretpage++;
		getTeamDataByNet(curretpage);
		
	}
	
	private AdapterView.OnItemClickListener xListener=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				Intent intent=new Intent(TeachTeamlistActivity.this, TeamNewsMainActivity.class);
				// The tapped position is shifted down by one to index mTeamslists. A position
				// outside the list throws and is ignored by the catch.
				intent.putExtra("sid", mTeamslists.get(position-1).getId());
				intent.putExtra("agtype", mTeamslists.get(position-1).getType());
				startActivity(intent);
			} catch (Exception e) {
			}
		}
	};
	
	
	public void searchOrganizationFromname(String kname){
		GetEducationByNet.searchOrganizationBykeyword(TeachTeamlistActivity.this, mTypea,kname, new IBulletchanlte() {
			
			@Override
			public void onSuccess(String jsondata) {
				try {
					Gson gson=new Gson();
					searchoraganizationbean currtbean=gson.fromJson(jsondata, searchoraganizationbean.class);
					
					// Search results replace the whole list and are not paged, so pull-to-load
					// is turned off.
					mxListView.setPullLoadEnable(false);
					// A non-empty result hides the hint and replaces the list. An empty or missing
					// result clears the list and shows the hint. curretpage is not changed by a
					// search.
					if (currtbean.getSearch_result()!=null&&currtbean.getSearch_result().size()>0) {
						if(mTeamslists != null)
						{
							mHintVeiws.setVisibility(View.GONE);
							mTeamslists.clear();
							mTeamslists=currtbean.getSearch_result();
							mTeamlistadapter.ChangeDataList(mTeamslists);
						}
						
					}else {
						mTeamslists.clear();
						mTeamlistadapter.notifyDataSetChanged();
						mHintVeiws.setVisibility(View.VISIBLE);
					}
					
				} catch (Exception e) {
				}
					
				
			}
			
			@Override
			public void onError(String errorinfo) {
				try {
					// A search error only shows the network toast for code 3 and leaves the
					// current list as it was.
					switch (Integer.valueOf(errorinfo)) {
						case 3:
							Toast.makeText(TeachTeamlistActivity.this, "请检查你的网络，稍后重试！",Toast.LENGTH_LONG).show();
							break;
						default:
							break;
						}
				} catch (Exception e) {
				}
			}
		});
	}
}
