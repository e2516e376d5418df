/*
 * Shows another user's profile: a header with avatar, nickname, signature and a square background
 * image, above a paged list of that user's status posts. onCreate reads the "user_id" extra and
 * requests the user's details. When that response's user_status is "1", the parsed bean goes into
 * the data field and the first page of statuses is requested. The data field drives the header,
 * the choice between the add-friend button and the friend menu, and every click handler. The
 * current_page field is shared by refresh, load-more and the status request's error handler, and
 * decides whether a returned page replaces or extends the list; for friends, the fresh details are
 * also written to the local friend table.
 */
package com.cysanix.valranex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.valranex.imtengxunyun.activity.ChatNewActivity;
import com.cysanix.valranex.AddNewFriendActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.adapter.other.PersonalCenterAdapter;
import com.cysanix.valranex.aczallgetinfobynet.FriendDelecteRelation;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.personalStatus.PersonalStatusBean;
import com.cysanix.valranex.bean.personalStatus.PersonalStatusStrings;
import com.cysanix.valranex.been.personinfo.NewUserInfoBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.custompopwindow.PopupPerPagMenu;
import com.cysanix.valranex.custompopwindow.PopupPerPagMenu.IPopupwindowClickMethod;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.customview.listview.XListView.IXListViewListener;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.db.FriendDao;
import com.cysanix.valranex.fragment.mainactivity.MainFragmentFour;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.cysanix.valranex.ninegridlayout.ScreenTools;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalPageForOthers extends BaseActivity implements
		IXListViewListener {

	/**
	 * Target user's id from the "user_id" extra; every status request, including refresh and
	 * load-more, reuses it.
	 */
	String user_id = "";
	/**
	 * Profile of the viewed user; null until the details request succeeds, so the handlers that
	 * check it do nothing before then.
	 */
	NewUserInfoBean data;
	private BitmapUtils bitmap_utils;
	private TextView mTextView;

	private ImageView back;
	private ImageView add_friend;
	private CircleImageView info_to_img;

	private TextView info_to_msg;

	private LinearLayout head_view;
	private TextView nickname;
	private XListView for_other_listView;
	private PersonalCenterAdapter mAdapter;
	private List<PersonalStatusBean> p_status_List;
	private TranslateAnimation mShowAction;// 点击显示详细时的过度动画
	private TranslateAnimation mHiddenAction;// 点击隐藏详细时的过度动画
	private int width;
	private ImageView page_for_other_bg_img;
	/**
	 * 1-based number of the status page last requested; when a page arrives, 1 means it replaces
	 * the list and any higher value means it is appended.
	 */
	private int current_page = 1;

	ImageView mMoreTopImage;

	/**
	 * All five clickable views share mListener, which dispatches on the view id; initViews must
	 * run first so these fields are not null.
	 */
	private void bindListener() {
		back.setOnClickListener(mListener);
		add_friend.setOnClickListener(mListener);
		mMoreTopImage.setOnClickListener(mListener);
		page_for_other_bg_img.setOnClickListener(mListener);
		info_to_img.setOnClickListener(mListener);
	}

	private OnClickListener mListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.for_other_back_btn1:
				finish();
				break;
			case R.id.for_other_back_btn2:
				if (data != null) {
					// An is_friend value of "0" means not a friend; any other value opens the
					// popup that offers chat and delete.
					if (!data.getIs_friend().equals("0")) {
						PopupPerPagMenu.ShowPopuWindow(
								PersonalPageForOthers.this, mMoreTopImage,
								true, true, popumenu);
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								PersonalPageForOthers.this);
						builder.setTitle("提示");
						builder.setMessage("亲你们还不是好友，添加为好友才可以操作此功能*^_^*");
						builder.setPositiveButton("确定", null);
						builder.create().show();
					}
				}
				break;
			case R.id.for_other_back_btn3:
				// The outcome of the add-friend screen comes back in onActivityResult under
				// request code 992.
				Intent intent = new Intent(PersonalPageForOthers.this,
						AddNewFriendActivity.class);
				intent.putExtra("fiendid", data.getId());
				intent.putExtra("friendnickname", data.getNickname());
				startActivityForResult(intent, 992);
				break;
			case R.id.page_for_other_bg_img:
				if (data != null && data.getBackgroundsrc() != null) {
					intent = new Intent(PersonalPageForOthers.this,
							SinglePcitureActivity.class);
					// The HD background is used whenever it is non-empty. The avatar below also
					// falls back when its HD path is an empty string.
					if (!TextUtils.isEmpty(data.getBackgroundsrchd())) {
						intent.putExtra("singlesrc", data.getBackgroundsrchd());
					} else {
						intent.putExtra("singlesrc", data.getBackgroundsrc());
					}
					startActivity(intent);
				}
				break;
			case R.id.other_info_to_img:
				// The avatar viewer gets the HD path when it is non-empty, otherwise the plain
				// path; nothing opens until the plain path is non-null.
				if (data != null && data.getHeadimgsrc() != null) {
					intent = new Intent(PersonalPageForOthers.this,
							SinglePcitureActivity.class);
					if (TextUtils.isEmpty(data.getHeadimgsrchd())) {
						intent.putExtra("singlesrc", data.getHeadimgsrc());
					} else {
						intent.putExtra("singlesrc", data.getHeadimgsrchd());
					}
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Callbacks of the friend popup opened from the more button; they read data, which was
	 * non-null when the popup was shown.
	 */
	IPopupwindowClickMethod popumenu = new IPopupwindowClickMethod() {
		@Override
		public void onClickChatButton() {
			try {
				Intent intent = new Intent(PersonalPageForOthers.this,
						ChatNewActivity.class);
				// The user's id goes in both userName and userId; this page then finishes, and any
				// exception thrown while launching is swallowed.
				intent.putExtra("userName", data.getId());
				intent.putExtra("chatType", ChatNewActivity.CHATTYPE_C2C);
				intent.putExtra("nickName", data.getNickname());
				intent.putExtra("userId", data.getId());
				startActivity(intent);
				finish();
			} catch (Exception e) {

			}
		}

		@Override
		public void onClickDeleteButton() {
			// The positive button carries the cancel label and only closes; the negative button
			// carries the confirm label and starts the delete with the friend's id and mobile
			// number, logging right after the call without checking any result.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					PersonalPageForOthers.this);
			builder.setTitle("删除好友");
			builder.setMessage("你确定删除该好友！");
			builder.setPositiveButton("取消", null);
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							FriendDelecteRelation.DelecteFriendByNet(
									PersonalPageForOthers.this,
									data.getId(),
									data.getMobilenum(),
									PersonalPageForOthers.this);
							Log.i("app1", "删除成功");
						}
					});
			builder.create().show();
		}
	};

	/** 绑定控件 **/
	private void initViews() {
		bitmap_utils = new BitmapUtils(getApplicationContext());
		// These views come from the inflated header rather than the activity layout, so onCreate
		// has to inflate head_view before calling initViews.
		mTextView = (TextView) head_view
				.findViewById(R.id.for_other_back_btn_text);
		info_to_img = (CircleImageView) head_view.findViewById(R.id.other_info_to_img);
		info_to_msg = (TextView) head_view
				.findViewById(R.id.other_info_msg_text);
		nickname = (TextView) head_view.findViewById(R.id.other_info_name);
		back = (ImageView) this.findViewById(R.id.for_other_back_btn1);
		add_friend = (ImageView) this.findViewById(R.id.for_other_back_btn3);
		for_other_listView = (XListView) this
				.findViewById(R.id.for_other_listView);
		mMoreTopImage = (ImageView) this.findViewById(R.id.for_other_back_btn2);
		page_for_other_bg_img = (ImageView) head_view
				.findViewById(R.id.page_for_other_bg_img);
		// mShowAction moves the view from its place up by its own full height (Y from 0 to -1);
		// mHiddenAction moves it back from -1 to 0; each lasts 500 ms.
		mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
				0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
		mShowAction.setDuration(500);
		mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
				0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		mHiddenAction.setDuration(500);
		RelativeLayout user_background_layout = (RelativeLayout) head_view
				.findViewById(R.id.user_background_info);
		try {
			// The background area is made square: on a 1080 px wide screen it becomes 1080 x 1080
			// with a 20 px bottom margin. Any exception here is swallowed and the layout keeps its
			// XML size.
			width = ScreenTools.instance(this).getScreenWidth();
			int width_small = (int) (width * 1.0 / 4.0);
			// 背景区域高度与屏幕宽度相同
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, width);
			layoutParams.setMargins(0, 0, 0, 20);
			user_background_layout.setLayoutParams(layoutParams);
		} catch (Exception e) {
		}
	}

	// 为绑定的数据
	final void notifyData(final NewUserInfoBean data) {
		// A null bean leaves the page unchanged; for a friend the local friend table is also
		// refreshed from this bean.
		if (data != null) {
			if (data.getIs_friend().equals("0")) {// ====不是好友，显示添加按钮
				add_friend.setVisibility(View.VISIBLE);
				mMoreTopImage.setVisibility(View.GONE);// 不是好友，不显示好友菜单
			} else {
				add_friend.setVisibility(View.GONE);
				mMoreTopImage.setVisibility(View.VISIBLE);
				updataFriendaonews(data);// 更新好友的新的数据
			}
			if (data.getNickname() != null) {
				nickname.setText(data.getNickname());// 昵称
			}
			if (data.getPersonalprofile() != null) {
				info_to_msg.setText(data.getPersonalprofile());// 签名
			}
			// 头像
			if (data.getHeadimgsrc() != null) {
				// Default images are set on the shared BitmapUtils right before each display,
				// because the background branch below sets different ones.
				bitmap_utils.configDefaultLoadingImage(R.drawable.ic_defau_head);// 默认加载的图片
				bitmap_utils.configDefaultLoadFailedImage(R.drawable.ic_defau_head);
				// Image paths from the server are appended to URL_SEARCH_IMAGE to form the full
				// address.
				bitmap_utils.display(info_to_img,
						CampusConfig.URL_SEARCH_IMAGE.concat(data
								.getHeadimgsrc()));
			}
			// 用户背景
			if (data.getBackgroundsrc() != null) {
				bitmap_utils.configDefaultLoadingImage(R.drawable.ic_defau_head);// 默认加载的图片
				bitmap_utils.configDefaultLoadFailedImage(R.drawable.ic_personal_bg);
				// The HD background is preferred when non-empty; a null plain path shows the
				// bundled default background instead.
				if (!TextUtils.isEmpty(data.getBackgroundsrchd())) {
					bitmap_utils.display(
							page_for_other_bg_img,
							CampusConfig.URL_SEARCH_IMAGE.concat(data
									.getBackgroundsrchd()));
				} else {
					bitmap_utils.display(
							page_for_other_bg_img,
							CampusConfig.URL_SEARCH_IMAGE.concat(data
									.getBackgroundsrc()));
				}
			} else {
				page_for_other_bg_img
						.setImageResource(R.drawable.ic_personal_bg);
			}
		}
	}

	// 用最新的资料更新本地好友表中该好友的数据
	private void updataFriendaonews(NewUserInfoBean data2) {
		// The two maps share integer keys 0 to 4: the key map holds a column name and the value
		// map the new value. A field is added only when non-empty, so blank values never overwrite
		// stored ones, and the real name is written to the "remarkname" column.
		FriendDao mfdDao = new FriendDao(this);
		Map<Integer, String> KeyMap = new HashMap<Integer, String>();
		Map<Integer, String> vauleMap = new HashMap<Integer, String>();
		if (!TextUtils.isEmpty(data2.getNickname())) {
			vauleMap.put(0, data2.getNickname());
			KeyMap.put(0, "nickname");
		}
		if (!TextUtils.isEmpty(data2.getHeadimgsrc())) {
			vauleMap.put(1, data2.getHeadimgsrc());
			KeyMap.put(1, "headimgsrc");
		}
		if (!TextUtils.isEmpty(data2.getPersonalprofile())) {
			vauleMap.put(2, data2.getPersonalprofile());
			KeyMap.put(2, "personalprofile");
		}
		if (!TextUtils.isEmpty(data2.getMobilenum())) {
			vauleMap.put(3, data2.getMobilenum());
			KeyMap.put(3, "mobilenum");
		}
		if (!TextUtils.isEmpty(data2.getRealname())) {
			vauleMap.put(4, data2.getRealname());
			KeyMap.put(4, "remarkname");
		}
		// DAO failures are printed and skipped; the friends list in MainFragmentFour, if that
		// instance exists, is then asked to recheck its data.
		try {
			mfdDao.updataFriend(KeyMap, vauleMap, data2.getId(),
					BaseApplication.baseInfoOfUserBean.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (MainFragmentFour.getInstFriendsGroup() != null) {
			MainFragmentFour.getInstFriendsGroup().checkFriendlistData();
		}
	}

	/** 绑定数据 **/
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the header is inflated before initViews, views are bound before listeners
		// are attached, and the header is added before the adapter is set.
		setContentView(R.layout.activity_page_for_others);
		head_view = (LinearLayout) getLayoutInflater().inflate(
				R.layout.zall_activity_info, null);
		initViews();
		bindListener();
		for_other_listView.addHeaderView(head_view);
		Intent intent = this.getIntent();
		user_id = intent.getStringExtra("user_id");
		p_status_List = new ArrayList<PersonalStatusBean>();
		mAdapter = new PersonalCenterAdapter(this, p_status_List);
		for_other_listView.setAdapter(mAdapter);
		// Without a user id no request is sent, and the page keeps its empty list and default
		// header.
		if (!TextUtils.isEmpty(user_id)) {
			getUserDetials(user_id);
		}
		Log.i("app", "测试是否执行此获取动态的方法getUserDetials()");
		for_other_listView.setPullLoadEnable(true);// 设置listview可以加载更多
		for_other_listView.setXListViewListener(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 992 is the request code used for the add-friend screen. A 993 result whose "result"
		// extra equals the success text shows the pending-request message; any other value of that
		// extra clears the text.
		if (requestCode == 992) {
			if (resultCode == 993) {
				if (data.getStringExtra("result").equals("成功")) {
					mTextView.setText("添加好友申请已经发送成功，正在等待对方确认。");
				} else {
					mTextView.setText("");
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the profile reference when the activity is destroyed.
		if (data != null) {
			data = null;
			System.gc();
		}
	}

	/** 根据useid 获取某个人的动态状态 **/
	public void getClickPersonlStatus(String user_id, final int page) {
		// The logged-in phone, cached token, target id and page number are posted as form
		// parameters to the personalStatus endpoint.
		Map<String, String> paramss = new HashMap<String, String>();
		paramss.put("name", BaseApplication.getLoginedPhone(this));
		paramss.put(BaseApplication.VOLLY_TOKEN,
				BaseApplication.getCacheToken(this));
		paramss.put("userid", user_id);
		paramss.put("page", String.valueOf(page));
		Log.i("db", "参数--1->userid=" + user_id + ", page=" + page);
		VolleyListenerInterface mListener = new VolleyListenerInterface(this,
				VolleyListenerInterface.mListener,
				VolleyListenerInterface.mErrorListener) {
			@Override
			public void onSuccess(String result) {
				Log.i("app", "用户动态的加载页面" + result);
				try {
					Gson mGson = new Gson();
					PersonalStatusStrings msg = mGson
							.fromJson(result, PersonalStatusStrings.class);
					// Only a user_status of "1" is handled; a null list shows a "no more" toast
					// and leaves the current list untouched, and parse errors are only printed.
					if (msg.getUser_status().equals("1")) {
						if (msg.getPersonal_list() != null) {
							notifyStatusData(msg.getPersonal_list());
						} else if (msg.getPersonal_list() == null) {
							Toast.makeText(getApplicationContext(), "没有更多了~~",
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(VolleyError error) {
				// A failed page is rolled back only when it is still the latest one requested.
				// Example: load-more raises current_page to 3 and page 3 fails, so current_page
				// returns to 2 and the next load-more asks for page 3 again. Page 1 is never
				// rolled back.
				if (page > 1 && page == current_page) {
					current_page--;
				}
			}
		};
		VolleyHttpRequest.requestPost(this, CampusConfig.URL_USER
				.concat("personalStatus"), "personalStatus", paramss, mListener);
	}

	// 搜索好友网络请求
	public void getUserDetials(final String user_ids) {
		// The target id, logged-in phone and cached token are posted to the userDetails endpoint;
		// a network error only shows a toast.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", user_ids);
		params.put("name", BaseApplication.getLoginedPhone(this));
		params.put("token", BaseApplication.getCacheToken(this));
		VolleyListenerInterface mListener = new VolleyListenerInterface(this,
				VolleyListenerInterface.mListener,
				VolleyListenerInterface.mErrorListener) {
			@Override
			public void onSuccess(String result) {
				Log.i("app", "搜索好友的时候，返回的个人信息" + result);
				try {
					JSONObject mJsonObject = new JSONObject(result);
					String status = mJsonObject.getString("user_status");
					if (status.equals("1")) {
						Gson mGson = new Gson();
						// data is assigned before the status request and notifyData, so the
						// header, click handlers and load-more all see the loaded profile; the
						// status request uses the user_id field, which holds the same id that
						// onCreate passed in.
						data = mGson.fromJson(mJsonObject.getString("user_info"),
								NewUserInfoBean.class);
						Log.i("db", "测试是否执行" + data.getNickname());
						// 获取用户的动态信息
						getClickPersonlStatus(user_id, 1);
						notifyData(data);
					} else {
						Toast.makeText(PersonalPageForOthers.this, "获取用户信息失败",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void onError(VolleyError error) {
				Toast.makeText(PersonalPageForOthers.this, "网络访问失败！",
						Toast.LENGTH_SHORT).show();
			}
		};
		VolleyHttpRequest.requestPost(this, CampusConfig.URL_USER
				.concat("userDetails"), "userDetails", params, mListener);
	}

	public void notifyStatusData(List<PersonalStatusBean> pst) {
		// A null list is ignored. When current_page is 1 the list is cleared and refilled, and
		// above 1 it is extended: page 1 with 10 items gives 10 rows, then page 2 with 10 more
		// gives 20.
		if (pst != null) {
			if (current_page == 1) {
				if (p_status_List != null && p_status_List.size() != 0) {
					p_status_List.clear();
				}
				p_status_List.addAll(pst);
				mAdapter.changePdata(p_status_List);
			} else if (current_page > 1) {
				p_status_List.addAll(pst);
				mAdapter.changePdata(p_status_List);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Resets paging and asks for page 1 again; the refresh indicator is stopped at once,
		// without waiting for the response.
		current_page = 1;
		getClickPersonlStatus(user_id, 1);
		for_other_listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// current_page is raised before the friend check, so it also grows for non-friends. Only
		// friends request the next page; for anyone else, and before data loads, load-more is
		// switched off, and nothing in this class turns it back on.
		current_page++;
		if (data != null && !data.getIs_friend().equals("0")) {
			getClickPersonlStatus(user_id, current_page);// 根据用户的id加载用户的相关动态
			for_other_listView.stopLoadMore();
		} else {
			for_other_listView.stopLoadMore();
			for_other_listView.setPullLoadEnable(false);
		}
	}
}
