/*
 * Shows the user's friends in a grouped expandable list, under a header of shortcut rows and
 * beside a side index bar, and keeps a badge count of new friend requests. onCreateView builds the
 * views, binds the adapter and then loads friends. When the user and their friends are stored
 * locally, the local list is shown and an incremental server check follows; otherwise
 * FriendListsManager's network fetch is used. A background thread counts request entries and posts
 * the count to the handler, which adds it to the badge. The static mRefreshlistflag asks for a
 * network reload on the next resume or show, and the static mFragment holds the last created
 * instance.
 */
package com.cysanix.valranex.fragment.mainactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valranex.imtengxunyun.c2c.HttpProcessor;
import com.valranex.imtengxunyun.c2c.UserInfo;
import com.valranex.imtengxunyun.c2c.UserInfoManagerNew;
import com.cysanix.valranex.FriendListSearchActivity;
import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.FindNewClassmate;
import com.cysanix.valranex.activity.FriendDetailActivity;
import com.cysanix.valranex.activity.GroupListViewActivity;
import com.cysanix.valranex.activity.NewFriendListsActivity;
import com.cysanix.valranex.activity.SeachFriendActivity;
import com.cysanix.valranex.activity.TeachRencentLyActivity;
import com.cysanix.valranex.activity.TeachRencentlyTeamActivity;
import com.cysanix.valranex.aczallgetinfobynet.FriendListsManager;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.NewFriendListBean;
import com.cysanix.valranex.been.personinfo.CheckPersonResultBean;
import com.cysanix.valranex.been.personinfo.PersonListItemBean;
import com.cysanix.valranex.customview.otherview.BadgeView;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.db.FriendDao;
import com.cysanix.valranex.db.PersonInfoDao;
import com.cysanix.valranex.fragment.mainactivity.pinyin.AssortView;
import com.cysanix.valranex.fragment.mainactivity.pinyin.AssortView.OnTouchAssortListener;
import com.cysanix.valranex.fragment.mainactivity.pinyin.PinyinAdapter;
import com.cysanix.valranex.help.utils.JudgeUserAuthenticationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainFragmentFour extends Fragment
{
	private static final String TAG = MainFragmentFour.class.getSimpleName();
	/**
	 * Set in onCreate, so it is null until the first instance is created and afterwards always
	 * refers to the most recently created instance.
	 */
	static MainFragmentFour mFragment;
	/**
	 * 获取实例对象
	 * 
	 * @return 返回对象
	 */
	public static MainFragmentFour getInstFriendsGroup()
	{
		if (mFragment != null)
		{
			return mFragment;
		} else
		{
			return null;
		}

	}

	ExpandableListView mExListView;
	PinyinAdapter mExplistAdapter;
	private ImageButton mImgBtnAddFriend;
	private BadgeView mBadgeview;// 新增好友数  
	/**
	 * Running total behind the badge; addNewNumber adds to it, resets it on zero and treats a
	 * negative stored value as zero before adding.
	 */
	private int mNewfriendnumber = 0;// 添加提示标识符
	/**
	 * Replaced wholesale (not mutated) whenever a new list is loaded, and each replacement is
	 * handed to the adapter through ChangeList.
	 */
	public ArrayList<PersonListItemBean> personlists;// 构造好友数据的数据源
	private LinearLayout mHeadLayout, mLayout1, mLayout2, mLayout3,mLayout5;
	private RelativeLayout mLayout4;
	private LinearLayout mLayoutSearchFriend;// 发现同学
	public static String PERSON_LISTS = "personlists";
	private AssortView mAssortView;
	private List<String> names;// 数据源
	/**
	 * Filled only by loadContactsContent, which clears it first, so it never holds entries from an
	 * earlier load.
	 */
	private List<UserInfo> contactList = new ArrayList<UserInfo>();
	/**
	 * Created with the no-argument Handler constructor, so messages run on the thread that built
	 * the fragment, which lets background work update the badge views here. It calls through
	 * mFragment, the latest instance, rather than through the enclosing one.
	 */
	public Handler handler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{
			// What 1 adds exactly one request to the running total.
			case 1:// 添加了新的好友申请，红点提示
				mFragment.addNewNumber(1);
				break;
			// What 2 carries a count in arg1; a zero or negative count is ignored, so it can never
			// reset or lower the badge.
			case 2://收到新的好友申请数目
				int newcount  = msg.arg1;
				if(newcount>0)
				{
					mFragment.addNewNumber(newcount);
				}
				break;			
			}
		};
	};

	/**
	 * Static, so any code can set it to request a reload; onResume and onHiddenChanged each
	 * consume it by fetching from the network and clearing it.
	 */
	public static boolean mRefreshlistflag = false;

	private RelativeLayout mSearchLayout;

	int aa = 0;
	
	/** 检查好友列表更新的回调 */
	public interface IcheckFriendCallback
	{
		void onError(String s);

		void onSuccess(CheckPersonResultBean checkPersonResultBean);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Publishes this instance for getInstFriendsGroup and for the handler, before any view
		// exists.
		mFragment = this;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.main_fragment_four, container, false);
		// Inflated with a null parent because it is later attached to the list as a header view,
		// not to the fragment layout.
		mHeadLayout = (LinearLayout) inflater.inflate(R.layout.main_fragment_four_item_top, null);

		// Order matters: initView creates personlists and finds the views, initData builds the
		// adapter on them, and only then can getFriendlist hand data to the adapter.
		initView(view,mHeadLayout);
		initData();
		getFriendlist();
		
		getNewFriendNumber();
		return view;
	}

	// 获取新的好友申请数量
	public void getNewFriendNumber()
	{
		// The request runs on a new thread; any exception thrown during the call is swallowed,
		// leaving the badge unchanged.
		new Thread()
		{
			public void run()
			{
				try
				{
					FriendListsManager.getInstanceFriendinfomanager().getNewFriendListDataByNet(getActivity(),
							new FriendListsManager.IgetnewFriendCallback()
							{
								@Override
								public void onError(String s)
								{

								}

								@Override
								public void onSuccess(String s)
								{


									// Only entries whose status is "3" are counted; a null bean,
									// null list or empty list posts nothing. For example, statuses
									// "3", "1", "3" give 2, sent as what 2 with arg1 2.
									NewFriendListBean newFriendListBean = new Gson().fromJson(s, NewFriendListBean.class);
									if (newFriendListBean == null||newFriendListBean.getList() == null) // 访问好友列表失败
									{

									} else if (newFriendListBean.getList().size() < 1)
									{

									} else if (newFriendListBean.getList().size() >= 1)
									{										
										int newfrindnumber = 0;

										for (int i = 0; i < newFriendListBean.getList().size(); i++)
										{
											if (newFriendListBean.getList().get(i).getStatus().equals("3"))
											{
												newfrindnumber++;
											}
										}
										if (newfrindnumber > 0)
										{
											// The count goes through the handler rather than
											// straight to addNewNumber, so the badge is touched on
											// the handler's thread and not on this worker.
											Message msg = Message.obtain();
											msg.what = 2;
											msg.arg1 = newfrindnumber;
											handler.sendMessage(msg);
										}

									}
								
								}
							});

				} catch (Exception e)
				{

				}

			};

		}.start();
	}

	private void initView(View view,LinearLayout headlayout)
	{
		mImgBtnAddFriend = (ImageButton) view.findViewById(R.id.bt_add_friend);
		mExListView = (ExpandableListView) view.findViewById(R.id.expan_listview);
		mAssortView= (AssortView) view.findViewById(R.id.assort);
		
		// All these rows live in the header layout, not the fragment layout, so they must be
		// looked up in headlayout.
		mLayout1 = (LinearLayout) headlayout.findViewById(R.id.refreshcontainerstartfragment2lydGBfq);
		mLayout2 = (LinearLayout) headlayout.findViewById(R.id.im_friends_groupj7fqlkffl);
		mLayout3 = (LinearLayout) headlayout.findViewById(R.id.fragment_four_find_teacher);
		mLayout4 = (RelativeLayout) headlayout.findViewById(R.id.publish_teacherphquy);
		mLayout5= (LinearLayout) headlayout.findViewById(R.id.mLayoutteamstudy);
		
		mLayoutSearchFriend = (LinearLayout) headlayout.findViewById(R.id.refreshcontainerstartfragmentMWPZAO);
		
		mSearchLayout = (RelativeLayout) headlayout.findViewById(R.id.modle_imgbtn_personial_search);
		// Must run after the header rows are found above, since it sets the shared click listener
		// on each of them.
		bindListener();// 绑定Item点击事件
		CircleImageView avatar = (CircleImageView) mLayout1.findViewById(R.id.iv_servicenumber_pic);
		// The badge is attached to the avatar of the first header row, at its top right.
		mBadgeview = new BadgeView(getActivity());
		mBadgeview.setTextSize(9);
		mBadgeview.setTargetView(avatar);
		mBadgeview.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
		
		// Starts empty, so the adapter built in initData shows nothing until a load replaces this
		// list.
		personlists = new ArrayList<PersonListItemBean>();
	}

	private void initData()
	{
		// The header is added before setAdapter, which older ListView versions require.
		mExListView.addHeaderView(mHeadLayout);
		mExplistAdapter = new PinyinAdapter(getActivity(), personlists);
		mExListView.setAdapter(mExplistAdapter);
		
		//添加事件
		mImgBtnAddFriend.setOnClickListener(mListener);
		
		int count = mExplistAdapter.getGroupCount();
		// Groups are expanded one by one because an ExpandableListView starts with every group
		// collapsed; the same loop follows every later data change.
		for (int i = 0; i < count; i++)
		{
			mExListView.expandGroup(i);
		}
		
		
		
		// Opens the friend detail screen, passing the tapped child's id as the "user_id" extra.
		// Returning false leaves the click unconsumed.
		mExListView.setOnChildClickListener(new OnChildClickListener()
		{
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
			{
				
				Intent intent = new Intent(getActivity(), FriendDetailActivity.class);// 此处把好友的id传递到好友详情页面显示
				intent.putExtra("user_id",mExplistAdapter.getChild(groupPosition, childPosition).getId());
				startActivity(intent);
				return false;
			}
		});
		// The popup view and its text are inflated once per listener; the PopupWindow itself
		// exists only while a touch is in progress.
		mAssortView.setOnTouchAssortListener(new OnTouchAssortListener()
		{
			/** 用来排序的对话框 */
			PopupWindow popupWindow;
			View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog, null);
			TextView text = (TextView) layoutView.findViewById(R.id.dialog_text);

			@Override
			public void onTouchAssortListener(String str)
			{
				int id=0;
				// "?" first jumps the list to group -1; the key lookup below can still move it to
				// a real group.
				if (str.equals("?")) {
					mExListView.setSelectedGroup(-1);
				}
				
				/**
				 * 如果选中的有项目将listview的头指向这个项目
				 */
                 id = mExplistAdapter.getAssort().getHashList().indexOfKey(str);
				// A result of -1 means the letter has no group, so the list position is left as it
				// is.
				if (id!=-1) {
					
					//将listview的头指向选中的项目
					mExListView.setSelectedGroup(id);
				}

				/**
				 * popu根据中点为基准居中
				 */
				if (popupWindow != null) {
					text.setText(str);
				} else {
					// First touch of a gesture creates a 180 by 180 popup centred on the window;
					// later touches only change its text until onTouchAssortUP.
					popupWindow = new PopupWindow(layoutView, 180, 180, false);
					// PopupWindow在窗口正中央显示
					popupWindow.showAtLocation(
							getActivity().getWindow().getDecorView(), Gravity.CENTER,
							0, 0);

				}
				
				text.setText(str);

			
			}

			@Override
			public void onTouchAssortUP() {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				// Cleared even when already null, so the next touch always creates a fresh popup.
				popupWindow = null;
			}
		});

	}

	// 更新董新添加或者收到的新的好友申请数量
	private void setNewFriendNumber(int number)
	{
		Log.i("app1", "执行了方法" + number);
		// Zero or below hides the badge. Either way, the same number is passed to MainActivity, so
		// its own badge follows this one.
		if (number <= 0)
		{
			Log.i("app1", "执行了方法number<=0-->" + number);
			mBadgeview.setVisibility(View.GONE);
			MainActivity.getInstanceActivity().setBadgeViewNewFriendCount(number);
		} else
		{
			Log.i("app1", "执行了方法number>0-->" + number);
			mBadgeview.setVisibility(View.VISIBLE);
			mBadgeview.setBadgeCount(number);
			MainActivity.getInstanceActivity().setBadgeViewNewFriendCount(number);
		}
	}

	/**
	 * 添加新的申请对象
	 */
	public void addNewNumber(int newfrindnumber)
	{
		Log.i("app1", "1" + newfrindnumber);

		// An argument of zero clears the total. Any other value is added after a negative total is
		// treated as zero: 2 plus 3 gives 5; 2 plus -5 gives -3 and hides the badge; a later 1
		// then gives 1, not -2.
		if (newfrindnumber == 0)
		{
			Log.i("app1", "2" + newfrindnumber);
			mNewfriendnumber = 0;
		} else
		{
			if (mNewfriendnumber < 0)
			{
				Log.i("app1", "3" + newfrindnumber);
				mNewfriendnumber = 0;
			}
			mNewfriendnumber = mNewfriendnumber + newfrindnumber;
		}
		setNewFriendNumber(mNewfriendnumber);
	}

	/**
	 * 监听
	 */
	public void bindListener()
	{
		mLayout1.setOnClickListener(mListener);// 新的好友
		mLayout2.setOnClickListener(mListener);// 群聊
		mLayout3.setOnClickListener(mListener);// 切磋学问列表
		mLayout4.setOnClickListener(mListener);
		mLayout5.setOnClickListener(mListener);//团队学习列表
		mSearchLayout.setOnClickListener(mListener);//好友列表搜索
		mLayoutSearchFriend.setOnClickListener(mListener);// 打开搜索同学界面
	}

	/**
	 * 检查好友列表的数据
	 */
	public void checkFriendlistData()
	{

		// 判断baseInfoOfUserBean是否为空
		if (BaseApplication.baseInfoOfUserBean == null)
		{
			// Reloads the current user from the local database by logged-in phone when it is not
			// yet cached; if that also fails, a full network fetch replaces the incremental check.
			PersonInfoDao personDao = new PersonInfoDao(getActivity());
			BaseApplication.baseInfoOfUserBean = personDao
					.getQueryPersonInfos(BaseApplication.getLoginedPhone(getActivity()));//通过电话号码获取到个人信息类
			if (BaseApplication.baseInfoOfUserBean == null) // 本地没有那么从网络获取
			{
				// 从网络加载好友列表
				getFriendDataByNet();
				return;
			}
		}
		
		FriendDao friendDao = new FriendDao(getActivity());
		// The stored time for this user's friend list is sent so the server can reply only with
		// changes since then.
		String saverecentlyTimeOfFriendlist = friendDao.queryStringrecentlyTime(BaseApplication.baseInfoOfUserBean.getId());
		FriendListsManager.getInstanceFriendinfomanager().checkNewFriendListByNet(getActivity(), saverecentlyTimeOfFriendlist, new IcheckFriendCallback()
		{
			@Override
			public void onError(String s)
			{
//				代表最新数据从网络获取不到
				if(s.equals("2"))
				{
					FriendDao friendDao = new FriendDao(getActivity());
					ArrayList<PersonListItemBean> friendLists=friendDao.queryFriendAll(BaseApplication.baseInfoOfUserBean.getId());
					if(friendLists!=null)
					{
						personlists=friendLists;
						mExplistAdapter.ChangeList(personlists);
						int count = mExplistAdapter.getGroupCount();
						for (int i = 0; i < count; i++)
						{
							mExListView.expandGroup(i);
						}
					}
				}
				
			}

			@Override
			public void onSuccess(CheckPersonResultBean checkPersonResultBean)
			{
				FriendDao friendDao = new FriendDao(getActivity());
				
				if(checkPersonResultBean.getNew_friend()!=null)
				{
					// New friends are first written to the database, and the displayed list is
					// reread from it only when addFriend returns true, so the list always mirrors
					// stored rows.
					boolean isupdate=friendDao.addFriend(checkPersonResultBean.getNew_friend(),BaseApplication.baseInfoOfUserBean.getId());
					if(isupdate)
					{
						ArrayList<PersonListItemBean> friendListbean=friendDao.queryFriendAll(BaseApplication.baseInfoOfUserBean.getId());
						if(friendListbean!=null)
						{
							personlists=friendListbean;
							mExplistAdapter.ChangeList(personlists);
							int count = mExplistAdapter.getGroupCount();
							for (int i = 0; i < count; i++)
							{
								mExListView.expandGroup(i);
							}
							// 更新最近联系人列表
							MainFragmentTwo.getInstanceMessageShowFragment().loadRecentContent();
						}
						
					}
				}
				
			}
		});
		
	}

	// http访问好友的数据
	public void getFriendDataByNet()
	{
		Log.i("hehe", "getFriendDataByNet从网络上获取的数据-2");
		// Passes this fragment instance to FriendListsManager along with the activity.
		FriendListsManager.getInstanceFriendinfomanager().GetFriendListName(getActivity(),this);
	}

	// 加载数据
	public void getFriendlist() 
	{
		
		PersonInfoDao personDao = new PersonInfoDao(getActivity());
		String phonestring =BaseApplication.getLoginedPhone(getActivity());
		
		// A missing phone number, a missing stored user or a null stored friend list each fall
		// back to getFriendDataByNet.
		if(phonestring==null)  //本地没有手机号码信息那么就更新从网络获取
		{
			// 从网络加载好友列表
			getFriendDataByNet();
			return;
		}else{
			
			// Also refreshes the shared BaseApplication user bean, which checkFriendlistData and
			// the DAO queries below depend on.
			BaseApplication.baseInfoOfUserBean = personDao.getQueryPersonInfos(BaseApplication.getLoginedPhone(getActivity()));//通过电话号码获取到个人信息类
			if (BaseApplication.baseInfoOfUserBean == null) // 本地没有那么从网络获取
			{
				// 从网络加载好友列表
				getFriendDataByNet();
			}else{
				
				// When local friends exist they are shown at once, then checkFriendlistData asks
				// the server for changes; the user bean is already set, so that method skips its
				// own lookup.
				FriendDao friendDao = new FriendDao(getActivity());
				personlists=friendDao.queryFriendAll(BaseApplication.baseInfoOfUserBean.getId());
				if(personlists!=null)
				{
					mExplistAdapter.ChangeList(personlists);
					int count = mExplistAdapter.getGroupCount();
					for (int i = 0; i < count; i++)
					{
						mExListView.expandGroup(i);
					}
					// 更新最近联系人列表
					MainFragmentTwo.getInstanceMessageShowFragment().loadRecentContent();
					
					
					//数据有反正再去检测最新数据如果有最新数据那么就更新到数据库  ,更新的过程如果成功要重新获取到数据更新本地的列表数据
					checkFriendlistData();
					return ;
				}else{
					
					// 从网络加载好友列表
					getFriendDataByNet();
				}
				
			}
			return ;
		}
	}

	/**
	 * 更新并刷新adapter与通知主界面更新数据
	 */
	public void getpersonINfoDataAndnotify(ArrayList<PersonListItemBean> personlistsnew)
	{

		// Replaces the shown list with the given one, re-expands every group and refreshes
		// MainFragmentTwo's recent contacts, the same steps taken after a local load.
		personlists = personlistsnew;
		mExplistAdapter.ChangeList(personlists);
		int count = mExplistAdapter.getGroupCount();
		for (int i = 0; i < count; i++)
		{
			mExListView.expandGroup(i);
		}
		// 更新最近联系人列表
		MainFragmentTwo.getInstanceMessageShowFragment().loadRecentContent();
	}

	public List<PersonListItemBean> getPersonLlists()
	{
		// Returns the current list object itself, which a later load replaces rather than changes.
		return personlists;
	}

	// 底部刷新好友列表事件监听
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);

		// Covers the fragment being shown by a show or hide call, which does not trigger onResume;
		// both paths consume mRefreshlistflag.
		if (!hidden)
		{// fragment显示时调用
			Log.i("app", "好友显示页面====2");
			if (mRefreshlistflag == true)
			{// 有新消息
				// 从网络加载好友列表
				getFriendDataByNet();
				mRefreshlistflag = false;
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Same reload as onHiddenChanged, for when the fragment resumes without being hidden
		// first.
		if (mRefreshlistflag)
		{
			// 从网络加载好友列表
			getFriendDataByNet();
			mRefreshlistflag = false;
		}
	}

	// 点击事件
	private View.OnClickListener mListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			// A single listener serves the add button and every header row, so it branches on the
			// clicked view's id.
			switch (view.getId())
			{
			case R.id.refreshcontainerstartfragment2lydGBfq:
				// The new-request list and the add-friend screen open only if judgeIDAutheninfo
				// returns true; the group and search screens open without any check.
				JudgeUserAuthenticationInfo judgeautu = new JudgeUserAuthenticationInfo(MainFragmentFour.this.getActivity());
				boolean autu = judgeautu.judgeIDAutheninfo();// 判断是不是验证信息
				if (autu)
				{
					Intent lintent = new Intent(MainFragmentFour.this.getActivity(), NewFriendListsActivity.class);
					startActivity(lintent);
				}
				break;
			case R.id.bt_add_friend:
				JudgeUserAuthenticationInfo judgeautu2 = new JudgeUserAuthenticationInfo(MainFragmentFour.this.getActivity());
				boolean autu2 = judgeautu2.judgeIDAutheninfo();// 判断是不是验证信息
				if (autu2)
				{
					Intent intent = new Intent(MainFragmentFour.this.getActivity(), SeachFriendActivity.class);
					startActivity(intent);
				}

				break;
			case R.id.im_friends_groupj7fqlkffl:// 打开群聊界面
				Intent intent = new Intent(MainFragmentFour.this.getActivity(), GroupListViewActivity.class);
				startActivity(intent);
				break;
			case R.id.modle_imgbtn_personial_search://好友搜索界面
				Intent listsearchintent = new Intent(MainFragmentFour.this.getActivity(), FriendListSearchActivity.class);
				startActivity(listsearchintent);			
				break;
				
			case R.id.fragment_four_find_teacher:// 跳转到切磋学问界面
				JudgeUserAuthenticationInfo judgeautu3 = new JudgeUserAuthenticationInfo(MainFragmentFour.this.getActivity());
				// The three study screens are gated by judgeSDAutheninfo instead; the two list
				// screens get different "teachtype" extras, "41" here and "47" below.
				boolean autu3 = judgeautu3.judgeSDAutheninfo();// 判断是不是认证老师
				if (autu3)
				{
					Intent paylisttintent = new Intent(getActivity(), TeachRencentLyActivity.class);
					paylisttintent.putExtra("teachtype", "41");
					getActivity().startActivity(paylisttintent);
				}
				break;
				
			case R.id.refreshcontainerstartfragmentMWPZAO:// 跳转到发现同学
				JudgeUserAuthenticationInfo judgeautuspaykj = new JudgeUserAuthenticationInfo(MainFragmentFour.this.getActivity());
				boolean autuspayjk = judgeautuspaykj.judgeSDAutheninfo();// 判断是不是认证老师
				if (autuspayjk)
				{
					Intent teachIntent = new Intent (MainFragmentFour.this.getActivity(), FindNewClassmate.class);
					startActivity(teachIntent);
				}
				break;
				
			case R.id.mLayoutteamstudy :// 跳转到团队学习
				JudgeUserAuthenticationInfo judgeautuspaykj2 = new JudgeUserAuthenticationInfo(MainFragmentFour.this.getActivity());
				boolean autuspayjk2 = judgeautuspaykj2.judgeSDAutheninfo();// 判断是不是认证老师
				if (autuspayjk2)
				{
					Intent teamintent = new Intent(getActivity(), TeachRencentlyTeamActivity.class);
					teamintent.putExtra("teachtype", "47");
					getActivity().startActivity(teamintent);
				}
				break;
			default:
				break;
			}
		}
	};

	private AdapterView.OnItemLongClickListener mlistitemlongclistener = new AdapterView.OnItemLongClickListener()
	{
		@Override
		public boolean onItemLongClick(AdapterView<?> adapterView, View view, int arg2, long arg3)
		{
			// Returning false leaves a long press unconsumed.
			return false;
		}

	};


	/**
	 * Runs the HTTP request off the main thread and hands the result code to the UI thread; a code
	 * of 0 means success, any other value an error.
	 */
	private class contactsLoadTask implements Runnable {
        /** 0:ok   其他:error */
        @Override
        public void run() {
            // The message buffer is static and passed to the request; its contents are shown in
            // the error toast.
            int ret = HttpProcessor.doRequestGetFriend(BaseApplication.getInstance().getUserName(), mStrRetMsg);
            // The UI update is posted only if the fragment is still attached; otherwise the result
            // is dropped.
            if(getActivity()!=null){
            	getActivity().runOnUiThread(new ContactsUiUpdater(ret));
            }
        }
        
        private class ContactsUiUpdater implements Runnable{
            private final int resultCode;
            ContactsUiUpdater (int ret) {
                resultCode = ret;
            }

			@Override
			public void run() {
				// On success the contacts are reloaded and the adapter is told its data changed;
				// on failure a toast shows the code and the buffer's text.
				if (resultCode == 0) {
					loadContactsContent();
					mExplistAdapter.notifyDataSetChanged();
				}
				else {
					Toast.makeText(getActivity().getBaseContext(), "获取好友列表:"+resultCode+":"+mStrRetMsg, Toast.LENGTH_SHORT).show();
				}
			}

        	
        }
    }

    /**
     * Static, so one buffer is shared by every instance and every request.
     */
    static StringBuilder mStrRetMsg = new StringBuilder();
    /**
     * Starts contactsLoadTask on its own thread, because the HTTP request must not run on the main
     * thread.
     */
    private void getContactsFromServer(){
        //Http请求需要在非主线程中处理,这里创建一个线程
    	new Thread(new contactsLoadTask()).start();
    }
    
    
    public void loadContactsContent() {
    	Log.i("app","好友显示页面====1");
    	contactList.clear();
        // Copies the contact map's values into contactList, in the map's own iteration order, then
        // re-expands every list group.
        Map<String, UserInfo> users = UserInfoManagerNew.getInstance().getContactsList();
        if (users != null) {
            for (Map.Entry<String,UserInfo> entry : users.entrySet()) {
                contactList.add(entry.getValue());
                Log.d("app", "user id:" + entry.getValue().getName());
            }
            int count = mExplistAdapter.getGroupCount();
            for (int i = 0; i < count; i++)
            {
                mExListView.expandGroup(i);
            }

            Log.d("app", "contact refresh");
           
        }else{
        	Log.i("app", "好友显示页面----好友列表为空");
        }
        
        // A null map leaves contactList empty, because it was cleared above, and logs an error
        // under this class's tag.
        if (users == null) {
            Log.e(TAG, "users null!");
        }
    }


}
