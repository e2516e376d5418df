/*
 * Shows another user's profile. onCreate binds the views, then reads the "user_id" extra and asks
 * PersonUserInfoManager for that user's details. The success callback parses the JSON reply with
 * Gson into a NewUserInfoBean and hands it to notifyData. notifyData fills the text fields and
 * stores the bean in mUserInfo; for friends it also writes the fresh fields into the local
 * FriendDao table and asks the friends list to reload. The click handlers and the report menu read
 * mUserInfo, so they do nothing until a reply has arrived, and an error or unparsable reply shows
 * placeholder text through notifyData(null).
 */
package com.cysanix.valranex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.valranex.imtengxunyun.activity.ChatNewActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.showbuildinginfo.BedRoomInfoActivity;
import com.cysanix.valranex.aczallgetinfobynet.PersonUserInfoManager;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.personinfo.NewUserInfoBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.customview.otherview.TopTitleView;
import com.cysanix.valranex.custompopwindow.ReportPopupwindow;
import com.cysanix.valranex.custompopwindow.ReportPopupwindow.IpopClickMethod;
import com.cysanix.valranex.db.FriendDao;
import com.cysanix.valranex.fragment.mainactivity.MainFragmentFour;

import java.util.HashMap;
import java.util.Map;

public class FriendDetailActivity extends BaseActivity {
	private BitmapUtils mBitmapUtils;
	/**
	 * 头部
	 */
	TopTitleView mTopView;
	private CircleImageView mHeadImg;// 头像
	private TextView mRealnameTv;// 名字
	private TextView mSignatureTv;// 签名
	private TextView mSexTv;// 性别
	private TextView mLoveStateTv;// 感情
	private TextView mHomeTv;// 家乡
	private TextView mSchoolTv;// 学校
	private Button mToPersonpageBtn;// 个人主页
	private Button mToDomitoryBtn;// 宿舍
	private Button mToChatBtn;// 聊天
	/**
	 * 个人信息
	 */
	NewUserInfoBean mUserInfo;
	/**
	 * Id taken from the launching intent's "user_id" extra; the personal-page button forwards it
	 * unchanged and does nothing if it is empty.
	 */
	String userid;

	/**
	 * Must run after initView, because the network reply calls notifyData, which uses mBitmapUtils
	 * and the views bound there.
	 */
	private void initData() {
		userid = this.getIntent().getStringExtra("user_id");
		getUserInfo(userid);
	}

