/*
 * Shows a paged, pull-to-refresh list of friends' posts fetched from the server, plus a banner
 * announcing new comment messages read from a per-user local log file. onCreate requests page 1,
 * binds the adapter to the shared list and checks the log. onRefresh and onLoadMore request pages
 * through UpLoadNewInfo, and each response lands in notifyDatalistData, which replaces the list on
 * page 1 and appends on later pages. A static instance and the islive flag, set in onCreate and
 * cleared in onDestroy, expose the live activity so its public methods can edit likes, comment
 * counts, deletions or a single refreshed item. Tapping the banner opens the comment-message
 * screen; on a RESULT_OK return the banner hides and the log file is deleted.
 */
package com.cysanix.valranex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.showbuildinginfo.StatementListViewAdapter;
import com.cysanix.valranex.aczallgetinfobynet.GetFriendDetalsFromNet;
import com.cysanix.valranex.aczallgetinfobynet.GetFriendDetalsFromNet.IMessageDatlisCallback;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.CommentMessageModel;
import com.cysanix.valranex.bean.homestatus.HomeStatusStrings;
import com.cysanix.valranex.bean.roomstatement.HomeStatementBean;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.common.CacheFile;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.common.MD5Tool;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.customview.listview.XListView.IXListViewListener;
import com.cysanix.valranex.customview.otherview.BadgeView;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: FriendsStatementActivity
 * @Description: 朋友声明
 */
