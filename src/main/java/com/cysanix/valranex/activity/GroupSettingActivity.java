/*
 * Runs the group chat settings screen: the group name, a grid of members, a save-to-contacts
 * toggle, clearing the chat history, and leaving or dissolving the group. onCreate binds the
 * views, reads the group id from the launching intent, shows any cached group and members from
 * SQLite on a worker thread, and then asks the network loader for fresh data.
 * ChangeDataAndNotifyByNet is the single place where a loaded bean reaches the views. When it is
 * called with flag 2, it also writes the members back to SQLite. Edits go first to the IM SDK and
 * then to the app server through GroupInfoGetFromNet, and afterwards the stored group row is
 * refreshed. A static field holds the live instance so other screens can trigger a network reload.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.GroupInfoGetFromNet;
import com.cysanix.valranex.aczallgetinfobynet.GroupNetCallBack;
import com.cysanix.valranex.adapter.other.GroupShowFriendsall;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.GroupListsBeanString;
import com.cysanix.valranex.bean.GroupRelationshipBean;
import com.cysanix.valranex.bean.GroupsInfoHasPersonBeanString;
import com.cysanix.valranex.customview.GroupSettingDialog;
import com.cysanix.valranex.customview.grideview.BuildingsGridView;
import com.cysanix.valranex.db.GroupDao;
import com.cysanix.valranex.db.GroupMemberDao;
import com.cysanix.valranex.db.GroupRelationShipDao;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberResult;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * 群聊设置界面
 */
public class GroupSettingActivity extends BaseActivity {

	private ImageButton mImgBack;
	private TextView mTvTitle;
	// 群昵称文本
	TextView mGroupNameTv;
	// 群所有人信息
	private BuildingsGridView mGridView;
	// 群名称所在修改
	private RelativeLayout mGroupNameRelaout;
	// 刪除聊天信息
	private RelativeLayout mDelecteAllMessageRelaout;
	// 退出群聊
	private Button mQuitButton;
	private String mGroupId;
	/**
	 * Latest bean that was shown. ChangeDataAndNotifyByNet replaces it whole, and its member list
	 * is the same object as mMemberLists.
	 */
	private GroupsInfoHasPersonBeanString mGroupsAllInfo;
	private ToggleButton mTogbtnSaveGroup;
	private ImageView mImgShowIsEdit;
	private LinearLayout mGroup_linearlayout;
	private ProgressBar mGroup_progbar;
	/**
	 * Becomes true only when a finger lifts off the save toggle, so setChecked calls made from
	 * ChangeDataAndNotifyByNet do not send a server edit. Both callbacks of ChangGroupISinList
	 * reset it to false.
	 */
	boolean mTogFlag=false;


	/**
	 * Live instance for getInstance and NotifyNetData. It is set in onCreate and cleared in
	 * onDestroy.
	 */
	private static GroupSettingActivity mGroupSettingActivity;
    /**
     * True when the current user's is_creator is "1". quitGroup uses it to choose between
     * dissolving the group and just leaving it.
     */
    private boolean mIsCreateFlag=false;


