/*
 * Shows a paged list of club notices in an XListView with one inflated header, and keeps like and
 * comment counts in that list current from broadcasts. onCreate runs initView, then initData.
 * initData builds the adapter, requests page 1 through getTeamListdataWithmore and registers a
 * receiver, which onDestroy unregisters. Each response is parsed from JSON and passed to
 * changeAdapterLists, which replaces or appends depending on mCurret_page, so refresh and
 * load-more set that field before requesting. nMore records that a response was empty and drives
 * the no-more toast in onLoadMore.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.GetEducationByNet;
import com.cysanix.valranex.aczallgetinfobynet.GetEducationByNet.IAgencyOnsuccessinfo;
import com.cysanix.valranex.adapter.other.TeamnewsAdapter;
import com.cysanix.valranex.bean.TeamagencyBean;
import com.cysanix.valranex.bean.TeamagencybeanString;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.customview.listview.XListView.IXListViewListener;
import com.cysanix.valranex.customview.otherview.TopTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * classname:TeachRencentlyTeamActivity
 * <p>
 * Description:社团公告界面
 * </p>
 */
public class TeachRencentlyTeamActivity extends Activity implements IXListViewListener {
	private TopTitleView mTopBar;
	private XListView mXListView;
	private ImageView mTopadImg;
	/**
	 * Set by changeAdapterLists on an empty or unparsable response and cleared only by onRefresh.
	 */
	private boolean nMore = false;// 判断是否已经是加载的最后一页数据
	private int mCurret_page = 1;// 当前页
	private BitmapUtils mBitmapUtils;// 异步加载图片并且对图片进行内存管理操作
	String mType;// 数据类型
	List<TeamagencyBean> mSheTuanshujuLists;
	TeamnewsAdapter mTeamnewsAdapter;// 社团公告适配器
	private BroadcastReceiver mReceiver;
	