public class FriendsStatementActivity extends BaseActivity implements
		IXListViewListener {

	private ImageView friend_statements_back;
	private ImageButton mBtnGotoPut;
	private XListView mStatementlist;
	/**
	 * Assigned in onCreate and reset to null in onDestroy, so it refers to this activity only
	 * while it exists.
	 */
	private static FriendsStatementActivity mfriendstatement;
	private BadgeView badgeView;

	/**
	 * Request code for CommentMessageActivity; onCreate also passes it to getNewFriendMessages,
	 * where any value other than 1 only updates the banner.
	 */
	private final static int START_COMMENTMSG = 9;

	/**
	 * Returns the static field as is, so callers get null before onCreate or after onDestroy and
	 * must check for it.
	 */
	public static FriendsStatementActivity getInstance() {
		if (mfriendstatement != null) {
			return mfriendstatement;
		}
		return null;
	}

	// 显示当前的第几页面
	private int mCurrentpage = 1;
	// 定义页面的总页数
	private int mAllpage;

	/**
	 * Shared with the adapter; notifyDatalistData may swap this reference for a new list on page 1
	 * and hands it back through changeData.
	 */
	List<HomeStatementBean> friend_statement_data;

	private RelativeLayout rl_message;
	private TextView tv_message;
	private ImageView iv_comment_image;

	StatementListViewAdapter adapter;
	private BitmapUtils mBitmapuUtils;

	private void initView() {
		mBitmapuUtils = BitmapHelper.getBitmapUtils();
		rl_message = (RelativeLayout) findViewById(R.id.rl_message);
		iv_comment_image = (ImageView) findViewById(R.id.iv_comment_image);
		tv_message = (TextView) findViewById(R.id.tv_message);

		// Starts empty so the adapter built in onCreate has a list before the first response
		// arrives.
		friend_statement_data = new ArrayList<HomeStatementBean>();

		mStatementlist = (XListView) findViewById(R.id.friend_statement_xlistview);
		friend_statements_back = (ImageView) findViewById(R.id.friend_statements_back);
		mBtnGotoPut = (ImageButton) findViewById(R.id.friend_statements_goto_btnput);

		friend_statements_back.setOnClickListener(mListener);
		mBtnGotoPut.setOnClickListener(mListener);
		rl_message.setOnClickListener(mListener);
	}

	private OnClickListener mListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.friend_statements_back:
				// Back returns the launching intent unchanged with RESULT_OK.
				Intent data = getIntent();
				setResult(RESULT_OK, data);
				finish();
				break;

			case R.id.friend_statements_goto_btnput:
				Intent intent = new Intent(FriendsStatementActivity.this,
						PutPersonWordActivity.class);
				startActivity(intent);
				break;

			case R.id.rl_message:
				Intent it = new Intent(FriendsStatementActivity.this,
						CommentMessageActivity.class);
				// Started for a result so onActivityResult can hide the banner and delete the
				// message log.
				startActivityForResult(it, START_COMMENTMSG);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Sends the same parameters as onCreate: logged-in phone, cached token and page. It does not
	 * touch mCurrentpage, so callers set it first, because notifyDatalistData uses it to choose
	 * between replacing and appending.
	 */
	public void UpLoadNewInfo(int page) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("name", BaseApplication.getLoginedPhone(this));
		params.put(BaseApplication.VOLLY_TOKEN,
				BaseApplication.getCacheToken(this));
		params.put("page", String.valueOf(page));
		getFriendStatusInfo(this, params);
	}

	/**
	 * 记录当前页面是否存活
	 */
	private boolean islive = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_friends_statuses);
		mfriendstatement = this;
		islive = true;
		initView();
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", BaseApplication.getLoginedPhone(this));
		params.put(BaseApplication.VOLLY_TOKEN,
				BaseApplication.getCacheToken(this));
		params.put("page", "1");
		getFriendStatusInfo(this, params);

		adapter = new StatementListViewAdapter(this, friend_statement_data);
		mStatementlist.setAdapter(adapter);
		// Load-more stays off until a response brings at least ten items.
		mStatementlist.setPullLoadEnable(false);
		mStatementlist.setXListViewListener(FriendsStatementActivity.this);

		// START_COMMENTMSG is 9, so only the banner is updated here and no post is refreshed.
		getNewFriendMessages(START_COMMENTMSG);
	}

	// 更改数据的适配器
	public void changeHomeStatement(int position, String like_status) {
		// A like_status of "1" adds one like and any other value removes one; with like "4",
		// status "1" gives "5" and status "0" gives "3". The position must be within the list and
		// the like count must be numeric, or this throws.
		friend_statement_data.get(position).setLike_status(like_status);
		int num = Integer.valueOf(friend_statement_data.get(position).getLike());
		if (like_status.equals("1")) {

			friend_statement_data.get(position).setLike(String.valueOf(num + 1));
		} else {
			friend_statement_data.get(position).setLike(String.valueOf(num - 1));
		}

		adapter.notifyDataSetChanged();
	}

	public void changeHomeStatementReplay(int position) {
		Log.i("hehe", "所有好友显示的页面-----changeHomeStatement------");

		// Adds one to the comment count, so "2" becomes "3"; the count must be numeric.
		int num = Integer.valueOf(
				friend_statement_data.get(position).getTotal_comments())
				.intValue();
		friend_statement_data.get(position).setTotal_comments(
				String.valueOf(num + 1));
		adapter.notifyDataSetChanged();
	}

	// 删除说说后移除对应的条目
	public void changeStatemnetAdapter(int position) {
		// Positions outside the list are ignored without error.
		if (position >= 0 && position < friend_statement_data.size()) {
			friend_statement_data.remove(position);
			adapter.notifyDataSetChanged();
		}
	}

	public boolean getIsLive() {
		return islive;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.islive = false;
		mfriendstatement = null;
	}

	// 显示所有的好友声明,获取好友的所有声明信息的数据
	public void getFriendStatusInfo(final FriendsStatementActivity activity,
			Map<String, String> params) {
		// The endpoint is the user URL with "homeStatus" appended.
		final String url = CampusConfig.URL_USER.concat("homeStatus");
		VolleyHttpRequest.requestPost(activity, url, "homeStatus", params,
				new VolleyListenerInterface(activity,
						VolleyListenerInterface.mListener,
						VolleyListenerInterface.mErrorListener) {

					@Override
					public void onSuccess(String response) {
						try {
							Gson gson = new Gson();
							Log.i("app", "好友动态的结构" + response);
							HomeStatusStrings bean = gson.fromJson(response,
									HomeStatusStrings.class);
							// Only a user_status of "1" fills the list. Any other status, a parse
							// failure or a non-numeric page_count goes to notifyDatalistData(null,
							// -1).
							if (bean.getUser_status().equals("1")) {
								// Logs the second item only when at least two are present, so
								// get(1) cannot go out of range.
								if (bean.getHome_result() != null
										&& bean.getHome_result().size() > 1) {
									Log.i("app",
											"内容---->>>"
													+ bean.getHome_result().get(1)
															.getContent());
								}

								// The parsed page_count becomes mAllpage, which onLoadMore uses as
								// the last page.
								activity.notifyDatalistData(bean.getHome_result(),
										Integer.valueOf(bean.getPage_count()));
							} else {
								notifyDatalistData(null, -1);
							}
						} catch (Exception e) {
							notifyDatalistData(null, -1);
						}
					}

					@Override
					public void onError(VolleyError error) {
						notifyDatalistData(null, -1);
					}
				});
	}

	// 列表更新数据
	public void notifyDatalistData(List<HomeStatementBean> Data, int allPage) {

		// On failure the spinners stop and load-more is disabled, but the shown items stay as they
		// were.
		if (Data == null) {
			mStatementlist.stopRefresh();
			mStatementlist.stopLoadMore();
			mStatementlist.setPullLoadEnable(false);
		} else {
			// A page with fewer than ten items is treated as the last one; for example, seven
			// items turn load-more off.
			if (Data.size() < 10) {
				mStatementlist.setPullLoadEnable(false);
			} else {
				mStatementlist.setPullLoadEnable(true);
			}
			this.mAllpage = allPage;
			// Page 1 clears the old list and replaces it with the response, so a refresh never
			// shows duplicates.
			if (mCurrentpage == 1) {
				if (friend_statement_data != null) {
					friend_statement_data.clear();
				}
				friend_statement_data = Data;
			} else {
				// Later pages are appended after the items already shown.
				friend_statement_data.addAll(Data);
			}
			adapter.changeData(friend_statement_data);
			mStatementlist.stopRefresh();
			mStatementlist.stopLoadMore();
		}
	}

	public void notifyOneDatelyData(final HomeStatementBean Data,
			final int position) {
		// Skips the update while the list is empty or the position is past its end. The
		// replacement itself is posted to the UI thread, so this can be called from any thread.
		try {
			if (friend_statement_data == null
					|| friend_statement_data.size() == 0) {
				// 表示当前是处于初始化动态信息的阶段所以不进行更新操作
				return;
			} else {
				if (friend_statement_data.size() <= position) {
					return;
				} else {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							friend_statement_data.set(position, Data);
							adapter.notifyDataSetChanged();
						}
					});
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onRefresh() {
		// Resets to page 1 before requesting so the response replaces the list instead of
		// appending.
		mCurrentpage = 1;
		UpLoadNewInfo(1);
	}

	// 上拉加载更多
	@Override
	public void onLoadMore() {
		// Acts only when the current page equals or is below mAllpage. With mAllpage 3 and current
		// page 2 it requests page 3; the next pull finds 3 == 3 and shows the toast.
		if (mCurrentpage == mAllpage) {
			Toast.makeText(this, "没有更多啦...", Toast.LENGTH_SHORT).show();
			mStatementlist.stopLoadMore();
		}
		if (mCurrentpage < mAllpage) {
			mCurrentpage = mCurrentpage + 1;
			UpLoadNewInfo(mCurrentpage);
		}
	}

	/**
	 * Holds the '#'-separated entries of the message log for the Runnable in getNewFriendMessages.
	 */
	String[] mArrydata;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case START_COMMENTMSG:

					// The log file is named after the MD5 of the user id plus ".log" in the
					// comments-push cache folder.
					String md5 = null;
					if (BaseApplication.baseInfoOfUserBean != null) {
						md5 = MD5Tool
								.md5(BaseApplication.baseInfoOfUserBean.getId());
					}
					// A null string makes showNewComments hide the banner.
					showNewComments(null, 0);

					if (!TextUtils.isEmpty(md5)) {
						File file = new File(
								FileUtilsJson.getChacheCommentsPush(), md5
										+ ".log");
						// Deleting the log means getNewFriendMessages finds no file later and
						// keeps the banner hidden.
						if (file.exists()) {
							file.delete();
						}
					}

					break;

				default:
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Splits the user's log on '#'. The banner shows the last entry's avatar and the entry count;
	 * "a#b#c" gives three new messages. When code is 1, the last entry's message id is searched
	 * for in the list on a worker thread, and that post is refetched with verify "2".
	 */
	public void getNewFriendMessages(final int code) {

		try {
			String userMd5 = null;
			if (BaseApplication.baseInfoOfUserBean != null) {
				userMd5 = MD5Tool.md5(BaseApplication.baseInfoOfUserBean.getId());
			}

			// Without user info there is no file name, so nothing is shown or changed.
			if (userMd5 == null) {
				return;
			} else {
				File file = new File(FileUtilsJson.getChacheCommentsPush(),
						userMd5 + ".log");
				// A missing log means no unread messages, so the banner is hidden.
				if (!file.exists()) {
					rl_message.setVisibility(View.GONE);
				} else {
					String spdata = CacheFile.loadLocal(
							FileUtilsJson.getChacheCommentsPush(), userMd5
									+ ".log");
					if (TextUtils.isEmpty(spdata)) {
						return;
					} else {

						mArrydata = spdata.split("#");
						if (mArrydata != null) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {

									showNewComments(
											mArrydata[mArrydata.length - 1],
											mArrydata.length);

									final CommentMessageModel model = new Gson()
											.fromJson(
													mArrydata[mArrydata.length - 1],
													CommentMessageModel.class);
									// 只有 code 为 1 时才刷新被评论的那条动态
									if (code == 1) {
										// The search and the request start off the UI thread;
										// notifyOneDatelyData later posts the list change back to
										// it.
										new Thread() {

											@Override
											public void run() {
												try {
													if (model != null
															&& friend_statement_data != null) {
														String id = model
																.getS_message_id();
														if (TextUtils
																.isEmpty(id)) {
															return;
														}
														int position = -1;
														// The first post whose id matches wins; no match
														// ends the thread without a request.
														for (int i = 0; i < friend_statement_data
																.size(); i++) {
															if (friend_statement_data
																	.get(i)
																	.getId()
																	.equals(id)) {
																position = i;
																break;
															}
														}
														if (position < 0) {
															return;
														} else {
															getOneFriendDynamicFromNet(
																	id, "2",
																	position);
														}
													}
												} catch (Exception e) {
												}
											}

										}.start();
									}
								}
							});

						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The banner becomes visible only when the entry parses and has a non-empty avatar path; code
	 * is shown as the message count.
	 */
	public void showNewComments(String spdata, int code) {
		try {
			if (TextUtils.isEmpty(spdata)) {
				rl_message.setVisibility(View.GONE);
			} else {
				CommentMessageModel model = new Gson().fromJson(
						spdata, CommentMessageModel.class);
				if (model == null) {
					rl_message.setVisibility(View.GONE);
				} else {
					rl_message.setVisibility(View.VISIBLE);
					if (TextUtils.isEmpty(model.getS_headimg())) {
						rl_message.setVisibility(View.GONE);
					} else {
						// Clears any cached copy of the avatar URL so the current image is
						// downloaded again.
						mBitmapuUtils.clearCache(CampusConfig.URL_SEARCH_IMAGE
								.concat(model.getS_headimg()));
						mBitmapuUtils.configDefaultLoadFailedImage(R.drawable.default_user_img); // 加载失败的时候引用的图片
						mBitmapuUtils.configDefaultLoadingImage(R.drawable.default_user_img); // 数据加载时显示的图片
						mBitmapuUtils.display(iv_comment_image,
								CampusConfig.URL_SEARCH_IMAGE.concat(model
										.getS_headimg()));
						tv_message.setText("您有" + code + "条新消息");
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Does nothing if the id or verify value is empty. On success the parsed post replaces the
	 * item at position. Error code "3" shows a network toast, other codes are ignored and a
	 * non-numeric code is swallowed.
	 */
	public void getOneFriendDynamicFromNet(final String message_id,
			String verify, final int position) {

		if (TextUtils.isEmpty(message_id)) {
			return;
		}
		if (TextUtils.isEmpty(verify)) {
			return;
		}

		GetFriendDetalsFromNet.getIntance().getMessageDetails(this, message_id,
				verify, new IMessageDatlisCallback() {

					@Override
					public void onError(String code) {
						try {
							switch (Integer.valueOf(code)) {
							case 3:
								Toast.makeText(FriendsStatementActivity.this,
										"请检查您的网络", Toast.LENGTH_LONG).show();
								break;

							default:
								break;
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onSuccess(String data) {
						try {
							if (!TextUtils.isEmpty(data)) {
								Gson gson = new Gson();
								HomeStatementBean bean = gson.fromJson(data,
										HomeStatementBean.class);
								if (bean != null) {
									notifyOneDatelyData(bean, position);
								}
							}
						} catch (Exception e) {
						}
					}
				});
	}
}
