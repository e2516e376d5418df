/*
 * Lets the user tick members of a group and remove them. initData copies members from the live
 * GroupSettingActivity into a checkbox adapter, whose position-to-checked map decides whether the
 * remove button is active. Pressing remove collects the ids of checked positions and calls the
 * Tencent IM group manager. If any per-user result is 0, the screen closes and
 * GroupSettingActivity refreshes. Otherwise the same ids go as a JSON object to the app server
 * through GroupInfoGetFromNet. A loading overlay shows while a request runs and is hidden on each
 * outcome.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.GroupDeleteCallBack;
import com.cysanix.valranex.aczallgetinfobynet.GroupInfoGetFromNet;
import com.cysanix.valranex.adapter.other.GroupRemoveListAdapter;
import com.cysanix.valranex.adapter.other.GroupRemoveListAdapter.ViewHolder;
import com.cysanix.valranex.bean.GroupsInfoHasPersonBeanString;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberResult;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupRemoveFriendActivity extends Activity {
	private ImageButton mImgBtnBack;// 返回按钮
	private Button mBtnGotoRemove;// 移除按钮
	private ListView mFriendlistView;// 好友列表
	// ----------要移除的用户的uid集合----------
	ArrayList<String> lUsers;
	String mGroupTsid;// 群tsid
	List<GroupsInfoHasPersonBeanString.GroupMemberBean> mMembersLists;
	
	private LinearLayout mRemove_groups_linearlayout;
	private ProgressBar mRemove_groups_progbar;
	// 适配器
	GroupRemoveListAdapter mListAdapter;

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.remove_backimage:
				finish();
				break;
			case R.id.creatgroup_buttonRight:
				// 首先点击按钮之前，前面要选好用户
				HashMap<Integer, Boolean> selectedMap = mListAdapter.getIsSelected();
				lUsers = new ArrayList<String>();
				// 去掉map中为false的数据
				for (Map.Entry<Integer, Boolean> hashMap : selectedMap
						.entrySet()) {
					// 如果map中有数据false 就去掉数据
					if (hashMap.getValue()) {
						lUsers.add(mMembersLists.get(
								hashMap.getKey()).getId());
						Log.d("app", "creatgroup_selected user:"
										+ mMembersLists.get(
												hashMap.getKey()).getId());
					}
				}
				// 移除选中的成员
				if (lUsers.size() >= 1) {
					removeGroupMember(lUsers);
				} else {
					Toast.makeText(getBaseContext(), "请选择至少一个好友",
							Toast.LENGTH_SHORT).show();
				}

				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grouproomremove);
		initView();
		initData();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		mMembersLists = new ArrayList<GroupsInfoHasPersonBeanString.GroupMemberBean>();
		mImgBtnBack = (ImageButton) findViewById(R.id.remove_backimage);
		mBtnGotoRemove = (Button) findViewById(R.id.creatgroup_buttonRight);
		mFriendlistView = (ListView) findViewById(R.id.remove_friends_listView);

		//加载进度条
		mRemove_groups_linearlayout = (LinearLayout) findViewById(R.id.remove_groups_linearlayout);
		mRemove_groups_progbar = (ProgressBar) findViewById(R.id.remove_groups_progbar);
		// Starts unselected and unclickable until changeClickButton sees at least one checked row.
		mBtnGotoRemove.setSelected(false);
		mBtnGotoRemove.setClickable(false);
		mImgBtnBack.setOnClickListener(listener);
		mBtnGotoRemove.setOnClickListener(listener);

	}

	/**
	 * 获取上个界面的数据
	 */
	private void initData() {
		
		// 获取上个界面的数据
		List<GroupsInfoHasPersonBeanString.GroupMemberBean> mlistmembers = new ArrayList<GroupsInfoHasPersonBeanString.GroupMemberBean>();
		// Members come from the settings screen's list, not the intent; only the group id arrives
		// through the intent.
		mlistmembers = GroupSettingActivity.getInstance().getMembersLists();
		
		// Copies indexes 1 through size-3. With 6 entries, indexes 1, 2 and 3 are kept. With three
		// or fewer entries nothing is copied.
		for(int i=1;i<mlistmembers.size()-2;i++){
			// 跳过首项和末尾两项
			mMembersLists.add(mlistmembers.get(i));
		}
		

		mGroupTsid = getIntent().getStringExtra("groupTsid");

		mListAdapter = new GroupRemoveListAdapter(this, mMembersLists);
		mFriendlistView.setAdapter(mListAdapter);
		mFriendlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Toggles the row's checkbox through its ViewHolder, stores the new state under
				// the row position, then re-evaluates the button.
				ViewHolder holder = (ViewHolder) view.getTag();
				// 改变checkbox状态
				holder.bselect_.toggle();
				// 将checkbox储存起来
				mListAdapter.getIsSelected().put(position,
						holder.bselect_.isChecked());
				changeClickButton();
			}
		});
	}

	final void removeGroupMember(final ArrayList<String> lUsers) {
		
		showHintTextView(true);
		TIMValueCallBack<List<TIMGroupMemberResult>> callback =  new TIMValueCallBack<List<TIMGroupMemberResult>>() {
		    @Override
		    public void onError(int code, String desc){
		    	//错误 
		    	runOnUiThread(new Runnable() {
		    		@Override
		    		public void run() {
		    			showHintTextView(false);
		    			Toast.makeText(getBaseContext(), "移除失败",
		    					Toast.LENGTH_SHORT).show();
		    		}
		    	});
		    }
		    @Override
		    public void onSuccess(List<TIMGroupMemberResult> results){
		        // Becomes true at the first user with result 0, and only the results checked
		        // before that are logged; an empty result list leaves it false and triggers the
		        // server fallback.
		        boolean success = false;
		        for (TIMGroupMemberResult re : results) {
		            if (re.getResult() == 0) { 
		            	success = true;
		            	break;
		            }
		            Log.i("app", "result: " + re.getResult() + " user: " + re.getUser());
		        }
		        Log.i("app" , "操作结果--->" + success);
		        if(!success){
		        //操作失败
		        	runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							try {
								// Builds {"user0": id0, "user1": id1, ...} in lUsers order, which
								// follows the selection map's iteration order rather than list
								// order.
								JSONObject userJsonObject = new JSONObject();
								for (int i = 0; i < lUsers.size(); i++) {
									userJsonObject.put("user" + i, lUsers.get(i));// 朋友的uid
								}
								
								String userarray = userJsonObject.toString();

								// 网络请求
								GroupInfoGetFromNet.getInstanceGroupManager().
								delecateFriendsOuttoGroup(GroupRemoveFriendActivity.this, mGroupTsid, userarray,
										new GroupDeleteCallBack() {
									
									// Same outcome as a successful IM removal: close this screen
									// and make the settings screen reload.
									@Override
									public void onSuccess(String result) {
										//结束当前界面
										GroupRemoveFriendActivity.this.finish();
										GroupSettingActivity.NotifyNetData();
										showHintTextView(false);
									}
									
									@Override
									public void onError(String error) {
										showHintTextView(false);
									}
								});

							} catch (JSONException e) {
								
								showHintTextView(false);
							}
						}
					});
		        } else {
		        	runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							//结束当前界面
							GroupRemoveFriendActivity.this.finish();
							GroupSettingActivity.NotifyNetData();
							showHintTextView(false);
						}
					});
		        }
		    }
		};
				
		// Each callback branch does its UI work through runOnUiThread, including the overlay
		// opened just above.
		TIMGroupManager.getInstance().deleteGroupMember(mGroupTsid, lUsers, callback);
	}

	/**
	 * Checks keys from 0 up to the map size and stops at the first true; only then is the button
	 * selected and clickable.
	 */
	public void changeClickButton() {
		if (mListAdapter == null || mListAdapter.getIsSelected() == null) {
			return;
		}
		boolean byesOrno = false;
		if (null != mListAdapter.getIsSelected()) {
			for (int i = 0; i < mListAdapter.getIsSelected().size(); i++) {
				byesOrno = mListAdapter.getIsSelected().get(i);
				if (byesOrno){
					break;
				}
					
			}
		}else{
			byesOrno = false;
		}

		if (byesOrno) {
			// 只要包含true就点击按钮
			mBtnGotoRemove.setSelected(true);
			mBtnGotoRemove.setClickable(true);
		}
		else {
			mBtnGotoRemove.setSelected(false);
			mBtnGotoRemove.setClickable(false);
		}
	}

	/**
	 * @param flag 隐藏或显示加载动画
	 */
	public void showHintTextView(boolean flag) {
		// The overlay container and the progress bar are toggled together.
		if (flag) {

			mRemove_groups_linearlayout.setVisibility(View.VISIBLE);
			mRemove_groups_progbar.setVisibility(View.VISIBLE);

		} else {
			mRemove_groups_linearlayout.setVisibility(View.GONE);
			mRemove_groups_progbar.setVisibility(View.GONE);
		}

		
	};
}