	/**
	 * Both are overwritten by every broadcast. A value of -1 means the extra was missing, and then
	 * the list is left unchanged.
	 */
	int mtype=-1;//广播传来的操作类型（点赞或评论）
	int mPositio=-1;//广播传来的社团公告项的位置
	
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teach_recently_team_activity_layout);
		initView();
		initData();
	}

	private void initData() {
		mSheTuanshujuLists = new ArrayList<TeamagencyBean>();
		mTeamnewsAdapter = new TeamnewsAdapter(this, mSheTuanshujuLists);
		mXListView.setAdapter(mTeamnewsAdapter);
		initTopView();
		// Requests page 1; the response handler uses the adapter created above.
		getTeamListdataWithmore(null, mCurret_page, null);
		mXListView.setOnItemClickListener(new OnItemClickListener() {//创建 子项选项点击事件
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// 减去列表前面的两个头部视图
				int Posit = arg2-2;
				try {
					if (Posit < mSheTuanshujuLists.size() && mTeamnewsAdapter.getItem(arg2 - 2) != null && !TextUtils.isEmpty(mTeamnewsAdapter.getItem(arg2 - 2).getSid())) {
						Intent intent=new Intent(TeachRencentlyTeamActivity.this,HotSpotHomePage.class);//转到热点和校讯首页界面
						intent.putExtra("id", mTeamnewsAdapter.getItem(arg2-2).getId());//转到新闻的id
						intent.putExtra("type", 2);
						intent.putExtra("webname", "社团新闻");
						intent.putExtra("position", arg2-2);
						startActivity(intent);
					}
				} catch (Exception e) {

				}
			}
		});
		
		//动态注册广播事件
		try{
			mReceiver =new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					try{
						if(intent!=null){
							mtype=intent.getIntExtra("types", -1);
							mPositio=intent.getIntExtra("positions", -1);
							if(mtype!=-1&&mPositio!=-1){
								// A receiver registered this way is called on the main thread, so
								// it can update the adapter directly.
								addNumberlikeOrcomment(mtype,mPositio);
							}
						}
					}catch(Exception e){
					}
				}
				
			};	
			// Listens for this action from any sender while the activity exists.
			IntentFilter mIntentFilter=new IntentFilter("com.campus.hotspot.notify");
			registerReceiver(mReceiver, mIntentFilter);
		}catch(Exception e){
			
		}
		
	}

	private void initView() {
		// Read under the key "teachtype" and only forwarded to TeachTeamlistActivity; list
		// requests do not send it.
		mType = getIntent().getStringExtra("teachtype");
		mTopBar = (TopTitleView) findViewById(R.id.teach_recently_top_title_view);
		View mHeadView = getLayoutInflater().inflate(R.layout.teach_show_recently_lunbo_banner_line, null);
		mXListView = (XListView) findViewById(R.id.teach_recently_team_xlistvile);
		mXListView.addHeaderView(mHeadView);
		mXListView.setXListViewListener(this);
		mXListView.setPullLoadEnable(false);
		mBitmapUtils = BitmapHelper.getBitmapUtils();
		mTopadImg = (ImageView) mHeadView.findViewById(R.id.teach_show_ad_img_team);
		initTopView();
	}

	
	/**
	 * 添加点赞数量或者评论数量
	 * @param comment_type
	 * @param positions
	 */
	final void addNumberlikeOrcomment(int comment_type, int positions) {
		try {
			// positions is an index into the current list. An out-of-range index, or a count that
			// is not an integer string, throws and the update is silently dropped.
			TeamagencyBean mHotSpotBean = mSheTuanshujuLists.get(positions);
			

			switch (comment_type) {
			case 1:
				// Counts are stored as strings: likes "4" becomes "5". Type 1 adds a like, type 2
				// a comment, and any other type changes nothing.
				int numslike = Integer.valueOf(mHotSpotBean.getLikes()).intValue() + 1;
				mSheTuanshujuLists.get(positions).setLikes(String.valueOf(numslike));
				mTeamnewsAdapter.notifyDataSetChanged();
				break;
			case 2:
				int numscommnets = Integer.valueOf(mHotSpotBean.getTotal_comments()).intValue() + 1;
				mSheTuanshujuLists.get(positions).setTotal_comments(String.valueOf(numscommnets));
				mTeamnewsAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		} catch (Exception e) {
		}
	}
	
	
	

	/**
	 * Only page 1 sets the pull-load state; an appended page leaves it as page 1 set it.
	 */
	final void changeAdapterLists(List<TeamagencyBean> mtongxuanList) {
		// A null list stops whichever spinner is running (refresh on page 1, load-more otherwise)
		// and marks the end with nMore. The page number is not stepped back.
		if (mtongxuanList == null) {// 数据无返回结果
			nMore = true;// 已经到达了最后一页
			if (mCurret_page == 1) {
				mXListView.stopRefresh();
			} else
				mXListView.stopLoadMore();
		} else {
			if (mCurret_page == 1) {
				if (mSheTuanshujuLists != null)
					mSheTuanshujuLists.clear();
				// The old list is cleared and the response list becomes the backing data. Fewer
				// than 10 items hides load-more: 7 disables it, 10 enables it.
				mSheTuanshujuLists = mtongxuanList;
				mTeamnewsAdapter.ChangeListAdapter(mSheTuanshujuLists);
				if (mSheTuanshujuLists.size() < 10) {
					mXListView.setPullLoadEnable(false);
				} else
					mXListView.setPullLoadEnable(true);
				mXListView.stopRefresh();
			} else if (mCurret_page > 1) {// 如果不是第一页，就往list里面添加
				// Appends after earlier pages: 10 items, then 4, give 14 rows.
				mSheTuanshujuLists.addAll(mtongxuanList);
				mTeamnewsAdapter.ChangeListAdapter(mSheTuanshujuLists);
				mXListView.stopLoadMore();
			}

		}

	}

	/**
	 * 公告数据请求
	 * @param eid
	 * @param page
	 * @param limit
	 */

	public void getTeamListdataWithmore(String eid, int page, String limit) {
		// Only page reaches the request, as a string; eid and limit are not forwarded and the
		// other arguments are null.
		GetEducationByNet.GetAgencyNewsBynet(this, null, null, String.valueOf(page), null,
				new IAgencyOnsuccessinfo() {

					@Override
					public void onSuccess(String rsForCampusMsg) {
						try{
						TeamagencybeanString mList = new Gson().fromJson(rsForCampusMsg, TeamagencybeanString.class);
						changeAdapterLists(mList.getList());

						}catch(Exception e){
							// A parse failure, or a body with no usable list, counts as the end of
							// data.
							changeAdapterLists(null);
							
						}

					}

					@Override
					public void onError(String rsForCampusMsg) {
						if (mCurret_page == 1) {
							mXListView.stopRefresh();
						} else {
							mXListView.stopLoadMore();
							// If page 3 fails, the page returns to 2 so the next load-more asks
							// for 3 again; page 1 is never lowered.
							mCurret_page--;
						}

						// The error string is read as a number. Code 3 shows a server-busy toast
						// and other codes show nothing.
						switch (Integer.valueOf(rsForCampusMsg)) {
						case 3:
							Toast.makeText(TeachRencentlyTeamActivity.this, "服务器忙，稍后重试！", Toast.LENGTH_LONG).show();
							break;

						default:
							break;
						}

					}

				});
	}

	/**
	 * 顶部栏的加载
	 */
	public void initTopView() {
		try {
			mTopBar.setTitleName("社团公众号");// 标题
			mTopBar.setButtonVisibility(View.GONE);
			mTopBar.setViewTopBackGroud(Color.rgb(72, 85, 114));
			mTopBar.setBackOnclicklistener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TeachRencentlyTeamActivity.this.finish();
				}
			});

		} catch (Exception e) {
		}
		// Set outside the try, so a failure above does not skip the image button. The button opens
		// TeachTeamlistActivity with mType under "type".
		mTopBar.setImgTobtnVisibility(View.VISIBLE);
		mTopBar.setImgOnclickLisetener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mintent = new Intent(TeachRencentlyTeamActivity.this, TeachTeamlistActivity.class);
				mintent.putExtra("type", mType);
				TeachRencentlyTeamActivity.this.startActivity(mintent);
			}
		});

	}

	/**
	 * Same target as the top bar image, for clicks on a view with id teach_show_ad_btn.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.teach_show_ad_btn:

				Intent mintent = new Intent(TeachRencentlyTeamActivity.this, TeachTeamlistActivity.class);
				mintent.putExtra("type", mType);
				TeachRencentlyTeamActivity.this.startActivity(mintent);

				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver was never registered; that exception is
		// swallowed.
		try{
			if(mReceiver!=null){
				unregisterReceiver(mReceiver);
			}
		}catch(Exception e){
			
		}
	}
	

	@Override
	public void onRefresh() {
		try {
			// Clears the end marker and resets to page 1 so the response replaces the list.
			nMore = false;
			mCurret_page = 1;
			getTeamListdataWithmore(null, mCurret_page, null);
		} catch (Exception e) {

		}
	}

	@Override
	public void onLoadMore() {
		mCurret_page++;
		getTeamListdataWithmore(null, mCurret_page, null);

		// The request is asynchronous, so this reads nMore as an earlier response left it. After
		// an empty page, each further pull shows the toast and still sends a request.
		if (nMore) {
			TeachRencentlyTeamActivity.this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(TeachRencentlyTeamActivity.this, "好像还没有更多了~~", Toast.LENGTH_SHORT).show();
				}
			});

		}
	}

}