    /**
     * This returns null until onCreate has run, and again after onDestroy.
     */
    public static GroupSettingActivity getInstance()
    {
        return mGroupSettingActivity;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_setting);
		// Registered before the views and data load, so NotifyNetData can reach this instance from
		// this point on.
		mGroupSettingActivity=this;
		//	在setContentView执行后，才能拿到view，否则拿到null
		initView();
		//	从SQLite中恢复之前显示的数据
		initData();
	}


	/**
	 * This does nothing when no instance is currently stored.
	 */
	public static void NotifyNetData()
    {
        if (mGroupSettingActivity != null) {
            // Calls straight through on the caller's thread; it does not post to the UI thread.
            mGroupSettingActivity.getDataByNet();
        }
    }
	/**
	 * Group id from the GROUP_TS_ID extra. It is the key for every DAO query, IM SDK call and
	 * server edit on this screen.
	 */
	String mGroupTsid;

	/**
	 * 检查数据是否有更新
	 */
	private void checkGroupInfoBynet() {
		Log.i("crash", "检查数据是否有更新2");
		//	首先去本地获取这个群的最后一次保存的修改时间
		GroupDao mGroupDao = new GroupDao(this);
		// Cached update time, keyed by group id and current user id. An empty value means the
		// group was never stored, so the code loads from the network without a check.
		String localGroupUpdatetime = mGroupDao.queryoneGrouprecentlyUpdateTime(mGroupTsid, BaseApplication.baseInfoOfUserBean.getId());
		if (TextUtils.isEmpty(localGroupUpdatetime)) {
			//	没有保存过，直接去从网络中加载数据
			getDataByNet();
		} else {
			//	有保存过，去检查数据是否有更新
			GroupInfoGetFromNet.getInstanceGroupManager().CheckGroupInfoIsUpdate(this, mGroupTsid, localGroupUpdatetime, new GroupInfoGetFromNet.IgetAboutGroupInfo() {
				@Override
				public void onSuccess(String result) {
					// The check callback reports "changed" through onSuccess and "unchanged"
					// through onError, so only a change triggers the full reload.
					Log.i("crash", "数据有更新3");
					//	有更新，重新下载数据
					getDataByNet();
				}

				@Override
				public void onError(String Result) {
					//	没有更新，不做任何操作
					Log.i("crash", "检查数据没有更新3");
				}
			});
		}
	}

	/*
	获取网络数据
	 */
	final void getDataByNet() {
		Log.i("crash", "获取网路数据5");
		// Passes this activity both as the context and as the third argument to the loader.
		GroupInfoGetFromNet.getInstanceGroupManager().getGroupINfoByNet(this, mGroupTsid, this);
	}

	/**
	 * 从Sqlite中获取群信息
	 */
	private void getGroupInfoAll() {
		getGroupInfoFromSqlit();
	}

	private void getGroupInfoFromSqlit() {
		Log.i("crash", "从数据库中获取数据1");
		// The database reads run on a worker thread. The success branch moves to the UI thread
		// before touching views, while every fallback branch calls getDataByNet directly from this
		// worker thread.
		new Thread() {
			@Override
			public void run() {
				GroupDao mGroupDao = new GroupDao(BaseApplication.getApplication());
				GroupsInfoHasPersonBeanString findResult = new GroupsInfoHasPersonBeanString();
				// These beans are inner classes, so they must be created through an outer
				// instance, findResult.
				GroupsInfoHasPersonBeanString.GroupCurUserInfoBean curuserBean = findResult.new GroupCurUserInfoBean();
				GroupsInfoHasPersonBeanString.GroupInSettingInfoBean mGroupInfobean = findResult.new GroupInSettingInfoBean();

				try {
					if (BaseApplication.baseInfoOfUserBean != null && !TextUtils.isEmpty(BaseApplication.baseInfoOfUserBean.getId())) {
						//此处获取数据库的该条群组信息
						GroupListsBeanString.GroupsInfoBean mGroup = mGroupDao.queryGroupOneBean(mGroupTsid, BaseApplication.baseInfoOfUserBean.getId());
						if (mGroup != null) {
							//插入群信息
							findResult.getGroup();
							mGroupInfobean.setAnnouncement(mGroup.getAnnouncement());
							mGroupInfobean.setCreatetime(mGroup.getCreatetime());
							mGroupInfobean.setName(mGroup.getGroup_name());
							findResult.setGroup(mGroupInfobean);
							//插入当前用户信息
							curuserBean.setCreatetime(mGroup.getCreatetime());
							curuserBean.setIs_creator(mGroup.getIs_creator());
							curuserBean.setName(mGroup.getGname());
							curuserBean.setIssave(mGroup.getIssave());
							findResult.setCuruser(curuserBean);
							GroupRelationShipDao mGroupRelationDao = new GroupRelationShipDao(BaseApplication.getApplication());
							List<GroupRelationshipBean> mRelationbean = mGroupRelationDao.queryRelationshipbeans(mGroupTsid);
							// Relation rows hold each member's user id and in-group name. With no
							// rows there is nothing to show, so the code falls back to the
							// network.
							if (mRelationbean != null && mRelationbean.size() > 0) {
								String memberIds[] = new String[mRelationbean.size()];
								// Slot 0 is reserved for the creator id, so the creator is always
								// first in the member query.
								memberIds[0] = mGroup.getCreator_id();
								Log.i("crash", "群组的id————————>" + memberIds[0]);
								List<GroupRelationshipBean> mRelationsFilterbeans = new ArrayList<>();
								mRelationsFilterbeans.addAll(mRelationbean);
								//过滤掉群主
								for (int i = 0; i < mRelationsFilterbeans.size(); i++) {
									if (memberIds[0].equals(mRelationsFilterbeans.get(i).getUserid())) {
										mRelationsFilterbeans.remove(i);
										break;
									}
								}
								// Resized to the remaining members plus the creator slot. For
								// example, 4 relations including the creator leave 3, giving
								// length 4: the creator, then 3 others. If the creator has no
								// relation row, all 4 stay and the length is 5.
								memberIds = Arrays.copyOf(memberIds, mRelationsFilterbeans.size() + 1);
								Log.i("creash", "成员的id———1—————>" + memberIds[0]);
								for (int k = 0; k < mRelationsFilterbeans.size(); k++) {
									memberIds[k + 1] = mRelationsFilterbeans.get(k).getUserid();
									Log.i("creash", "成员的id———2—————>" + memberIds[k + 1]);
								}
								GroupMemberDao mGroupMemberDao = new GroupMemberDao(BaseApplication.getApplication());
								List<GroupsInfoHasPersonBeanString.GroupMemberBean> memberlistBeans = mGroupMemberDao.queryMemberInfos(memberIds);
								// If the member query returns an empty list, get(0) throws, and
								// the catch below falls back to the network load.
								Log.i("crash", "获取到的值——memberlistBeans的数量————>" + memberlistBeans.size() + "——获取到的第一个id号——" + memberlistBeans.get(0).getId());
								// Replaces each member's name with their in-group name from the
								// relation rows. It matches on user id and stops at the first
								// match.
								for (int i = 0; i < memberlistBeans.size(); i++) {
									for (int j = 0; j < mRelationbean.size(); j++) {
										if (mRelationbean.get(j).getUserid().equals(memberlistBeans.get(i).getId())) {
											memberlistBeans.get(i).setName(mRelationbean.get(j).getName());
											break;
										}
									}
								}
								findResult.setList(memberlistBeans);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Shows the cached data with flag 1, so nothing is written
										// back to SQLite, and then always refreshes from the
										// network.
										ChangeDataAndNotifyByNet(findResult, 1);
										getDataByNet();
									}
								});
							} else {
								getDataByNet();
							}
						} else {
							getDataByNet();
						}
					} else {
						getDataByNet();
					}
				} catch (Exception e) {
					// Any failure while reading the cache ends in a plain network load.
					Log.e("crash", "获取到的值——出现异常————>" + e.toString());
					getDataByNet();
				}
			}
		}.start();
	}

	GroupShowFriendsall mGridAdapter;
	List<GroupsInfoHasPersonBeanString.GroupMemberBean> mMemberLists;

	private void initData() {
		mGroupTsid = getIntent().getStringExtra(GroupListViewActivity.GROUP_TS_ID);
		//传过了群组的id号
		mGroupsAllInfo = new GroupsInfoHasPersonBeanString();
		mMemberLists = new ArrayList<GroupsInfoHasPersonBeanString.GroupMemberBean>();
		// The adapter starts on an empty list. Later loads swap in new data through ChangeListData
		// rather than creating a new adapter.
		mGridAdapter = new GroupShowFriendsall(this, mMemberLists);
		mGridView.setAdapter(mGridAdapter);
		getGroupInfoAll();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mImgBack = (ImageButton) findViewById(R.id.img_actionbar_back);
		mTvTitle = (TextView) findViewById(R.id.tv_actionbar_title);
		mGridView = (BuildingsGridView) findViewById(R.id.gv_group_setting_friends);
		mGroupNameRelaout = (RelativeLayout) findViewById(R.id.rl_group_nick);
		mDelecteAllMessageRelaout = (RelativeLayout) findViewById(R.id.rl_group_delete_all_message);
		mQuitButton = (Button) findViewById(R.id.btn_delete_and_quit_group_button);
		mTogbtnSaveGroup = (ToggleButton) findViewById(R.id.toggb_save_group);
		mGroupNameTv = (TextView) findViewById(R.id.textview_group_setting_show_groupname);
		mImgShowIsEdit = (ImageView) findViewById(R.id.image_group_setting_showisedit);
		mGroup_progbar = (ProgressBar) findViewById(R.id.group_progbar);
		mGroup_linearlayout = (LinearLayout) findViewById(R.id.group_linearlayout);
		//	点击安排
		mImgBack.setOnClickListener(clickListener);
		mGroupNameRelaout.setOnClickListener(clickListener);
		mDelecteAllMessageRelaout.setOnClickListener(clickListener);
		mQuitButton.setOnClickListener(clickListener);
		// Grid clicks matter only on the invite and remove placeholder cells that
		// ChangeDataAndNotifyByNet appends.
		mGridView.setOnItemClickListener(gvmembersListener);

		mTogbtnSaveGroup.setOnCheckedChangeListener(checkListener);
		// The touch listener marks a change as user-made before the check listener runs.
		mTogbtnSaveGroup.setOnTouchListener(touchListener);
	}

	private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
				case R.id.toggb_save_group:
					Log.i("app", "点击实现---onCheckedChanged---mTogFlag-->" + mTogFlag);
					// Without the touch flag, this change came from code (a setChecked during a
					// refresh), so no server edit is sent.
					if (mTogFlag) {
						ChangGroupISinList(isChecked);
					}
					break;
			}
		}

	};

	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					Log.i("app", "点击实现---onTouch");
					// ACTION_UP is delivered before the toggle performs its click and flips its
					// state, so the flag is already set when onCheckedChanged runs.
					mTogFlag = true;
					break;

			}
			// Returning false lets the toggle still handle the touch itself and change its state.
			return false;
		}
	};


	final void ChangGroupISinList(final boolean isChange) {
		Log.i("app", "修改保存状态-->>" + isChange);
		// Checked maps to "1" and unchecked to "2". The edit is sent to the server with field code
		// 4.
		String value = isChange == true ? "1" : "2";
		GroupInfoGetFromNet.getInstanceGroupManager().EditGroupInfoByNet(this, mGroupTsid, 4, value, new GroupNetCallBack() {
			@Override
			public void onSuccess(String result) {
				// Reset on both outcomes, so the next programmatic setChecked is again ignored.
				mTogFlag = false;
				// After a successful edit, the single group row is fetched again and stored in
				// SQLite.
				getNewSingleGroupInfo();
			}

			@Override
			public void onError(String Result) {
				mTogFlag = false;
			}
		});
	}

	final void ChangeGroupNameMethod(final String newName) {
		Log.i("app", "ChangeGroupNameMethod--新名字->" + newName);
		// The rename goes to the IM service first, then to the app server with field code 1. The
		// label changes only after both succeed.
		TIMGroupManager.getInstance().modifyGroupName(mGroupTsid, newName, new TIMCallBack() {
			@Override
			public void onError(int code, String desc) {
				Log.i("app", "ChangeGroupNameMethod-onError-code->" + code + "--desc-->" + desc);
				Toast.makeText(GroupSettingActivity.this, "修改失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess() {
				Log.i("app", "ChangeGroupNameMethod-onSuccess-code->");
				//	同步修改服务端的名字
				GroupInfoGetFromNet.getInstanceGroupManager().EditGroupInfoByNet(GroupSettingActivity.this, mGroupTsid, 1, newName, new GroupNetCallBack() {
					@Override
					public void onSuccess(String result) {
						mGroupNameTv.setText(newName);
						//更新服务端的groupinfo
						getNewSingleGroupInfo();
					}

					@Override
					public void onError(String Result) {
						Toast.makeText(GroupSettingActivity.this, "修改失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});

	}

	private AdapterView.OnItemClickListener gvmembersListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Placeholder cells are recognised by their reserved names, not by their position in
			// the grid.
			GroupsInfoHasPersonBeanString.GroupMemberBean item = mGridAdapter.getItem(position);
			ArrayList<String> currMemberlist = new ArrayList<String>();
			// Collects the real member ids only. Placeholders are built with a name alone, so
			// their id is null and they are skipped.
			for (int i = 0; i < mMemberLists.size(); i++) {
				if (mMemberLists.get(i).getId() != null) {
					currMemberlist.add(mMemberLists.get(i).getId());
				}
			}
			//	邀请好友进群
			if (item.getName().equals("system_invite_friend_to_group")) {
                Intent intent = new Intent(GroupSettingActivity.this, GroupCreatActivity.class);
				intent.putExtra(GroupCreatActivity.GROUP_TYPE_METHOD, GroupCreatActivity.GROUP_ADD_NEW_FRIEND_INGOUPS);
                // The invite screen receives the current member ids, presumably so it can exclude
                // existing members.
                intent.putStringArrayListExtra("memberids", currMemberlist);
                intent.putExtra("groupTsid", mGroupTsid);
                intent.putExtra("groupName", mGroupNameTv.getText().toString().trim());
				startActivity(intent);
			}
			//	删除好友
			if (item.getName().equals("system_delete_group_member")) {
				Intent intent = new Intent(GroupSettingActivity.this, GroupRemoveFriendActivity.class);
				intent.putExtra("groupTsid", mGroupTsid);
				startActivityForResult(intent, 192);
			}
		}
	};


	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.img_actionbar_back:

					// Hands the current name back to the caller as the group_name extra, reusing
					// the launching intent. onBackPressed does the same.
					Intent intent1 = getIntent();
					intent1.putExtra("group_name", mGroupNameTv.getText().toString().trim());
					GroupSettingActivity.this.setResult(Activity.RESULT_OK, intent1);
					GroupSettingActivity.this.finish();
					break;

				case R.id.rl_group_nick:
					// The dialog opens with the current name filled in.
					final GroupSettingDialog mDialog = new GroupSettingDialog(GroupSettingActivity.this, mGroupNameTv.getText().toString().trim()) {
						@Override
						public void postiveMethod(GroupSettingDialog obj, String message) {
							String oldname = mGroupNameTv.getText().toString().trim();
							// A server round trip happens only when the trimmed text actually
							// differs from the current name.
							if (!oldname.equals(message)) {
								ChangeGroupNameMethod(message);
							}
							obj.dismiss();
						}
					};
					mDialog.show();
					break;

				case R.id.rl_group_delete_all_message:
					// 删除和群成员的聊天记录
					AlertDialog.Builder builder = new AlertDialog.Builder(GroupSettingActivity.this);
					builder.setTitle("清除聊天记录");
					builder.setMessage("你确定删除所有的群聊记录吗？");
					// The positive button is the cancel label with no action. The confirm label
					// sits on the negative button and runs the clear.
					builder.setPositiveButton("取消", null);
					builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface v, int which) {
							clearGroupchatinfo();
						}
					});
					builder.create().show();
					break;

				case R.id.btn_delete_and_quit_group_button:
					// 删除并退出群聊
					AlertDialog.Builder builder1 = new AlertDialog.Builder(GroupSettingActivity.this);
					builder1.setTitle("删除并退出");
					builder1.setMessage("删除并退出后，将不再接收该群的信息");
					builder1.setPositiveButton("取消", null);
					// Here too, the confirm action is attached to the negative button.
					builder1.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface v, int which) {
							quitGroup();
						}
					});
					builder1.create().show();
					break;

				default:
					break;
			}
		}
	};

	final void quitGroup() {
		// The progress overlay stays up until one of the quit paths hides it, on success or
		// failure.
		showHintProgress(true);
		//	是群主并且群成员不少于3人时，解散群聊
		int realMemberCount = 0;
		// Counts only real members, leaving out placeholders. For example, a creator seeing [A, B,
		// invite, remove] counts 2 and therefore leaves rather than dissolves.
		for (int i = 0; i < mMemberLists.size(); i++) {
			if (mMemberLists.get(i).getId() != null) {
				realMemberCount++;
			}
		}
		if (mIsCreateFlag && realMemberCount >= 3) {
			quitGroupAndDelete();
		} else {
			quitGroupByself();
		}
	}

	/**
	 * 刪除并退出
	 */
	final void quitGroupByself() {
		// Leaves the group on the IM service, and only then removes the membership on the server.
		// Failure handling is posted to the UI thread.
		TIMCallBack callBack = new TIMCallBack() {
			@Override
			public void onError(int i, String s) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showHintProgress(false);
						Toast.makeText(GroupSettingActivity.this, "删除并退出失败", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onSuccess() {
				// quitGroupOnmyNet hides the progress overlay on both of its outcomes.
				quitGroupOnmyNet();
			}
		};
		TIMGroupManager.getInstance().quitGroup(mGroupTsid, callBack);

	}

	//	显示或隐藏进度提示
	public void showHintProgress(boolean visible) {
		// The overlay layout and the spinner are always shown or hidden together.
		if (visible) {
			mGroup_linearlayout.setVisibility(View.VISIBLE);
			mGroup_progbar.setVisibility(View.VISIBLE);
		} else {
			mGroup_linearlayout.setVisibility(View.GONE);
			mGroup_progbar.setVisibility(View.GONE);
		}
	}

	/**
	 * 解散群聊
	 */
	private void quitGroupOneOrDelete(final ArrayList<String> memberlist) {

		TIMValueCallBack<List<TIMGroupMemberResult>> bak = new TIMValueCallBack<List<TIMGroupMemberResult>>() {
			@Override
			public void onError(int i, String s) {
				Log.i("app", "code: " + i + " desc: " + s);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showHintProgress(false);
						Toast.makeText(GroupSettingActivity.this, "删除并退出失败", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onSuccess(List<TIMGroupMemberResult> result) {
				boolean resultBool = false;
				Iterator iterator = result.iterator();
				while (iterator.hasNext()) {
					TIMGroupMemberResult memberResult = (TIMGroupMemberResult) iterator.next();
					long code = memberResult.getResult();
					if (code == 0) {
						resultBool = true;
						break;
					}
					Log.i("app", "result: " + memberResult.getResult() + " user: " + memberResult.getUser());
				}
				Log.i("app", "操作结果--->" + resultBool);
				if (resultBool == false) {
					try {
						quitGroupByself();
					} catch (Exception e) {
						showHintProgress(false);
					}
				} else {
					showHintProgress(false);
					Toast.makeText(GroupSettingActivity.this, "部分好友没有删除成功！", Toast.LENGTH_SHORT).show();
				}
			}
		};

		// Dissolves the group on the IM service, and on success removes it on the server through
		// quitGroupOnmyNet.
		TIMGroupManager.getInstance().deleteGroup(mGroupTsid, new TIMCallBack() {
			@Override
			public void onError(int i, String s) {
			}

			@Override
			public void onSuccess() {
				Log.i("hehe", "群组解散群成功");
				quitGroupOnmyNet();
			}
		});
	}


	@Override
	public void onBackPressed() {
		Intent intent1 = getIntent();
		intent1.putExtra("group_name", mGroupNameTv.getText().toString().trim());
		GroupSettingActivity.this.setResult(Activity.RESULT_OK, intent1);
		super.onBackPressed();
	}

	/**
	 * 清除聊天记录
	 */
	public void clearGroupchatinfo() {
		// Three cases show the same failure toast: no IM manager, no conversation for this group,
		// or the delete returning false.
		if (TIMManager.getInstance() == null) {
			Toast.makeText(GroupSettingActivity.this, "清除聊天记录失败>_<", Toast.LENGTH_SHORT).show();
			return;
		}
		TIMConversation tip = TIMManager.getInstance().getConversation(
				TIMConversationType.Group, mGroupTsid);
		if (tip == null) {
			Toast.makeText(GroupSettingActivity.this, "清除聊天记录失败>_<", Toast.LENGTH_SHORT).show();
			return;
		}
		// Deletes the local group conversation, looked up by conversation type and group id.
		boolean isRemove = TIMManager.getInstance().deleteConversation(TIMConversationType.Group, mGroupTsid);
		if (isRemove) {
			Toast.makeText(GroupSettingActivity.this, "聊天记录已经清空^_^", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(GroupSettingActivity.this, "清除聊天记录失败>_<", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 刷新网路获取到的数据,去更新本地界面
	 *
	 * @param flag1 1:从SQLite中获取到的数据更新  2:从网络获取到的数据来更新
	 */
	public void ChangeDataAndNotifyByNet(GroupsInfoHasPersonBeanString bean, int flag1) {
		// Replaces the stored bean whole. The name and role sections below are skipped when their
		// sub-beans are null.
		mGroupsAllInfo=bean;
		GroupsInfoHasPersonBeanString.GroupInSettingInfoBean groupbean=bean.getGroup();
		GroupsInfoHasPersonBeanString.GroupCurUserInfoBean usersbean=mGroupsAllInfo.getCuruser();
		if(groupbean!=null)
		{
			mGroupNameTv.setText(groupbean.getName());
		}
		if(usersbean!=null)
		{
			//创建者
			if(usersbean.getIs_creator().equals("1"))
			{
				// Only the creator sees the edit marker and can tap the name row to rename the
				// group.
				mImgShowIsEdit.setVisibility(View.VISIBLE);
				mGroupNameRelaout.setClickable(true);
				mIsCreateFlag=true;
			}
			else
			{
				mImgShowIsEdit.setVisibility(View.GONE);
				mGroupNameRelaout.setClickable(false);
				mIsCreateFlag=false;
			}
			//刷新是否保存进通讯录
			if(usersbean.getIssave().equals("1"))
			{
				// This setChecked fires checkListener, but mTogFlag is normally false here, so no
				// server edit is sent.
				mTogbtnSaveGroup.setChecked(true);
			}
			else
			{
				mTogbtnSaveGroup.setChecked(false);
			}
		}


		//将最新的数据插入数据库中
		if (flag1 == 2) {
			// A copy is passed, so the invite and remove placeholder entries appended below do
			// not reach it.
			insertMembersToSQlite(mGroupsAllInfo.getList() == null ? null
					: new ArrayList<GroupsInfoHasPersonBeanString.GroupMemberBean>(mGroupsAllInfo.getList()));
		}

        // mMemberLists becomes the bean's own list, so the placeholders added below are appended
        // to that same list.
        mMemberLists = mGroupsAllInfo.getList();

        // With an empty list, the grid keeps its previous contents and no placeholders are added.
        if (mMemberLists == null || mMemberLists.size() == 0) {
			return;
		}

        GroupsInfoHasPersonBeanString memberBeanst = new GroupsInfoHasPersonBeanString();
        // The count is taken before any placeholder is appended, so it counts real members only.
        int currentMemberNum = mMemberLists.size();

		//获取当前是不是群主
		//不是群主，直接加入一个人图标
		if (mGroupsAllInfo.getCuruser().getIs_creator().equals("1")) {
			Log.e("app", "a-----------------------a");
			GroupsInfoHasPersonBeanString.GroupMemberBean addBean = memberBeanst.new GroupMemberBean();
			addBean.setName("system_invite_friend_to_group");
			mMemberLists.add(addBean);

			//群成员多于一人时才显示减人按钮
			if (currentMemberNum > 1) {
				GroupsInfoHasPersonBeanString.GroupMemberBean cutBean = memberBeanst.new GroupMemberBean();
				cutBean.setName("system_delete_group_member");
				mMemberLists.add(cutBean);
			}

		} else {
			Log.e("app", "a--------adfadfadsfadsf---------------a");
			GroupsInfoHasPersonBeanString.GroupMemberBean addBean = memberBeanst.new GroupMemberBean();
			addBean.setName("system_invite_friend_to_group");
			mMemberLists.add(addBean);
		}

		// The adapter receives the same list object that the grid click handlers and
		// getMembersLists read.
		mGridAdapter.ChangeListData(mMemberLists);
	}


	/**
	 * 解散并删除群
	 */
	public void quitGroupAndDelete() {
		// Unlike quitGroupOneOrDelete, a failure here hides the progress overlay and shows a toast
		// on the UI thread.
		TIMGroupManager.getInstance().deleteGroup(mGroupTsid, new TIMCallBack() {
			@Override
			public void onError(int i, String s) {
				//	解散失败
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showHintProgress(false);
						Toast.makeText(GroupSettingActivity.this, "删除并退出失败", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onSuccess() {
				Log.i("hehe", "群组解散群成功");
				quitGroupOnmyNet();
			}
		});
	}

	/**
	 * 我的服务端群聊删除
	 */
	public void quitGroupOnmyNet() {
		// Field code 5 with a null value removes the current user's membership on the server. On
		// error, only the overlay is hidden, with no toast.
		GroupInfoGetFromNet.getInstanceGroupManager().EditGroupInfoByNet(this, mGroupTsid, 5, null, new GroupNetCallBack() {
			@Override
			public void onError(String errormsg) {
				Log.i("app", "quitGroupByself-------------删除群聊失败");
				showHintProgress(false);
			}

			@Override
			public void onSuccess(String result) {
				Log.i("app", "quitGroupByself-----------删除群聊成功");
				try {
					//从数据库删除该群及该群关系
					new GroupDao(GroupSettingActivity.this).deleteGroupOne(mGroupTsid, BaseApplication.baseInfoOfUserBean.getId());
					new GroupRelationShipDao(GroupSettingActivity.this).deleteRelationship(mGroupTsid);
					showHintProgress(false);
					//	退出当前界面,返回到groupList界面
					GroupSettingActivity.this.finish();
					//退出群聊天界面
                    mActivities.get(mActivities.size() - 2).finish();
                    //	通知群列表刷新数据
					GroupListViewActivity.getInstanceActivity().getDataInNet();
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * 获取当前群成员列表
	 */
	public List<GroupsInfoHasPersonBeanString.GroupMemberBean> getMembersLists() {
		// Returns the live list, including placeholder cells, so callers see later changes and
		// their own changes affect the grid data.
		if (mMemberLists != null) {
			return mMemberLists;
		} else
			return null;
	}


	/**
	 * 获取服务端单独群最新信息
	 */
	public void getNewSingleGroupInfo() {
		// On success, the JSON parsing and the SQLite insert run on a new worker thread. Errors
		// from the fetch are ignored.
		GroupInfoGetFromNet.getInstanceGroupManager().getSingleGroupinfo(this, mGroupTsid, new GroupInfoGetFromNet.IgetAboutGroupInfo() {
			@Override
			public void onSuccess(final String result) {
				//	这里得到的groupinfo封装成ListBeanString
				new Thread() {
					@Override
					public void run() {
						try {
							JSONObject jsonObject = new JSONObject(result);
							// getString throws JSONException when group_info is missing. That
							// exception is caught below and only printed.
							if (!TextUtils.isEmpty(jsonObject.getString("group_info"))) {
								Gson gson = new Gson();
								GroupListsBeanString.GroupsInfoBean mGroupBean = gson.fromJson(jsonObject.getString("group_info"), GroupListsBeanString.GroupsInfoBean.class);
								if (mGroupBean != null) {
									//	直接将bean对象放到数据库中
									GroupDao mGroupDao = new GroupDao(GroupSettingActivity.this);
									Log.i("db","加入到数据库——————>groupsettint—————1—————");
									mGroupDao.insertOneGroupBean(mGroupBean);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}.start();
			}

			@Override
			public void onError(String Result) {
			}
		});
	}

	/**
	 * A null list writes nothing. The caller passes a copy, so placeholder cells never reach the
	 * database.
	 */
	public void insertMembersToSQlite(final List<GroupsInfoHasPersonBeanString.GroupMemberBean> list) {
		if (list != null) {
			//	1、先保存关系
			final GroupRelationShipDao mGroupRelationShipDao = new GroupRelationShipDao(this);
			final GroupMemberDao mGroupMemberDao = new GroupMemberDao(this);
			new Thread() {
				@Override
				public void run() {
					// Builds one relation per member from the member's id and in-group name.
					String mGroupTSid = mGroupTsid;
					List<GroupRelationshipBean> mRelationList = new ArrayList<GroupRelationshipBean>();
					//	首先生成List<GroupRelationshipBean>对象
					for (int i = 0; i < list.size(); i++) {
						GroupRelationshipBean mBean = new GroupRelationshipBean();
						mBean.setNet_id(mGroupTSid);
						mBean.setUserid(list.get(i).getId());
						mBean.setName(list.get(i).getName());
						mRelationList.add(mBean);
					}
					//	找出之前的关系，找到原本在数据库中
					List<GroupRelationshipBean> oldRelations = mGroupRelationShipDao.queryRelationshipbeans(mGroupTSid);
					if (oldRelations != null) {
						for (int i = 0; i < oldRelations.size(); i++) {
							boolean isContainOld = false;
							for (int j = 0; j < mRelationList.size(); j++) {
								if (oldRelations.get(i).getUserid().equals(mRelationList.get(j).getUserid()) && oldRelations.get(i).getNet_id().equals(mRelationList.get(j).getNet_id())) {
									isContainOld = true;
									break;
								}
							}
							if (!isContainOld) {
								//	此时的好友从群聊中被删除了，所以此旧关系应该删除
								mGroupRelationShipDao.deleteRelationship(mGroupTSid, oldRelations.get(i).getUserid());
							}
						}
					}
					//	2、保存关系进数据库
					int mResult = mGroupRelationShipDao.insertGroupRelationships(mGroupTSid, mRelationList);
					Log.i("db", "插入关系的数量为————————>" + mResult);
					if (mResult > 0) {
						///	3、保存好友信息进数据库
						mGroupMemberDao.insertMember(list);
					}
				}
			}.start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if the field still points here, so a newer instance's registration is not
		// lost when an older instance is destroyed.
		if (mGroupSettingActivity == this) {
			mGroupSettingActivity = null;
		}
		try {
			if (mGridAdapter != null) {
				// Failures while clearing the adapter's cache are swallowed so that teardown can
				// finish.
				mGridAdapter.clearCache();
			}
		} catch (Exception e) {

		}
	}


}
