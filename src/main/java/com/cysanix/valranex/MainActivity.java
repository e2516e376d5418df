/*
 * Runs the app's main screen. Four embedded fragments are shown one at a time, driven by a footer
 * of five tab layouts; the third tab opens a separate statement screen instead of switching
 * fragments. onCreate binds the views, registers receivers and IM listeners, and then requests the
 * user's authentication status from the server. That response drives the InfoPopwindow reminder
 * through showApproveWindow. The screen also keeps the offline banner and three unread badges up
 * to date, and runs the album/camera flow into PutPersonWordActivity. Incoming IM custom messages
 * are screened for friend deletions. Shared state lives in static BaseApplication beans and in the
 * static mMainactivity reference.
 */
package com.cysanix.valranex;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;
import com.valranex.imtengxunyun.TLSHelper;
import com.valranex.imtengxunyun.c2c.UserInfoManagerNew;
import com.cysanix.valranex.activity.FriendsStatementActivity;
import com.cysanix.valranex.activity.LoginActivity;
import com.cysanix.valranex.activity.PutPersonWordActivity;
import com.cysanix.valranex.activity.photo.AlbumActivity_1;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.BaseInfoOfUserBean;
import com.cysanix.valranex.bean.UserAuthenticationBean;
import com.cysanix.valranex.common.CacheFile;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.common.MD5Tool;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.custompopwindow.InfoPopwindow;
import com.cysanix.valranex.customview.LoginOntherHintDialog;
import com.cysanix.valranex.customview.otherview.BadgeView;
import com.cysanix.valranex.db.FriendDao;
import com.cysanix.valranex.db.PersonInfoDao;
import com.cysanix.valranex.fragment.mainactivity.MainFragmentFour;
import com.cysanix.valranex.help.utils.JudgeUserAuthenticationInfo;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.cysanix.valranex.notification.AddFriendNotificaTionManager;
import com.cysanix.valranex.photo.util.FileUtils;
import com.cysanix.valranex.photo.util.ImageItem;
import com.cysanix.valranex.photo.util.PictureList;
import com.cysanix.valranex.photo.util.Res;
import com.cysanix.valranex.receiver.CloseActivityBroadcastReceiver;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMUser;
import com.tencent.TIMUserStatusListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {


    private RadioGroup mRgoup;
	private ImageButton mTopMenuBtn;
	private ImageView mRbtn1;
	private ImageView mRbtn2;
	private ImageView mRbtn3;
	private ImageView mRbtn4;
	private ImageView mRbtn5;
	private LinearLayout mRbLayout1;
	private LinearLayout mRbLayout2;
	private LinearLayout mRbLayout3;
	private LinearLayout mRbLayout4;
	private LinearLayout mRbLayout5;
	RelativeLayout mToptitle;
	private TextView main_university_name;
	/**
	 * Set in onCreate and returned by getInstanceActivity; it stays null until the first onCreate
	 * has run.
	 */
	private static MainActivity mMainactivity;
	/**
	 * Unread badge attached to the second tab image (mRbtn2); changed through setBadgeViewCount,
	 * setBadgeViewCountAdd and setBadgeViewCountPush.
	 */
	private BadgeView mBadgeView;
	private TextView mTv1;
	private TextView mTv2;
	private TextView mTv4;
	private TextView mTv5;
	// 手机内部存储器访问相机start
	private static final int START_PHOTO = 123;// 打开相册的requestcode，随便怎么写，只要不跟拍照时的requestcode一样就行。
	private static final int OPEN_CAMERA = 133;// 打开相机的requestcode，同上
	private ImageButton mTopSetBtn;
	private RelativeLayout mTopreLayout;
	/**
	 * Registered in initView for the "com.tengsen.activity.holder" action and unregistered in
	 * onDestroy; on receipt it finishes this activity.
	 */
	private CloseActivityBroadcastReceiver mcloseactivityreceiver;
	/**
	 * Badge on the fourth tab image (mRbtn4), driven by setBadgeViewNewFriendCount.
	 */
	private BadgeView mBadgeNewFriendsView;
	private BadgeView mBadgeCommentPush; // push推送
	/**
	 * Assigned in onCreate so that onResume can clear every notification this app has posted.
	 */
	private NotificationManager mManagernoti;

	// 即时通信服务的账号配置（占位值，需替换为实际配置）
	private static final int IM_ACCOUNT_TYPE = 0;
	private static final int IM_SDK_APP_ID = 0;
	private static final String IM_IDENTIFIER = "86-10000000000";

	/**
	 * Gives other classes access to the current main screen; callers must allow for null before
	 * the activity has been created.
	 */
	public  static MainActivity getInstanceActivity(){
		return mMainactivity;
	}
	
	/**
	 * Assigned only in checkNet; netReceive reads it, so the receiver must not be registered
	 * before checkNet runs.
	 */
	private ConnectivityManager cm;
	/**
	 * Offline banner, shown whenever there is no connected network; tapping it opens the Wi-Fi
	 * settings.
	 */
	View netLayout;

	/**
	 * Re-evaluates connectivity on each connectivity change with the same test checkNet uses, so
	 * the banner tracks the network while the screen is alive.
	 */
	private BroadcastReceiver netReceive = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					NetworkInfo info = cm.getActiveNetworkInfo();
					// The network must be non-null, available and connected to count as online;
					// any failed test shows the banner.
					if (info != null && info.isAvailable() && info.isConnected()) {
						netLayout.setVisibility(View.GONE);
					} else {
						netLayout.setVisibility(View.VISIBLE);
					}
			}
		}
	};

	/**
	 * 初始化对象
	 */
	private void initMainData() {
		// Fragments must be looked up before showpostion uses them, and listeners are bound only
		// after initView has found the views. The first tab's fragment (position 1) and highlight
		// (index 0) are selected so the screen opens on the first tab.
		initFragment();
		showpostion(1);
		bindViewListener();
		seleteButtom(0);
		// Starts the asynchronous authentication query; its response may later pop up the reminder
		// window through showApproveWindow.
		getUserAuthentication();
		// The cached profile may still be absent at this point, in which case the university title
		// keeps its layout default.
		if (BaseApplication.baseInfoOfUserBean != null) {
			if (BaseApplication.baseInfoOfUserBean.getUniversity() != null) {
				main_university_name.setText(BaseApplication.baseInfoOfUserBean.getUniversity());
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Every view used later by bindViewListener, seleteButtom and the badge setters is looked
		// up here, so initView must run before initMainData.
		netLayout = findViewById(R.id.net_layout);
		netLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the user straight to the system Wi-Fi settings from the offline banner.
				Intent intent= new Intent(Settings.ACTION_WIFI_SETTINGS);
				startActivity(intent);
			}
		});

		mcloseactivityreceiver = new CloseActivityBroadcastReceiver(new CloseActivityBroadcastReceiver.ICloseActivity() {
			@Override
			public void closeMethod() {
				// The close request is posted to the UI thread before the activity finishes,
				// whichever thread delivers the callback.
				runOnUiThread(new Runnable() {
					public void run() {
						finish();
					}
				});

			}
		});
		IntentFilter intentFilter = new IntentFilter();
		// Any component that broadcasts this action closes the main screen; the receiver is
		// removed again in onDestroy.
		intentFilter.addAction("com.tengsen.activity.holder");
		registerReceiver(mcloseactivityreceiver,intentFilter);
		// 当前页面图片
		mRbtn1 = (ImageView) findViewById(R.id.radio_image1);
		mRbtn2 = (ImageView) findViewById(R.id.radio_image2);
		mRbtn3 = (ImageView) findViewById(R.id.radio_image3);
		mRbtn4 = (ImageView) findViewById(R.id.radio_image4);
		mRbtn5 = (ImageView) findViewById(R.id.radio_image5);
		mTv1 = (TextView) findViewById(R.id.radio_tv1);
		mTv2 = (TextView) findViewById(R.id.radio_tv2);
		mTv4 = (TextView) findViewById(R.id.radio_tv4);
		mTv5 = (TextView) findViewById(R.id.radio_tv5);
		mRbLayout1 = (LinearLayout) findViewById(R.id.radio_layout1);
		mRbLayout2 = (LinearLayout) findViewById(R.id.radio_layout2);
		mRbLayout3 = (LinearLayout) findViewById(R.id.radio_layout3);
		mRbLayout4 = (LinearLayout) findViewById(R.id.radio_layout4);
		mRbLayout5 = (LinearLayout) findViewById(R.id.radio_layout5);
		main_university_name = (TextView) findViewById(R.id.main_university_name);
		mTopreLayout = (RelativeLayout) findViewById(R.id.topreLayout);
		mTopMenuBtn = (ImageButton) findViewById(R.id.top_menu_post_btn);
		mToptitle = (RelativeLayout) findViewById(R.id.topTitle);
		mTopSetBtn = (ImageButton) findViewById(R.id.top_menu_set_btn);

		// 朋友圈总的未读信息显示
		mBadgeView = new BadgeView(this);
		// Each of the three badges gets the same size, top-right gravity and right margin of 8,
		// attached to a different tab icon.
		mBadgeView.setTextSize(10);
		mBadgeView.setTargetView(mRbtn2);
		mBadgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
		mBadgeView.setBadgeMargin(0,0,8,0);

		//好友栏未读信息显示
		mBadgeNewFriendsView = new BadgeView(this);
		mBadgeNewFriendsView.setTextSize(10);
		mBadgeNewFriendsView.setTargetView(mRbtn4);
		mBadgeNewFriendsView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
		mBadgeNewFriendsView.setBadgeMargin(0,0,8,0);

        //Push推送
		mBadgeCommentPush = new BadgeView(this);
		mBadgeCommentPush.setTextSize(10);
		mBadgeCommentPush.setTargetView(mRbtn3);
		mBadgeCommentPush.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
		mBadgeCommentPush.setBadgeMargin(0,0,8,0);

		// Starts the second-tab badge hidden with a count of 0 until unread data arrives.
		setBadgeViewCount(0); //默认隐藏未读数
	}

	private void registerBroadcast() {
		// 注册网络变化的广播接收器
		IntentFilter filter = new IntentFilter();
		// This is the string value of ConnectivityManager.CONNECTIVITY_ACTION, which netReceive
		// compares against.
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		registerReceiver(netReceive, filter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		PushManager.isPushEnabled(this.getApplicationContext());
		PushManager.isConnected(this.getApplicationContext());
		// Kept so that onResume can cancel all pending notifications each time the screen returns.
		mManagernoti = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		// Published before the listeners and views are set up, so getInstanceActivity returns this
		// instance from then on.
		mMainactivity = this;
		SetMessageListener();//设置消息接收监听，主要是加好友，设置群等
		// Must be set before initView and initMainData, because initFragment and showpostion read
		// mFmanager.
		mFmanager = this.getSupportFragmentManager();
		// initView must precede initMainData, which binds listeners to and writes text into the
		// views found here.
		initView();
		initMainData();
		// checkNet assigns cm first, and only then is netReceive registered, because that receiver
		// reads cm.
		checkNet();
		registerBroadcast();
		// Sets the comment badge from the local cache before any push arrives.
		showNewcommentPush(); //首次进入根据本地的进行判断是否有未读信息
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 即时通信未连接时重新初始化并登录
		if (!BaseApplication.getInstance().getSdkHelper().isOnconnected()) {
			// The IM SDK is re-initialised and logged in again with the cached signature and user
			// id whenever the helper reports no connection. Both callbacks are empty, so a failed
			// login gives no feedback here.
			BaseApplication.getInstance().initImsdk();
			BaseApplication.getInstance().getSdkHelper().LoginToIMServer(
					BaseApplication.getCacheUserSig(BaseApplication.getApplication()),
					BaseApplication.getUserId(BaseApplication.getApplication()), new TIMCallBack() {
						@Override
						public void onError(int code, String message) {
						}

						@Override
						public void onSuccess() {
						}
					});
		}
		// Coming back to this screen clears all notifications the app has shown.
		if (mManagernoti != null) {
			mManagernoti.cancelAll();
		}
		try {
			// When the reminder window is already up, the authentication status is fetched again
			// so the window reflects any change made on another screen.
			if (InfoPopwindow.isShowingd()) {
				getUserAuthentication();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the IM listener and both receivers that were registered in onCreate and
		// initView.
		TIMManager.getInstance().removeMessageListener(msgaddfriendListener);
		unregisterReceiver(netReceive);
		unregisterReceiver(mcloseactivityreceiver);
		super.onDestroy();
	}

	// 判断网络是否链接
	private void checkNet() {
		// Sets the initial banner state with the same connectivity test netReceive uses later.
		cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();

		if (info != null && info.isAvailable() && info.isConnected()) {
			netLayout.setVisibility(View.GONE);
		} else {
			netLayout.setVisibility(View.VISIBLE);
		}
	}

	FragmentManager mFmanager;
	/**
	 * Fragments declared in the layout; positions 1 to 4 of showpostion map to fragment1,
	 * fragment2, fragment4 and fragment5 in that order.
	 */
	public Fragment fragment1, fragment2, fragment4, fragment5;

	// 初始化所有的Fragment
	private void initFragment() {

		// The fragments come from the layout, so these lookups depend on R.layout.activity_main
		// being set first.
		fragment1 = mFmanager.findFragmentById(R.id.fragment_1);
		fragment2 = mFmanager.findFragmentById(R.id.fragment_2);
		fragment4 = mFmanager.findFragmentById(R.id.fragment_4);
		fragment5 = mFmanager.findFragmentById(R.id.fragment_5);
	}

	public RelativeLayout getTopRelativeLayout() {
		return mTopreLayout;
	}

	// 隐藏所有的Fragment
	public void hiddenall(FragmentTransaction transaction) {
		// Each fragment that exists is hidden so that showpostion can then show exactly one.
		if (fragment1 != null) {
			transaction.hide(fragment1);
		}
		if (fragment2 != null) {
			transaction.hide(fragment2);
		}
		if (fragment4 != null) {
			transaction.hide(fragment4);
		}
		if (fragment5 != null) {
			transaction.hide(fragment5);
		}
	}

	/**
	 * 显示指定的fragment
	 *
	 * @param position 要显的fragment的下标
	 */
	public void showpostion(int position) {
		// Hides all fragments and shows only the requested one in a single transaction. For
		// example, position 3 hides all four fragments and shows fragment4. Any position outside 1
		// to 4 leaves every fragment hidden.
		FragmentTransaction beginTransaction = mFmanager.beginTransaction();
		hiddenall(beginTransaction);
		switch (position) {
			case 1:
				if (fragment1 != null) {
					beginTransaction.show(fragment1);
				}
				break;
			case 2:
				if (fragment1 != null) {
					beginTransaction.show(fragment2);
				}
				break;
			case 3:
				if (fragment1 != null) {
					beginTransaction.show(fragment4);
				}
				break;
			case 4:
				if (fragment1 != null) {
					beginTransaction.show(fragment5);
				}
				break;
			default:
				break;
		}
		// The hide and show steps only take effect once this commit runs.
		beginTransaction.commit();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			try {
				// Only a "type" extra equal to "approveschoolactivity" switches the reminder to
				// the pending state. When the extra is missing, getStringExtra returns null and
				// the equals call throws; the catch absorbs that, so such intents change nothing.
				String type = intent.getStringExtra("type");
				if (type.equals("approveschoolactivity")) {  //认证状态变更时更新弹窗
					setPopwindowtoDs();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 将认证提示弹窗修改为待审核状态
	 */
	public void setPopwindowtoDs() {
		// Sets the reminder window to the same pending text and type "0" that showApproveWindow
		// uses when a review is in progress; any exception from the static window helpers is
		// swallowed.
		try {
			InfoPopwindow.setTv1Text("待审核");
			InfoPopwindow.setTv2Text("我们将及时为你审核！ 如有疑惑，请联系我们：12300000000");
			InfoPopwindow.setTypes("0");
		} catch (Exception e) {
		}
	}

	/**
	 * 绑定状态改变监听事件
	 */
	private void bindViewListener() {
		// All five tab layouts and the top menu button share a single listener, which dispatches
		// on the clicked view's id.
		mRbLayout1.setOnClickListener(listener);
		mRbLayout2.setOnClickListener(listener);
		mRbLayout3.setOnClickListener(listener);
		mRbLayout4.setOnClickListener(listener);
		mRbLayout5.setOnClickListener(listener);
		mTopMenuBtn.setOnClickListener(listener);
	}

	/**
	 * 页面不同布局切换的监听方法
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Tabs 1, 2, 4 and 5 call showpostion with 1 to 4 and seleteButtom with 0 to 3. For
			// example, radio_layout4 shows fragment4 and highlights index 2 (mRbtn4/mTv4). The
			// id_img, id_camera and id_cancelimg cases come from the post popup's buttons.
			switch (v.getId()) {
				case R.id.radio_layout1:
					showpostion(1);
					seleteButtom(0);
					break;
				case R.id.radio_layout2:
					showpostion(2);
					seleteButtom(1);
					break;
				case R.id.radio_layout3:
					try {
						// The third tab changes no fragment; it opens FriendsStatementActivity
						// only when judgeIDAutheninfo returns true.
						if (new JudgeUserAuthenticationInfo(MainActivity.this)
								.judgeIDAutheninfo()) {
							Intent intentin = new Intent(MainActivity.this,
									FriendsStatementActivity.class);
							// Request code 6 is handled in onActivityResult, which refreshes the
							// comment badge on RESULT_OK.
							startActivityForResult(intentin, 6);
						}
					} catch (Exception e) {

					}
					break;
				case R.id.radio_layout4:
					showpostion(3);
					seleteButtom(2);
					break;
				case R.id.radio_layout5:
					showpostion(4);
					seleteButtom(3);
					break;
				case R.id.id_img:
					try {
						// The popup is dismissed and set to null before leaving, so later back
						// presses and checks see no open window.
						if (mPwindow != null) {
							mPwindow.dismiss();
							mPwindow = null;
							clickFalg = false;
						}
						//打开相册
						Res.init(MainActivity.this);
						// The album result comes back under START_PHOTO and leads to
						// PutPersonWordActivity.
						Intent intent = new Intent(MainActivity.this, AlbumActivity_1.class);
						startActivityForResult(intent, START_PHOTO);
						overridePendingTransition(R.anim.activity_translate_in,R.anim.activity_translate_out);
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "亲，请重新选择照片哦*^_^*", Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.id_camera:
					try {
						if (mPwindow != null) {
							mPwindow.dismiss();
							mPwindow = null;
							clickFalg = false;
						}
						//相机打开
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera app is told to write the capture to take_photo.jpg in the
						// cache image directory; the result returns under OPEN_CAMERA.
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtilsJson.getCacheImagDir(),
								File.separator + "take_photo.jpg")));
						startActivityForResult(intent, OPEN_CAMERA);
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "亲，请重新启动相机哦*^_^*", Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.id_cancelimg:
					if (mPwindow != null) {
						mPwindow.dismiss();
						mPwindow = null;
						clickFalg = false;
					}
					break;
				default:
					break;
			}
		}
	};

	// 选中颜色的切换
	final void seleteButtom(int position) {
		// Marks one tab icon and its label as selected and clears the other three. Index 0 also
		// restores the top bar's "down" background and shows the title bar; indexes 1 to 3 clear
		// the background and hide it. The settings button stays hidden in every case, and any
		// other index changes nothing.
		switch (position) {
			case 0:
				mRbtn1.setSelected(true);
				mRbtn2.setSelected(false);
				mRbtn4.setSelected(false);
				mRbtn5.setSelected(false);
				mTv1.setSelected(true);
				mTv2.setSelected(false);
				mTv4.setSelected(false);
				mTv5.setSelected(false);
				mTopreLayout.setBackground(getResources().getDrawable(
						R.drawable.down));
				mToptitle.setVisibility(View.VISIBLE);
				mTopSetBtn.setVisibility(View.GONE);
				break;
			case 1:
				mRbtn1.setSelected(false);
				mRbtn2.setSelected(true);
				mRbtn4.setSelected(false);
				mRbtn5.setSelected(false);
				mTv1.setSelected(false);
				mTv2.setSelected(true);
				mTv4.setSelected(false);
				mTv5.setSelected(false);
				// Alpha is reset to fully opaque on the non-first tabs; the first tab's case
				// leaves alpha as it was.
				mTopreLayout.setAlpha(1);
				mTopreLayout.setBackgroundDrawable(null);
				mToptitle.setVisibility(View.GONE);
				mTopSetBtn.setVisibility(View.GONE);
				break;
			case 2:
				mRbtn1.setSelected(false);
				mRbtn2.setSelected(false);
				mRbtn4.setSelected(true);
				mRbtn5.setSelected(false);

				mTv1.setSelected(false);
				mTv2.setSelected(false);
				mTv4.setSelected(true);
				mTv5.setSelected(false);

				mTopreLayout.setAlpha(1);
				mTopreLayout.setBackgroundDrawable(null);
				mToptitle.setVisibility(View.GONE);
				mTopSetBtn.setVisibility(View.GONE);
				break;
			case 3:
				mRbtn1.setSelected(false);
				mRbtn2.setSelected(false);
				mRbtn4.setSelected(false);
				mRbtn5.setSelected(true);

				mTv1.setSelected(false);
				mTv2.setSelected(false);
				mTv4.setSelected(false);
				mTv5.setSelected(true);
				mTopreLayout.setAlpha(1);
				mTopreLayout.setBackgroundDrawable(null);
				mToptitle.setVisibility(View.GONE);
				mTopSetBtn.setVisibility(View.GONE);
				break;
		}

	}

	/**
	 * 实名认证提醒弹框
	 */
	final void showApproveWindow() {
		// Runs 100 ms later on a Handler tied to the calling thread's looper. It picks the first
		// matching state in this order: basic info "2", school card "2", ID card "2", school
		// rejected "4", ID rejected "4", either card "3", all three "1". For example, basic "1",
		// school "4" and ID "3" shows the school rejection with getStu_reason. Combinations not
		// listed leave the window unchanged.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// 基本信息没有填写
				if (BaseApplication.userAuthenticationInfo.getBasic_info()
						.equals("2")) {
					// When no window is alive it is created with the type code; otherwise only the
					// type is updated. Either way the texts below are then overwritten. Type "1"
					// is profile, "2" school, "3" identity and "0" pending.
					if (InfoPopwindow.isPopwindowAlive() == false) {
						// 未完善个人资料
						InfoPopwindow.showPopWindow(MainActivity.this,
								mToptitle, "1", MainActivity.this);
					} else {
						InfoPopwindow.setTypes("1");
					}
					InfoPopwindow.setTv1Text("个人资料未完善");
					InfoPopwindow.setTv2Text("请先填写个人资料并进行认证");

				} else if (BaseApplication.userAuthenticationInfo
						.getStu_card().equals("2")) {
					// 弹出来未提交校方信息
					if (InfoPopwindow.isPopwindowAlive() == false) {
						// 未提交提示
						InfoPopwindow.showPopWindow(MainActivity.this,
								mToptitle, "2", MainActivity.this);
					} else {
						InfoPopwindow.setTypes("2");
					}
					InfoPopwindow.setTv1Text("认证信息还没有提交");
					InfoPopwindow.setTv2Text("前去提交");
				} else if (BaseApplication.userAuthenticationInfo
						.getId_card().equals("2")) {
					// 弹出来未提交身份信息
					if (InfoPopwindow.isPopwindowAlive() == false) {
						// 未提交提示
						InfoPopwindow.showPopWindow(MainActivity.this,
								mToptitle, "3", MainActivity.this);
					} else {
						InfoPopwindow.setTypes("3");
					}
					InfoPopwindow.setTv1Text("认证信息还没有提交");
					InfoPopwindow.setTv2Text("前去提交");
				} else {
					// 身份或者学校信息未通过审核
					if (BaseApplication.userAuthenticationInfo
							.getStu_card().equals("4")) {
						// 弹出来说明原因
						if (InfoPopwindow.isPopwindowAlive() == false) {
							// A school rejection is checked before an ID rejection, so when both
							// cards have status "4" only the school reason is shown.
							InfoPopwindow.showPopWindow(MainActivity.this,
								mToptitle, "2", MainActivity.this);
						} else {
							InfoPopwindow.setTypes("2");
						}
						InfoPopwindow.setTv1Text("你的校方认证尚未通过");
						InfoPopwindow
								.setTv2Text("错误提示："
										+ BaseApplication.userAuthenticationInfo
										.getStu_reason());
					} else if (BaseApplication.userAuthenticationInfo
							.getId_card().equals("4")) {
						// 弹出来说明原因
						if (InfoPopwindow.isPopwindowAlive() == false) {
							InfoPopwindow.showPopWindow(MainActivity.this,
								mToptitle, "3", MainActivity.this);
						} else {
							InfoPopwindow.setTypes("3");
						}
						InfoPopwindow.setTv1Text("你的身份认证尚未通过");
						InfoPopwindow
								.setTv2Text("错误提示："
										+ BaseApplication.userAuthenticationInfo
										.getId_reason());
					} else if (BaseApplication.userAuthenticationInfo
							.getStu_card().equals("3")
							|| BaseApplication.userAuthenticationInfo
							.getId_card().equals("3")) {
						// 认证审核中
						if (InfoPopwindow.isPopwindowAlive() == false) {
							// Status "3" on either card is treated as under review, as long as
							// neither card was rejected.
							InfoPopwindow.showPopWindow(MainActivity.this,
									mToptitle, "0", MainActivity.this);
						} else {
							InfoPopwindow.setTypes("0");
						}
						InfoPopwindow.setTv1Text("待审核");
						InfoPopwindow
								.setTv2Text("我们将及时为你审核！ 如有疑惑，请联系我们：12300000000");
					} else if (BaseApplication.userAuthenticationInfo
							.getBasic_info().equals("1")
							&& BaseApplication.userAuthenticationInfo
							.getStu_card().equals("1")
							&& BaseApplication.userAuthenticationInfo
							.getId_card().equals("1")) {
						// 全部认证完成，关闭提示窗口
						if (InfoPopwindow.isPopwindowAlive()) {
							// Once all three checks are "1", the window is closed if it is still
							// showing.
							InfoPopwindow.dismissPopwindow();
						}
					}
				}
			}
		}, 100);
	}

	/**
	 * The post popup; it is null whenever no popup is open, and each dismissal path sets it back
	 * to null.
	 */
	PopupWindow mPwindow;
	View contentView;

	/**
	 * Reset to false in every path that dismisses mPwindow.
	 */
	private boolean clickFalg = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open post popup; with no popup open, it sends the task to the
			// background and opens the home screen instead of finishing.
			if (mPwindow != null && mPwindow.isShowing()) {
				mPwindow.dismiss();
				mPwindow = null;
				clickFalg = false;
			} else {
				moveTaskToBack(false);
				Intent intent= new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			// Returning true consumes the back key, so the default back handling does not run for
			// this key here.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onBackPressed() {

		// Same popup-first rule as onKeyDown; without a popup the default back behaviour applies.
		if (mPwindow != null && mPwindow.isShowing()) {
			mPwindow.dismiss();
			mPwindow = null;
			clickFalg = false;
		} else {
			super.onBackPressed();
		}

	}

	private void showPopupWindow() {
		// Inflates a full-screen popup centred over the third tab icon. Cancel, album, camera and
		// menu buttons go to the shared listener. The top button opens PutPersonWordActivity
		// directly and closes the popup.
		contentView = getLayoutInflater().inflate(R.layout.popwindow_post_bottom, null);
		// 内容，宽度，高度
		mPwindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mPwindow.showAtLocation(mRbtn3, Gravity.CENTER, 0, 0);
		ImageButton mCancelBtn = (ImageButton) contentView
				.findViewById(R.id.id_cancelimg);
		ImageButton mImageAlbumBtn = (ImageButton) contentView
				.findViewById(R.id.id_img);
		ImageButton mImageCameraBtn = (ImageButton) contentView
				.findViewById(R.id.id_camera);
		ImageButton mEcoImgBtn = (ImageButton) contentView
				.findViewById(R.id.id_echo);
		ImageButton mPopMenuBtn = (ImageButton) contentView
				.findViewById(R.id.id_popmenu);
		mCancelBtn.setOnClickListener(listener);
		mImageAlbumBtn.setOnClickListener(listener);
		mImageCameraBtn.setOnClickListener(listener);
		mPopMenuBtn.setOnClickListener(listener);

		ImageButton dissMissTop = (ImageButton) contentView
				.findViewById(R.id.id_popcancel);
		dissMissTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 正常提交进入界面
				Intent intent = new Intent(MainActivity.this,
						PutPersonWordActivity.class);
				startActivity(intent);
				if (mPwindow != null) {
					mPwindow.dismiss();
					mPwindow = null;
					clickFalg = false;
				}

			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Dispatches on the request code set by the listener and the album/camera flows. The
		// resultCode is checked only for the camera and statement results.
		switch (requestCode){
			case START_PHOTO:
				// After the album screen returns, the post editor is opened whatever the result
				// code is.
				try {
					Intent intents = new Intent(MainActivity.this,
							PutPersonWordActivity.class);
					startActivity(intents);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "亲，存储照片失败>_<", Toast.LENGTH_SHORT).show();
				}
				break;
			case OPEN_CAMERA:
				try {
					// A camera shot is kept only if fewer than 9 images are already selected and
					// the capture succeeded. For example, with 8 selected the shot becomes the
					// 9th; with 9 it is ignored.
					if (PictureList.tempSelectImage.size() < 9 && resultCode == RESULT_OK) {
						// The current time in milliseconds names the saved file, and the path
						// recorded below is cacheImagDir + separator + that name + ".JPEG".
						String fileName = String.valueOf(System.currentTimeMillis());
						try {
							FileUtils.saveBitmap(fileName);
							ImageItem takePhoto = new ImageItem();
							takePhoto.setImagePath(FileUtilsJson.getCacheImagDir() + File.separator
									+ fileName +".JPEG");
							// The image path is added to the shared selection list before
							// PutPersonWordActivity opens, so the editor can pick it up.
							PictureList.tempSelectImage.add(takePhoto);
							Intent intents = new Intent(MainActivity.this,
									PutPersonWordActivity.class);
							startActivity(intents);
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(), "亲我没把图片记住*^_^*", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "亲，存储照片失败>_<", Toast.LENGTH_SHORT).show();
				}
				break;
			case 6:
				// The statement screen reports RESULT_OK when the unread comment marker should be
				// recomputed from the local cache.
				if (resultCode == RESULT_OK){
					try {
						showNewcommentPush();//刷新评论未读标志
					} catch (Exception e){

					}
				}
				break;
			default:
				break;
		}
	}

	// 登录后在获取此人的用户信息
	/**
	 * 获取用户信息
	 */
	public void getUserInfos(){
		// Loads the profile from the local database keyed by the logged-in phone, and queries the
		// server only when no local row exists; without a logged-in phone it does nothing.
		String name = BaseApplication.getLoginedPhone(this);
		if (name == null) {
			return;
		}
		BaseApplication.baseInfoOfUserBean = new PersonInfoDao(this)
				.getQueryPersonInfos(name);
		if (BaseApplication.baseInfoOfUserBean == null) {
			Log.e("db","获取网络数据");
			getUserInfo();
		}
	}

	public void getUserInfo() {
		// The request carries the logged-in phone as "name" plus the cached token under
		// BaseApplication.VOLLY_TOKEN.
		Map<String,String> map = new HashMap<String, String>();
		map.put("name", BaseApplication.getLoginedPhone(this));
		map.put( BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(this));

		// The callback parses the reply and, on user_status "1", replaces the shared profile with
		// the "userInfo" object and saves it to the local database. Missing keys raise
		// JSONException, which is only printed.
		VolleyListenerInterface mListener = new VolleyListenerInterface(MainActivity.this,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
			@Override
			public void onSuccess(final String result) {
				Log.i("app", result);
				JSONObject jsonObject = null;
				String userstatus = null;
				try {
					jsonObject = new JSONObject(result);
					userstatus = jsonObject.getString("user_status");
					if (userstatus.equals("1")) {
						// 验证成功执行语句，返回的信息需要解析
						if (jsonObject.getString("userInfo") != null) {
							Gson gson = new Gson();
							BaseApplication.baseInfoOfUserBean = gson.fromJson(
									jsonObject.getString("userInfo"),
									BaseInfoOfUserBean.class);
							// 将用户信息存储到本地数据库
							if(BaseApplication.baseInfoOfUserBean != null ){
								Log.e("db",BaseApplication.baseInfoOfUserBean.getNickname());
								new PersonInfoDao(getApplicationContext()).addPersonInfo(BaseApplication.baseInfoOfUserBean);
							}

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(VolleyError volleyError) {

			}
		};
		// Posts to CampusConfig.URL_USER + "userInfo" and passes "userInfo" as the request's tag
		// argument.
		VolleyHttpRequest.requestPost(this,CampusConfig.URL_USER.concat("userInfo"),"userInfo",map,mListener);
	}


	/**
	 * Posts name and token to the getAuthentication endpoint. On user_status "1" the "auth_detail"
	 * object replaces BaseApplication.userAuthenticationInfo and showApproveWindow runs; any other
	 * status shows a failure toast.
	 */
	public void getUserAuthentication() {
		Map<String,String> map = new HashMap<String, String>();
		map.put("name", BaseApplication.getLoginedPhone(this));
		map.put( BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(this));

		VolleyListenerInterface mListener = new VolleyListenerInterface(MainActivity.this, VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
			@Override
			public void onSuccess(String response) {

				Log.i("app", "mainactivity用户认证信息---------------->>>>>" + response);
				JSONObject jsonObject = null;
				String userstatus = null;
				try {
					jsonObject = new JSONObject(response);
					userstatus = jsonObject.getString("user_status");
					if (userstatus.equals("1")) {
						// 验证成功执行语句，返回的信息需要解析
						if (jsonObject.getString("auth_detail") != null) {
							Gson gson = new Gson();
							// showApproveWindow reads this shared bean, so it has to be assigned
							// before that call.
							BaseApplication.userAuthenticationInfo = gson
									.fromJson(jsonObject
													.getString("auth_detail"),
											UserAuthenticationBean.class);
							// 认证提醒框出来
							showApproveWindow();
						}
					} else {
						Toast.makeText(getApplicationContext(), "获取用户认证信息失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(VolleyError volleyError) {
			}
		};
		// onResume calls this again while the reminder window is showing, which keeps the window
		// in step with server-side changes.
		VolleyHttpRequest.requestPost(MainActivity.this,CampusConfig.URL_USER.concat("getAuthentication"),"getAuthentication",map,mListener);

	}

	/**
	 * 根据本地缓存的评论推送记录显示未读数
	 */
	public void showNewcommentPush() {
		// The cache file is named by the MD5 of the user id plus ".log" in the comments-push cache
		// directory. Without a loaded profile, or without that file, the badge is set to 0.
		String userKey = null;
		if (BaseApplication.baseInfoOfUserBean != null) {
			userKey = MD5Tool.md5(BaseApplication.baseInfoOfUserBean.getId());
		}
		if (userKey == null) {
			setBadgeCommentNumberbd(0);
		} else if (!new File(FileUtilsJson.getChacheCommentsPush(), userKey + ".log").exists()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setBadgeCommentNumberbd(0);
				}
			});
		} else {
			// The file is read on the calling thread, and only the badge update is posted to the
			// UI thread.
			final String result = CacheFile.loadLocal(FileUtilsJson.getChacheCommentsPush(), userKey + ".log");
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (TextUtils.isEmpty(result)) {
						setBadgeCommentNumberbd(0);
					} else {
						// 每条记录以#分隔
						String[] records = result.split("#");
						// The unread count is the number of '#'-separated records. For example,
						// "a#b#c" gives 3. Java's split drops trailing empty pieces, so "a#b#"
						// gives 2.
						setBadgeCommentNumberbd(records.length);
					}
				}
			});
		}
	}

	/**
	 * Zero or negative counts hide the comment badge and store 0 (0 for 0, 0 for -3); positive
	 * counts show it with that number.
	 */
	public void setBadgeCommentNumberbd(int count) {
		if (count <= 0) {
			mBadgeCommentPush.setVisibility(View.GONE);
			if (count < 0) {
				mBadgeCommentPush.setBadgeCount(0);
			} else {
				mBadgeCommentPush.setBadgeCount(count);
			}
		} else {
			mBadgeCommentPush.setVisibility(View.VISIBLE);
			mBadgeCommentPush.setBadgeCount(count);
		}
	}

	/**
	 * Unlike the comment and friend badges, a negative count is stored as given here, although the
	 * badge is still hidden.
	 */
	public void setBadgeViewCount(int count) {
		if (count <= 0) {
			mBadgeView.setVisibility(View.GONE);
			mBadgeView.setBadgeCount(count);
		} else {
			mBadgeView.setVisibility(View.VISIBLE);
			mBadgeView.setBadgeCount(count);
		}
	}

	/**
	 * Adds to the current second-tab count and shows the badge. For example, 3 plus 2 gives 5;
	 * counts below 1 are ignored.
	 */
	public void setBadgeViewCountAdd(int count) {
		if (count >= 1) {
			int total = mBadgeView.getBadgeCount().intValue() + count;
			mBadgeView.setVisibility(View.VISIBLE);
			mBadgeView.setBadgeCount(total);
		}
	}

	public void setBadgeViewCountPush(int count) {
		if (count >= 1) {
			// Subtracts read items and clamps at zero. For example, current 5 minus 2 leaves 3
			// visible; current 2 minus 5 hides the badge at 0. Counts below 1 change nothing.
			int current = mBadgeView.getBadgeCount();
			if (current <= count) {
				mBadgeView.setVisibility(View.GONE);
				mBadgeView.setBadgeCount(0);
			} else {
				mBadgeView.setVisibility(View.VISIBLE);
				mBadgeView.setBadgeCount(current - count);
			}
		}
	}

	/**
	 * Same rules as setBadgeCommentNumberbd, applied to the fourth-tab new-friend badge.
	 */
	public void setBadgeViewNewFriendCount(int count) {
		if (count <= 0) {
			mBadgeNewFriendsView.setVisibility(View.GONE);
			if (count < 0) {
				mBadgeNewFriendsView.setBadgeCount(0);
			} else {
				mBadgeNewFriendsView.setBadgeCount(count);
			}
		} else {
			mBadgeNewFriendsView.setVisibility(View.VISIBLE);
			mBadgeNewFriendsView.setBadgeCount(count);
		}
	}

	/*
	 * 跨设备登录监听--在主界面进行判断
	 * */
	@Override
	public void SetLoginLisetener() {
		// When the IM server forces this account offline, a dialog offers two choices: log in
		// again, which opens LoginActivity, calls the base-class kill() and finishes; or close
		// everything through killAll().
		TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
			@Override
			public void onForceOffline() {
				//提示账号在其他设备登录
				LoginOntherHintDialog myDialog= new LoginOntherHintDialog(MainActivity.this);
				myDialog.setTvContent("亲你的账号在其他设备上登录，请确认密码是否泄漏？");
				myDialog.setmyDialogClickListener(new LoginOntherHintDialog.ILoginHintDailogBtn() {
					@Override
					public void ClickPositive() {
						// 重新登录--切换用户
						Intent login = new Intent(MainActivity.this,LoginActivity.class);
						startActivity(login);
						/**登出到登录界面**/
						kill();
						finish();//关闭退出流程
					}

					@Override
					public void ClickNegative() {
						/**全部关闭**/
						killAll();
					}
				});
				myDialog.show();
			}
		});
	}

	private void SetMessageListener(){
		// The listener added here is removed in onDestroy.
		TIMManager.getInstance().addMessageListener(msgaddfriendListener);
	}

	//自己登录服务器
	private void  LoginToIMServer(){
		// Builds an IM user from the class constants and logs in with a signature from TLSHelper.
		// On success it stores the identifier and loads contacts, groups, own profile and
		// blacklist; on failure it shows the error code and text.
		TIMUser user = new TIMUser();
		user.setAccountType(String.valueOf(IM_ACCOUNT_TYPE));
		user.setAppIdAt3rd(String.valueOf(IM_SDK_APP_ID));
		user.setIdentifier(IM_IDENTIFIER);
		TIMManager.getInstance().login(IM_SDK_APP_ID, user, TLSHelper.loginHelper.getUserSig(IM_IDENTIFIER), new TIMCallBack() {

			@Override
			public void onError(int i, String s) {
				Toast.makeText(MainActivity.this.getBaseContext(),"IMServer登录失败:"+i+":"+s,Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess() {
				BaseApplication.getInstance().setUserName(IM_IDENTIFIER);
				UserInfoManagerNew.getInstance().getContactsListFromServer();
				UserInfoManagerNew.getInstance().getGroupListFromServer();
				UserInfoManagerNew.getInstance().getSelfProfile();
				UserInfoManagerNew.getInstance().getBlackListFromServer();
			}
		});
	}



	//添加好友和删除好友消息界面处理--实现类
	private TIMMessageListener msgaddfriendListener = new TIMMessageListener() {

		@Override
		public boolean onNewMessages(List<TIMMessage> msgs) {

			// Becomes true once any message in the batch has a custom first element; that flag is
			// what the method returns.
			boolean handled = false;
			if (msgs != null){
				for (int i=0;i<msgs.size();i++){
					// Only the first element of each message is inspected; messages whose first
					// element is missing or not custom are skipped.
					TIMElem elem = msgs.get(i).getElement(0);
					if (elem == null || elem.getType() != TIMElemType.Custom) {
						continue;
					}
					handled = true;
					//设置消息已读
					String identify = msgs.get(i).getSender();//这是发送方的name
					// The custom message is marked read in the sender's C2C conversation before
					// its contents are parsed.
					TIMManager.getInstance().getConversation(TIMConversationType.C2C,identify)
							.setReadMessage(msgs.get(i));
					//Custom数据才能获得
					TIMCustomElem customElem = (TIMCustomElem) msgs.get(i)
							.getElement(0);
					if(customElem == null){
						continue;
					}
					String customDesc= customElem.getDesc();//自定义的信息
					String strData = null;//自定义数据
					try {
						// The custom payload bytes are decoded as UTF-8 and then parsed as a JSON
						// object that carries the friend-message fields.
						strData = new String(customElem.getData(), "UTF-8");
					} catch (UnsupportedEncodingException e) {
					}
					Log.e("app", "收到消息成功-------->>4>>>-----执行方法了"+strData);
					try {
						JSONObject jsonObject =  new JSONObject(strData);
						String type = jsonObject.getString(AddNewFriendActivity.ADDFRIEND_TYPE);
						Log.e("app", "收到消息成功-------->>5>>>-----执行方法了"+type);
						if(type == null ){
							continue;
						}
						// The message is dropped when no profile is loaded or when the carried
						// user id equals the own id, so the user never reacts to their own
						// messages.
						if(BaseApplication.baseInfoOfUserBean == null || jsonObject.getString(AddNewFriendActivity.ADDFRIEND_USERID).equals(BaseApplication.baseInfoOfUserBean.getId()))
							//忽略自己发出的消息
							continue;
						// Only type "4" continues past this check, so the switch below runs the
						// deletion case.
						if(!type.equals("4")){ //只处理删除好友的消息
							continue;
						}
						// The type string is turned into a number for the switch; for example, "4"
						// becomes 4 and selects the deletion branch.
						switch (Integer.valueOf(type)){
							case 1:
								//接收加好友，意味着发出加好友方式发给我的
								Log.e("app", "收到消息成功-------->>6>>>-----执行方法了"+type);
								String addmessage  = jsonObject.getString(AddNewFriendActivity.ADDFRIEND_MESSAGE);
								String addUserId  = jsonObject.getString(AddNewFriendActivity.ADDFRIEND_USERID);
								String applyId  = jsonObject.getString(AddNewFriendActivity.ADDFRIEND_APPLEYID);
								String mnickName = jsonObject.getString(AddNewFriendActivity.ADDFRIEND_NICKNAME);
								String fromUserId = jsonObject.getString(AddNewFriendActivity.ADDFRIEND_THEME);
								if(addUserId == null){
									return true;
								}
								//此处进行通知,
								Log.i("app","执行通知");
								AddFriendNotificaTionManager.getInstanceNotification().
										addFriendNotification(MainActivity.this, customDesc ,mnickName,
												addmessage,
												addUserId, applyId,fromUserId);
								//好友界面显示未读红点
								MainFragmentFour.getInstFriendsGroup().addNewNumber(1);
								break;
							case 2:
								Log.e("app", "收到消息成功----同意添加为好友的返回的信息>>>-----执行方法了"+type);
								String agreeuserId  = jsonObject.getString(AddNewFriendActivity.ADDFRIEND_USERID);
								String agreenickName  = jsonObject.getString(AddNewFriendActivity.ADDFRIEND_NICKNAME);
								String agreemessage  = jsonObject.getString(AddNewFriendActivity.ADDFRIEND_MESSAGE);
								AddFriendNotificaTionManager.getInstanceNotification().AgreeFriendNotification(MainActivity.this,
										agreeuserId, customDesc ,agreenickName,
										agreemessage);
								break;
							case 3:
								Log.e("app", "收到消息成功----拒绝消息，并进行通知>>>-----执行方法了"+type);
								String disagreeuserId  = jsonObject.getString(AddNewFriendActivity.ADDFRIEND_USERID);
								String disnickName  = jsonObject.getString(AddNewFriendActivity.ADDFRIEND_NICKNAME);
								String disgreemessage  = jsonObject.getString(AddNewFriendActivity.ADDFRIEND_MESSAGE);
								AddFriendNotificaTionManager.getInstanceNotification().DisAgreeFriendNotification(MainActivity.this,
										disagreeuserId, customDesc ,disnickName,
										disgreemessage);
								break;
							case 4:
								Log.i("app","收到删除信息");
								String deluserId  = jsonObject.getString(AddNewFriendActivity.ADDFRIEND_USERID);
								//此处从数据库中进行删除用户信息
								FriendDao friendDao = new FriendDao(BaseApplication.getInstance());
								// The friend row is removed from the local database by the deleted
								// user's id and the own id, and then the friends fragment reloads
								// its list from the network.
								friendDao.deleteFriendInfo(deluserId,BaseApplication.baseInfoOfUserBean.getId());
								//刷新好友列表
								MainFragmentFour.getInstFriendsGroup().getFriendDataByNet();
								break;
							default:
								break;
						}
					} catch (JSONException e){
						Log.i("app","json解析获取异常"+e.toString());
					}
				}
			}
			// Messages that were skipped still count toward the flag if their first element was
			// custom, because handled is set before the later checks.
			return handled;
		}
	};

}
