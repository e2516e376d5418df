/*
 * Shows the current user's groups in a list and keeps a local database copy in step with the
 * server. onCreate builds the views, then initDataGroup starts two loads: database rows are read
 * on a background thread and posted to the UI thread, and the network helper fetches the same
 * list. Both loads feed one adapter through mGroupListsData. A network reply with user_status "1"
 * replaces the list, sets mNetDataLoaded so a later database result is ignored, and is then
 * written back to the database. Tapping a row opens the group chat, and the add button opens group
 * creation.
 */
package com.cysanix.valranex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.valranex.imtengxunyun.activity.ChatNewActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.GroupInfoGetFromNet;
import com.cysanix.valranex.aczallgetinfobynet.GroupInfoGetFromNet.IgetAboutGroupInfo;
import com.cysanix.valranex.adapter.other.GroupListAdapter;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.GroupListsBeanString;
import com.cysanix.valranex.bean.GroupListsBeanString.GroupsInfoBean;
import com.cysanix.valranex.db.GroupDao;
import com.cysanix.valranex.db.GroupRelationShipDao;

import java.util.List;

/**
 * 校园圈，群组列表显示
 */

public class GroupListViewActivity extends BaseActivity {
	/**
	 * Intent extra key under which the tapped group's gid is passed to the chat screen.
	 */
	public static String GROUP_TS_ID = "idin_ts_service";
	public static String GROUP_ID = "idin_mine_service";
	