	// 初始化顶部
	private void initTop() {
		mTopView.setTitleName("详细资料");
		mTopView.setViewTopBackImg(R.drawable.img_select_back);
		mTopView.setImgTobtnVisibility(View.VISIBLE);
		mTopView.setImgBtnBg(R.drawable.button_popup_bg);
		mTopView.setBackOnclicklistener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				FriendDetailActivity.this.finish();
			}
		});
		// The image button in the title bar opens a report popup. Choosing report starts
		// ReportThingActivity with type "1" and the shown user's id as inform_id, but only once
		// profile data with a non-empty id has loaded.
		mTopView.setImgOnclickLisetener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ReportPopupwindow popupwindow = new ReportPopupwindow(
						FriendDetailActivity.this);
				popupwindow.setCallback(new IpopClickMethod() {

					@Override
					public void clickReport() {
						try {
							if (mUserInfo != null
									&& !TextUtils.isEmpty(mUserInfo.getId())) {
								Intent mIntent = new Intent(
										FriendDetailActivity.this,
										ReportThingActivity.class);
								mIntent.putExtra("type", "1");
								mIntent.putExtra("inform_id", mUserInfo.getId());
								startActivity(mIntent);
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void clickCancel() {

					}
				});
				popupwindow.showPop(mTopView);
			}
		});
	}

	/** 初始化控件 **/
	private void initView() {
		// Created before any profile data arrives; notifyData sets its loading and failure images
		// on every call before displaying anything.
		mBitmapUtils = new BitmapUtils(this);
		mTopView = (TopTitleView) findViewById(R.id.friend_detail_top);
		mHeadImg = (CircleImageView) findViewById(R.id.friend_detail_headimg);
		mRealnameTv = (TextView) findViewById(R.id.friend_detail_realname);
		mSignatureTv = (TextView) findViewById(R.id.friend_detail_signature);
		mSexTv = (TextView) findViewById(R.id.friend_detail_sex);
		mLoveStateTv = (TextView) findViewById(R.id.friend_detail_love_state);
		mHomeTv = (TextView) findViewById(R.id.friend_detail_home);
		mSchoolTv = (TextView) findViewById(R.id.friend_detail_school);
		mToPersonpageBtn = (Button) findViewById(R.id.friend_detail_personpage);
		mToDomitoryBtn = (Button) findViewById(R.id.friend_detail_dormitory);
		mToChatBtn = (Button) findViewById(R.id.friend_detail_chat);
		// initTop uses mTopView, so it has to follow the findViewById calls above.
		initTop();
		// One shared listener handles the three buttons and the avatar, dispatching on the clicked
		// view's id.
		mToPersonpageBtn.setOnClickListener(mliListener);
		mToDomitoryBtn.setOnClickListener(mliListener);
		mToChatBtn.setOnClickListener(mliListener);
		mHeadImg.setOnClickListener(mliListener);
	}

	/**
	 * 设置数据
	 */
	final void notifyData(NewUserInfoBean userInf) {
		mBitmapUtils.configDefaultLoadingImage(R.drawable.logo_defult);
		mBitmapUtils.configDefaultLoadFailedImage(R.drawable.default_info_icon);
		// A null bean comes from a parse failure or a network error. mUserInfo keeps its previous
		// value here, and the name and signature fields are left as they were.
		if (userInf == null) {
			mHeadImg.setImageResource(R.drawable.default_info_icon);
			mSexTv.setText("未填写");
			mLoveStateTv.setText("未填写");
			mHomeTv.setText("未填写");
			mSchoolTv.setText("未填写");
		} else {
			mUserInfo = userInf;
			// is_friend "0" hides the chat button. Any other value shows the button and also syncs
			// the cached friend record.
			if (mUserInfo.getIs_friend().equals("0")) {
				mToChatBtn.setVisibility(View.GONE);
			} else {
				mToChatBtn.setVisibility(View.VISIBLE);
				updataFriendaonews(mUserInfo);
			}
			// The avatar URL is the server image prefix joined with the relative path; a null path
			// leaves the image as it was.
			if (mUserInfo.getHeadimgsrc() != null) {
				mBitmapUtils.display(
						mHeadImg,
						CampusConfig.URL_SEARCH_IMAGE.concat(mUserInfo
								.getHeadimgsrc()));
			}
			if (TextUtils.isEmpty(mUserInfo.getNickname())) {
				mRealnameTv.setText("未填写");
			} else {
				mRealnameTv.setText(mUserInfo.getNickname());
			}
			if (TextUtils.isEmpty(mUserInfo.getPersonalprofile())) {
				mSignatureTv.setText("未填写");
			} else {
				mSignatureTv.setText(mUserInfo.getPersonalprofile());
			}
			// Sex "1" shows male and "0" shows female; any other non-empty value leaves the
			// field's text unchanged.
			if (TextUtils.isEmpty(mUserInfo.getSex())) {
				mSexTv.setText("未填写");
			} else if (mUserInfo.getSex().equals("1")) {
				mSexTv.setText("男");
			} else if (mUserInfo.getSex().equals("0")) {
				mSexTv.setText("女");
			}
			if (TextUtils.isEmpty(mUserInfo.getLove_state())) {
				mLoveStateTv.setText("未填写");
			} else {
				mLoveStateTv.setText(mUserInfo.getLove_state());
			}
			if (TextUtils.isEmpty(mUserInfo.getCity())) {
				mHomeTv.setText("未填写");
			} else {
				mHomeTv.setText(mUserInfo.getCity());
			}
			if (TextUtils.isEmpty(mUserInfo.getUniversity())) {
				mSchoolTv.setText("未填写");
			} else {
				mSchoolTv.setText(mUserInfo.getUniversity());
			}
		}
	}

	/**
	 * Builds two maps keyed by the same index 0 to 4, one holding column names and one holding the
	 * new values. Only non-empty fields are added, so blank server fields never overwrite cached
	 * ones. For example, with only nickname and mobilenum set, both maps hold keys 0 and 3. The
	 * realname value is stored under the "remarkname" column.
	 */
	private void updataFriendaonews(NewUserInfoBean userinfoBean) {
		FriendDao mDao = new FriendDao(this);
		Map<Integer, String> colomun = new HashMap<Integer, String>();
		Map<Integer, String> contentValues = new HashMap<Integer, String>();
		if (!TextUtils.isEmpty(userinfoBean.getNickname())) {
			contentValues.put(0, userinfoBean.getNickname());
			colomun.put(0, "nickname");
		}
		if (!TextUtils.isEmpty(userinfoBean.getHeadimgsrc())) {
			contentValues.put(1, userinfoBean.getHeadimgsrc());
			colomun.put(1, "headimgsrc");
		}
		if (!TextUtils.isEmpty(userinfoBean.getPersonalprofile())) {
			contentValues.put(2, userinfoBean.getPersonalprofile());
			colomun.put(2, "personalprofile");
		}
		if (!TextUtils.isEmpty(userinfoBean.getMobilenum())) {
			contentValues.put(3, userinfoBean.getMobilenum());
			colomun.put(3, "mobilenum");
		}
		if (!TextUtils.isEmpty(userinfoBean.getRealname())) {
			contentValues.put(4, userinfoBean.getRealname());
			colomun.put(4, "remarkname");
		}
		try {
			// The row is picked by the friend's id together with the signed-in user's id from
			// BaseApplication. A failure here is only logged, and the friend list refresh below
			// still runs.
			mDao.updataFriend(colomun, contentValues, userinfoBean.getId(),
					BaseApplication.baseInfoOfUserBean.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The friends fragment instance may not exist; when it does, it reloads its list so a
		// changed nickname or avatar appears there.
		if (MainFragmentFour.getInstFriendsGroup() != null) {
			MainFragmentFour.getInstFriendsGroup().checkFriendlistData();// 改变好友列表
		}
	}

	/**
	 * 获取用户信息
	 */
	public void getUserInfo(String userid) {
		PersonUserInfoManager.getInstances().getUserDetials(
				FriendDetailActivity.this, userid,
				new PersonUserInfoManager.IUserInfoCallback() {
					@Override
					public void onSuccess(String userinfo) {
						// Any exception from parsing or rendering falls back to the placeholder
						// view.
						try {
							Gson gson = new Gson();
							NewUserInfoBean userinfoBean = gson.fromJson(
									userinfo, NewUserInfoBean.class);
							notifyData(userinfoBean);
						} catch (Exception e) {
							notifyData(null);
						}
					}

					@Override
					public void onError(String errStr) {
						try {
							// errStr is parsed as an integer, and code 3 shows a network-error
							// toast. A non-numeric string throws; the return in the catch still
							// lets the finally block run, so placeholders are shown in every error
							// case.
							switch (Integer.valueOf(errStr)) {
							case 3:
								showToast(FriendDetailActivity.this,
										"网络访问错误，请检查你的网络");
								break;
							default:
								break;
							}
						} catch (Exception e) {
							return;
						} finally {
							notifyData(null);
						}
					}
				});
	}

	private OnClickListener mliListener = new OnClickListener() {

		@SuppressLint("NewApi")
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.friend_detail_headimg:
				if (mUserInfo == null) {
					return;
				}
				Intent mIntent = new Intent(FriendDetailActivity.this,
						SinglePcitureActivity.class);
				// Prefers the high-resolution avatar path and falls back to the normal one when it
				// is empty.
				if (TextUtils.isEmpty(mUserInfo.getHeadimgsrchd())) {
					mIntent.putExtra("singlesrc", mUserInfo.getHeadimgsrc());
				} else {
					mIntent.putExtra("singlesrc", mUserInfo.getHeadimgsrchd());
				}
				startActivity(mIntent);
				break;
			case R.id.friend_detail_personpage:
				if (mUserInfo == null || TextUtils.isEmpty(userid)) {
					return;
				}
				Intent personpageIntent = new Intent(FriendDetailActivity.this,
						PersonalPageForOthers.class);
				personpageIntent.putExtra("user_id", userid);
				startActivity(personpageIntent);
				break;
			case R.id.friend_detail_dormitory:
				// The room screen opens only for users who have a dormitory id, which is passed as
				// room_id.
				if (mUserInfo == null
						|| TextUtils.isEmpty(mUserInfo.getDormitoryinfoid())) {
					return;
				}
				Intent roomInfoIntent = new Intent(FriendDetailActivity.this,
						BedRoomInfoActivity.class);
				roomInfoIntent.putExtra("room_id",
						mUserInfo.getDormitoryinfoid());
				startActivity(roomInfoIntent);
				break;
			case R.id.friend_detail_chat:
				try {
					if (mUserInfo == null) {
						return;
					}
					// A non-friend gets an explanatory dialog instead of a chat, though notifyData
					// normally hides the button in that case.
					if (mUserInfo.getIs_friend().equals("0")) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								FriendDetailActivity.this,
								2131558413);
						builder.setTitle("提示");
						builder.setMessage("你们还不是好友，还不能发起聊天。。");
						builder.setPositiveButton("确定", null);
						AlertDialog dialog = builder.create();
						dialog.show();
					} else {
						// Opens a one-to-one chat keyed by the user's id as userName, then
						// finishes this screen so that back does not return to it.
						Intent chatintent = new Intent(
								FriendDetailActivity.this, ChatNewActivity.class);
						chatintent.putExtra("chatType",
								ChatNewActivity.CHATTYPE_C2C);
						chatintent.putExtra("userName", mUserInfo.getId());
						chatintent.putExtra("nickName", mUserInfo.getNickname());
						startActivity(chatintent);

						FriendDetailActivity.this.finish();
					}
				} catch (Exception e) {

				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up its views.
		setContentView(R.layout.activity_friend_detail);
		initView();
		initData();
	}

	/**
	 * Long-duration toast, used here for the network-error message.
	 */
	public void showToast(Context context, String toastStr) {
		Toast.makeText(context, toastStr, Toast.LENGTH_LONG).show();
	}

}