	private static GroupListViewActivity mgrouplist;
	private ImageButton mImgeBack;
	private ImageButton mImgAddGroup;
	private ListView mGroupListView;
	private ProgressBar mPgBar;
	GroupListsBeanString mGroupListsData;// 群集合
	GroupListAdapter mGroupListAdapter;
	private GroupInfoGetFromNet mGroupNets;
	/**
	 * Set once a valid network list is accepted; the database thread's UI callback checks it so
	 * older local rows never overwrite fresher server data.
	 */
	private boolean mNetDataLoaded;

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.grouplist_backimage:
				finish();
				break;
			case R.id.grouplist_addGroupimage:
				Intent intent = new Intent(GroupListViewActivity.this,
						GroupCreatActivity.class);
				intent.putExtra(GroupCreatActivity.GROUP_TYPE_METHOD, GroupCreatActivity.GROUP_CREAT_GROUP);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grouplist);
		mgrouplist = this;
		initView();
		initDataGroup();
	}

	@Override
	protected void onDestroy() {
		if (mGroupListAdapter != null) {
			mGroupListAdapter.clearBitmapCaChe();
			mGroupListAdapter = null;
		}

		if (mGroupListsData != null) {
			mGroupListsData = null;
		}

		// Cleared only if the static handle still points here, so an older instance being
		// destroyed does not unset a newer one.
		if (mgrouplist == this) {
			mgrouplist = null;
		}
		
		super.onDestroy();
	}

	public static GroupListViewActivity getInstanceActivity() {
		return mgrouplist;
	}

	private void initView() {
		mGroupNets = GroupInfoGetFromNet.getInstanceGroupManager();
		// Created empty here so initDataGroup can hand its list to the adapter before either load
		// has finished.
		mGroupListsData = new GroupListsBeanString();

		mImgeBack = (ImageButton) findViewById(R.id.grouplist_backimage);
		mImgAddGroup = (ImageButton) findViewById(R.id.grouplist_addGroupimage);
		mGroupListView = (ListView) findViewById(R.id.grouplist_listview);
		
		mPgBar =  (ProgressBar) findViewById(R.id.pgBar);
		
		mImgeBack.setOnClickListener(onClickListener);
		mImgAddGroup.setOnClickListener(onClickListener);
	}

	private void initDataGroup() {
		// Both loads start before the adapter exists; a network list accepted before then still
		// shows, because the adapter is built from mGroupListsData afterwards.
		getGroupListBySqlite();
		getDataInNet();
		mGroupListAdapter = new GroupListAdapter(this,
				mGroupListsData.getGroup_list());// 初始化适配器

		mGroupListView.setAdapter(mGroupListAdapter);// 设置适配器

		mGroupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String group_tsid = mGroupListAdapter.getItem(position).getGid();// 获取tsid
				String groupName= mGroupListAdapter.getItem(position).getGroup_name();//获取群名称

				Intent intent = new Intent(GroupListViewActivity.this,
						ChatNewActivity.class);
				
				intent.putExtra("chatType", ChatNewActivity.CHATTYPE_GROUP);
				intent.putExtra(GROUP_TS_ID, group_tsid);
				intent.putExtra("groupType", "Private");//私有群类型
				intent.putExtra("groupName", groupName);
				//单实例
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	/**
	 * 从自己数据库中获取群数据
	 */
	private void getGroupListBySqlite() {
		// 先判断当前手机是否有数据
		if (null != BaseApplication.baseInfoOfUserBean
				&& (!TextUtils.isEmpty(BaseApplication.baseInfoOfUserBean
						.getId()))) {
			// Runs only when a user with a non-empty id is known; otherwise only the network
			// request from initDataGroup fills the list.
			final GroupDao dao = new GroupDao(
					BaseApplication.getApplication());

			new Thread() {

				@Override
				public void run() {

					try {
						final List<GroupsInfoBean> list = dao
								.queryGrouplists(BaseApplication.baseInfoOfUserBean
										.getId());
						if (null != list && list.size() > 0) {
							// 查询到的数据有效
							// 遍历list 筛选出不需要保存的数据
							for (int i = 0; i < list.size(); i++) {
								// Rows whose issave is "2" are dropped, and i steps back after
								// each removal so the element shifted into slot i is checked too.
								// For example, issave values ["2","2","1"] shrink to ["2","1"] and
								// then to ["1"].
								if (list.get(i).getIssave().equals("2")) {
									list.remove(i);
									i--;
									// 此处删除元素
									// 本身size为0 不做处理
								}
							}
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// Replaces the shown list with the filtered database rows,
									// unless network data has already arrived or the screen is gone.
									if (mGroupListAdapter == null || mNetDataLoaded) {
										return;
									}
									mGroupListsData.setGroup_list(list);
									mGroupListAdapter
											.ChangeGroupListData(mGroupListsData
													.getGroup_list());
								}
							});
						} else {
							// 本地没有数据 从网络 拿数据
							getDataInNet();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}

	/**
	 * 从网络中获取数据
	 */
	public void getDataInNet() {
		mGroupNets.getGroupListsInfoFromNet(this, mIgroupInfo);// 获取json数据
	}

	private IgetAboutGroupInfo mIgroupInfo = new IgetAboutGroupInfo() {
		@Override
		public void onSuccess(String gsonStr) {
			// 将gsonstr 进行解析
			Gson gson = new Gson();
			GroupListsBeanString composeLists = gson.fromJson(gsonStr,
					GroupListsBeanString.class);
			// Any other status, or a missing list, leaves the shown list untouched; onError also
			// does nothing.
			if (composeLists.getUser_status().equals("1") && null != composeLists.getGroup_list()) {
				// 只有状态为1时才可以被认为是正确的
				mGroupListsData = composeLists;
				mNetDataLoaded = true;
				if (mGroupListAdapter != null) {
					mGroupListAdapter.ChangeGroupListData(mGroupListsData
							.getGroup_list());
				}
				//如果已经拿到新的数据了，就存放到数据库中
				saveInSqliteDataBase(mGroupListsData.getGroup_list());
			}

		}

		@Override
		public void onError(String error) {
		}
	};
	
	/**
	 * 正文列表保存到数据库中
	 * 
	 * @param mmallgroupslistDatas
	 */
	final void saveInSqliteDataBase(final List<GroupsInfoBean> mmallgroupslistDatas) {
		new Thread() {
			public void run() {
				try {
					// SQLiteHelperDao建立对象
					GroupDao dao = new GroupDao(GroupListViewActivity.this);
					// If there is no user bean, this throws and the catch below swallows it, so
					// nothing is saved.
					String myuid = BaseApplication.baseInfoOfUserBean.getId();
					// 查询数据库中存在数据
					List<GroupsInfoBean> grouplistDatas = null;
					if (!TextUtils.isEmpty(myuid)) {
						grouplistDatas = dao.queryGrouplists(myuid);
					}

					// Stored groups whose gid is absent from the new list are deleted. For
					// example, with stored {A, B} and new {B, C}, only A is removed before the
					// insert below writes B and C.
					if (null != grouplistDatas) {
						// 如果数据库中存在有数据
						// 2有数据 就删除老数据 ---
						//遍历是否存在后来删除多余项，
						for (int i = 0; i < grouplistDatas.size(); i++) {
							// 查询该数据项是否存在于新的数据中
							boolean bexit = false;
							for (int j = 0; j < mmallgroupslistDatas.size(); j++) {
								if (grouplistDatas.get(i).getGid().equals(mmallgroupslistDatas.get(j).getGid())) {
									bexit = true;
									break;
								}
							}
							// 如果不存在
							if (bexit == false) {
								// Relationship rows for the group are removed only when the group
								// delete did not report -1.
								long resultId = dao.deleteGroupOne(grouplistDatas.get(i).getGid() , myuid);
								if(resultId!=-1){
									//成功删除一条群数据 就一定要删除关系表
									//连带删除关系表
									new GroupRelationShipDao(GroupListViewActivity.this).deleteRelationship(grouplistDatas.get(i).getGid());
								}
							}
						}
					}
					// The whole new list is inserted after pruning, and a -1 result is only
					// logged.
					long result = dao.insertGroupBeans(mmallgroupslistDatas);
					if (result == -1) {
						//数据库 保存失败 
						Log.i("crash", "数据库保存数据失败——————！");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();

	}

}
