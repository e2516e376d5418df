/*
 * Shows one posted statement with its author, text, images, likes and comments, and lets the
 * viewer like or unlike it, comment or reply, insert faces, report it, or delete it when they are
 * the author. onCreate wires the views and listeners, reads the position, msgid and tag extras,
 * installs an empty comment adapter, then getMessageDetails fetches the statement and its
 * comments. The parsed StatementBean is kept in mstate and drawn by setValues. Like, comment and
 * delete results are applied locally and passed back to FriendsStatementActivity by list position
 * when its instance exists. The target of the comment box is chosen by the static comment_type and
 * cb fields, which all instances share.
 */
package com.cysanix.valranex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.showbuildinginfo.RoomImgGridAdapter;
import com.cysanix.valranex.adapter.FaceAdapter;
import com.cysanix.valranex.adapter.FacePagerAdapter;
import com.cysanix.valranex.aczallgetinfobynet.DianZanCallback;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.roomstatement.CommentBean;
import com.cysanix.valranex.bean.roomstatement.LikeBean;
import com.cysanix.valranex.bean.roomstatement.StatementBean;
import com.cysanix.valranex.commentandreply.CommentAdapter;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.custompopwindow.ReportPopupwindow;
import com.cysanix.valranex.customview.chatview.CirclePageIndicator;
import com.cysanix.valranex.customview.chatview.GifTextView;
import com.cysanix.valranex.customview.chatview.JazzyViewPager;
import com.cysanix.valranex.customview.grideview.BuildingsGridView;
import com.cysanix.valranex.customview.listview.NoScrolllistview;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.help.utils.CommentAndReply;
import com.cysanix.valranex.help.utils.ConnectNetworkUtils;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.cysanix.valranex.textutils.ChatFaceTextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StatementActivity extends BaseActivity {
	private CommentAndReply car;
	private BitmapUtils bit_utils;// 用于加载图片的工具
	private NoScrolllistview comment_reply_list;
	private TextView statement_activity_like_list;
	private CircleImageView statement_img;// 说说头像
	private TextView statement_name;// 说说名字
	private GifTextView statement_content;// 说说内容
	private TextView statement_publish_time;// 发说说的时间
	private RelativeLayout comment_and_reply;// 评论和回复
	private RelativeLayout like_unlike;// 喜欢或不喜欢
	private TextView pinglun_amount;// 说说评论总个数
	private TextView statement_percentage;// 对人口占百分比
	private ImageView s_homepage_back;// 返回图标
	int position;// 该条说说在list中的下标
	private BuildingsGridView statement_image_gridview;// 图片网格
	private TextView dianzan_shuliang;// 点赞人数
	private String tag;
	RelativeLayout statement_detail_progressBar;// 进度条
	private ImageView like_image;// 喜欢的图片
	List<CommentBean> commentdata;// 评论的数据集合
	CommentAdapter adapter;// 评论数据的适配器
	// 评论提交
	private Button submit_comment_reply_button;
	EditText edit_comment_to_comment_reply;
	// 添加表情图标
	private ImageView comment_and_reply_add_biaoqing;
	LinearLayout comment_and_reply_mFaceLayout;
	private JazzyViewPager comment_and_reply_mJazzyViewPager;
	//进入二级评论页面的消息ID
	String msgid="";
	boolean isHashdelect=false;//用于判断是不是自己的说说
	ImageView mReportimg;
	public static int mDefaultCount = 0;
	/**
	 * Passed to every CommentAdapter built here; the what values 1, 2 and 3 are matched, but no
	 * case does any work.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			}
		};
	};
	/**
	 * Must run after initViews, since every view it touches is looked up there; all seven views
	 * route their clicks to the single mListener, which dispatches on view id.
	 */
	private void bindListener() {
		s_homepage_back.setOnClickListener(mListener);
		comment_and_reply.setOnClickListener(mListener);
		like_unlike.setOnClickListener(mListener);
		submit_comment_reply_button.setOnClickListener(mListener);
		comment_and_reply_add_biaoqing.setOnClickListener(mListener);
		edit_comment_to_comment_reply.setOnClickListener(mListener);
		mReportimg.setOnClickListener(mListener);

	}

	/**
	 * The case labels use layout ids, not field names: edit_comment_to_comment_reply has id
	 * comment_and_reply_edit and mReportimg has id statement_report_img.
	 */
	private View.OnClickListener mListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.s_homepage_back:
				finish();
				break;
			case R.id.like_unlike:// 喜欢和不喜欢
				// 说说详情尚未加载时不处理
				if (mstate == null) {
					break;
				}
				// A like_status of "1" means the viewer already likes the statement, so a tap
				// cancels the like; any other value submits one. Local state changes only in
				// onSuccess, and onError is empty, so a failed request leaves the heart and the
				// count unchanged.
				if(mstate.getLike_status().equals("1")){
					ConnectNetworkUtils.getInstance().cancle_like(StatementActivity.this, mstate.getId(), new DianZanCallback() {
						@Override
						public void onSuccess() {
							try {
								// Status goes first: changeLikeStatus adjusts the count and
								// updates the list page, then changeLikeListReduce drops the
								// viewer's name, and each ends in setValues. Exceptions are
								// swallowed, so whatever already ran stays on screen.
								changeLikeStatus(mstate, "2");
								changeLikeListReduce(mstate);
							} catch (Exception e) {
							}
						}
						@Override
						public void onError() {
						}
					});
				}else{//点赞
					ConnectNetworkUtils.getInstance().submit_like(StatementActivity.this, mstate.getId(), new DianZanCallback() {
						@Override
						public void onSuccess() {
							try {
								changeLikeStatus(mstate, "1");								
								changeLikeListAdd(mstate);
							} catch (Exception e) {
							}							
						}
						@Override
						public void onError() {
							
						}
					});
				}
                break;
			case R.id.comment_and_reply:// 评论和回复
				edit_comment_to_comment_reply.setHint("评论:");
				// Switches the box back to commenting on the statement itself; cb keeps its last
				// value but is read only when comment_type is 2.
				comment_type=1;
				break;
			// Tapping back into the text field hides the face panel.
			case R.id.comment_and_reply_edit:
				comment_and_reply_mFaceLayout.setVisibility(View.GONE);
				break;
			case R.id.submit_comment_reply_button:
				// 隐藏键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow(edit_comment_to_comment_reply.getWindowToken(), 0);
				comment_and_reply_mFaceLayout.setVisibility(View.GONE);				
				String content;
				switch(comment_type){
				case 1:
					content = edit_comment_to_comment_reply.getText()
					.toString().trim();
					edit_comment_to_comment_reply.setText("");
					if (content.equals("")) {
						Toast.makeText(StatementActivity.this, "输入不能为空哦", Toast.LENGTH_SHORT).show();
						return;
					}else{
						Toast.makeText(StatementActivity.this, "正在发表...", Toast.LENGTH_SHORT).show();
						// A top-level comment needs only the statement id held in msgid; the
						// result arrives in replayCallback.
						ConnectNetworkUtils.getInstance().submit_comment(StatementActivity.this,content,
								msgid, replayCallback);
					}
					break;
				case 2:
					content = edit_comment_to_comment_reply.getText().toString().trim();
					edit_comment_to_comment_reply.setText("");
					if (content.equals("")) {
						Toast.makeText(StatementActivity.this, "输入不能为空哦", Toast.LENGTH_SHORT).show();
						return;
					}else{
						Toast.makeText(StatementActivity.this, "正在发表...", Toast.LENGTH_SHORT).show();
						// A reply is sent with the fields of the comment chosen in
						// submit_reply_to_server; when cb is null nothing is sent, even though the
						// posting toast has already shown.
						if(cb!=null){
							ConnectNetworkUtils.getInstance().submit_reply(StatementActivity.this,content,cb.getMsg_id(),cb.getUser_id(),cb.getF_name(),cb.getId(), replayCallback);
						}	
					}
					break;
				}		
				break;
			case R.id.comment_and_reply_add_biaoqing:
				comment_and_reply_mFaceLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.statement_report_img: // 说说举报

				// A new popup is built on each tap. The delete entry is shown only when
				// getMessageDetails found that the viewer is the author, and deleting still goes
				// through the confirmation dialog.
				ReportPopupwindow popupwindow = new ReportPopupwindow(StatementActivity.this);
				if(isHashdelect){
					popupwindow.setDelectVisibility(View.VISIBLE);
					popupwindow.setDeleteCallback(popupwindow.new DelectClickMethod() {
						@Override
						public void clickDelecte() {//删除说说
							showDialog(StatementActivity.this);
						}
					});

				}
				popupwindow.setCallback(new ReportPopupwindow.IpopClickMethod() {
					@Override
					public void clickReport() {
						try {
							// Reporting opens only after the details have loaded with a non-empty
							// id; type "2" is passed to ReportThingActivity together with that id.
							if(mstate!=null&&!TextUtils.isEmpty(mstate.getId())) {
								Intent intent=new Intent(StatementActivity.this, ReportThingActivity.class);
								intent.putExtra("type","2");
								intent.putExtra("inform_id",mstate.getId());
								startActivity(intent);
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void clickCancel() {

					}
				});
				popupwindow.showPop(mReportimg);
				break;
			}
		}
	};
	/**
	 * Shared by comment and reply submission. On success it refetches the details, so the new
	 * entry and the count come from the server, and it asks FriendsStatementActivity to update the
	 * row at position.
	 */
	ConnectNetworkUtils.ICommentAndreplay replayCallback=new ConnectNetworkUtils.ICommentAndreplay() {
		@Override
		public void onSuccess(String msgId) {
			getMessageDetails();
			if(FriendsStatementActivity.getInstance()!=null){
				FriendsStatementActivity.getInstance().changeHomeStatementReplay(position);
			}
			
		}
		
		@Override
		public void onError(String error) {
			
		}
	};
	/**
	 * Static, so the reply target is shared by every instance and outlives this activity; it is
	 * set only in submit_reply_to_server.
	 */
	static CommentBean cb;
	/**
	 * 获取某条说说的详细信息以及 评论集合
	 */
	public void getMessageDetails() {
		// Posts the login phone, the cached token and msgid; the response is handled in the Volley
		// callback below.
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", BaseApplication.getLoginedPhone(this));
		map.put("token", BaseApplication.getCacheToken(this));
		map.put("msgid", msgid);
		VolleyHttpRequest.requestPost(this, CampusConfig.URL_USER
				+ "getMessageDetails", "getMessageDetails", map,
				new VolleyListenerInterface(StatementActivity.this,
						VolleyListenerInterface.mListener,
						VolleyListenerInterface.mErrorListener) {
			@Override
			public void onSuccess(String result) {
				// 解析获取到的说说的具体信息
				try {
					JSONObject json = new JSONObject(result);
					// Code 1 carries the statement and its comments, and -3 means the statement no
					// longer exists. Other codes, and any parse exception, leave the page as it
					// is.
					switch (json.getInt("code")) {
					case 1:
						mstate = BaseParser.parserStatementBase(result);
						// isHashdelect is set to true only here and is never reset, so once one
						// load matches the author's uid to the logged-in user's id, the delete
						// entry stays available.
						if(mstate.getUser_info().getUid().equals(BaseApplication.baseInfoOfUserBean.getId())){
							isHashdelect=true;
						}
						setValues(mstate);
						// On every successful load a fresh CommentAdapter replaces the empty one
						// from onCreate, so a reload after posting rebuilds the whole list. A null
						// parse result keeps the previous adapter.
						commentdata = BaseApplication.getInstance()
								.parserComment(result);
						if (commentdata != null) {
							adapter=new CommentAdapter(StatementActivity.this, commentdata,handler);
							comment_reply_list.setAdapter(adapter);	
							adapter.notifyDataSetChanged();
							// Tapping a comment makes it the reply target; the clicked position
							// indexes commentdata, the same list the adapter shows.
							comment_reply_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								public void onItemClick(
										AdapterView<?> parent,
										View view, int position,long id) {
									submit_reply_to_server(commentdata.get(position));
								}
							});
							adapter.notifyDataSetChanged();
						}
						break;
					case -3:
						Toast.makeText(StatementActivity.this, "该说说不存在", Toast.LENGTH_SHORT).show();
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(VolleyError error) {
			}
		});
	}
    /**
     * Null until the first successful detail load; the like and report taps check it before use.
     */
    StatementBean mstate;//这个对象
	/**
	 * Sends the id under the key msg_id rather than msgid. The server's message is toasted, and
	 * the list page drops the row at position and this screen finishes only when
	 * FriendsStatementActivity has an instance.
	 */
	final void deleteSingleStatement() {//删除说说
		Map<String, String> map = new HashMap<>();
		map.put("name", BaseApplication.getLoginedPhone(this));
		map.put("token", BaseApplication.getCacheToken(this));
		map.put("msg_id", msgid);
		VolleyHttpRequest.requestPost(this, CampusConfig.URL_USER + "delMessage", "delMessage", map,
				new VolleyListenerInterface(StatementActivity.this, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
					public void onError(VolleyError error) {
					}
					public void onSuccess(String result) {
						try {
							JSONObject jb=	new JSONObject(result);
							Toast.makeText(StatementActivity.this, jb.getString("message"), Toast.LENGTH_SHORT).show();
							if(FriendsStatementActivity.getInstance()!=null){
								FriendsStatementActivity.getInstance().changeStatemnetAdapter(position);
								StatementActivity.this.finish();
							}
						}catch (Exception e) {
						}
					}
				});
	}
	 /**
	  * Order matters: the views must exist before bindListener, and the empty adapter is set
	  * before getMessageDetails so the list already has an adapter while the request is pending.
	  * Position falls back to -1 when the extra is absent, and changeLikeStatus reads -1 as "no
	  * list row to update".
	  */
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_friends_statement);
		initViews();
		bindListener();
		this.position = Integer.valueOf(getIntent().getIntExtra("position",-1));// 接收在页面传递过来的值
		this.msgid = getIntent().getStringExtra("msgid");
		this.tag = getIntent().getStringExtra("tag");
		// 不显示键盘
		this.doNotShowKeyBoard();
		commentdata = new ArrayList<CommentBean>();
		this.adapter = new CommentAdapter(this,commentdata,handler);
		comment_reply_list.setAdapter(adapter);
		getMessageDetails();
		edit_comment_to_comment_reply.setHint("评论:");
		//下面是动态添加表情的填充
		mKeysList = new ArrayList<String>();
		Set<String> keys = BaseApplication.getInstance().getFaceMap().keySet();			
		mKeysList.addAll(keys);		
		//添加表情
		initFacesPage();
	}

	private void doNotShowKeyBoard() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	private void initViews() {
		car = new CommentAndReply(this);
		bit_utils = new BitmapUtils(getApplicationContext());
		comment_reply_list = (NoScrolllistview) findViewById(R.id.comment_reply_list);
		statement_activity_like_list=(TextView)findViewById(R.id.statement_activity_like_list);
		statement_img = (CircleImageView) findViewById(R.id.statement_img);
		statement_name = (TextView) findViewById(R.id.statement_name);
		statement_content = (GifTextView) findViewById(R.id.statement_content);
		statement_publish_time = (TextView) findViewById(R.id.statement_publish_time);
		comment_and_reply = (RelativeLayout) findViewById(R.id.comment_and_reply);
		like_unlike = (RelativeLayout) findViewById(R.id.like_unlike);
		pinglun_amount = (TextView) findViewById(R.id.pinglun_amount);
		statement_percentage = (TextView) findViewById(R.id.statement_percentage);
		s_homepage_back = (ImageView) findViewById(R.id.s_homepage_back);
		statement_image_gridview = (BuildingsGridView) findViewById(R.id.statement_image_gridview);
		dianzan_shuliang = (TextView) findViewById(R.id.dianzan_shuliang);
		statement_detail_progressBar = (RelativeLayout) findViewById(R.id.statement_detail_progressBar);
		like_image = (ImageView) findViewById(R.id.like_image);
		submit_comment_reply_button = (Button) findViewById(R.id.submit_comment_reply_button);
		edit_comment_to_comment_reply = (EditText) findViewById(R.id.comment_and_reply_edit);
		comment_and_reply_add_biaoqing = (ImageView) findViewById(R.id.comment_and_reply_add_biaoqing);
		comment_and_reply_mJazzyViewPager = (JazzyViewPager)findViewById(R.id.comment_and_reply_mJazzyViewPager);
		comment_and_reply_mFaceLayout = (LinearLayout)findViewById(R.id.comment_and_reply_mFaceLayout);
		mReportimg=(ImageView)findViewById(R.id.statement_report_img);
	}
	List<String> mKeysList;
	int mCurrPage = 0;
	//表情
	private void initFacesPage() {
		List<View> pageViews = new ArrayList<View>();
		for (int i = 0; i < 6; i++) {
			pageViews.add(getGridView(i));
		}
		FacePagerAdapter viewPagerAdapter = new FacePagerAdapter(pageViews,comment_and_reply_mJazzyViewPager);
		comment_and_reply_mJazzyViewPager.setAdapter(viewPagerAdapter);
		comment_and_reply_mJazzyViewPager.setCurrentItem(mCurrPage);
		comment_and_reply_mJazzyViewPager.setTransitionEffect(mEffects[5]);
		//页卡控件
		CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(comment_and_reply_mJazzyViewPager);	
		viewPagerAdapter.notifyDataSetChanged();	
		//根据ViewPager的滑动位置事件给页卡控件确定索引位置
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int index) {
				// Only recorded here; initFacesPage reads mCurrPage once, when it first sets the
				// current item, so at that point it is 0.
				mCurrPage = index;
			}
		});
	}
	/**
	 * 表情页填充器
	 */
	private GridView getGridView(final int i) {
		// Each page is a seven-column grid backed by FaceAdapter for page i; an item click maps
		// the page and cell either to a face key or to a delete action.
		GridView gridView = new GridView(this);
		gridView.setNumColumns(7);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setBackgroundColor(Color.TRANSPARENT);
		gridView.setCacheColorHint(Color.TRANSPARENT);
		gridView.setHorizontalSpacing(1);
		gridView.setVerticalSpacing(1);
		gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		gridView.setGravity(Gravity.CENTER);
		FaceAdapter adapter = new FaceAdapter(this, i);
		gridView.setAdapter(adapter);
		gridView.setOnTouchListener(forbidenScroll());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The delete action is the cell whose position plus i times 20 equals 120, for
				// example cell 20 on page 5. Any other cell inserts mKeysList at index i*20 +
				// position at the cursor, so cell 3 on page 2 inserts key 43.
				if (((position + i * 20) == (6 * 20))) {
					int selection = edit_comment_to_comment_reply.getSelectionStart();
					String text = edit_comment_to_comment_reply.getText().toString();
					// With the cursor at 0 there is nothing before it to delete.
					if (selection > 0) {
						// This takes the one character just before the cursor.
						String text2 = text.substring(selection - 1, selection);
						// For the text ab[x] with the cursor at 5, the character before the cursor
						// is ']' and the last '[' is at 2, so delete(2, 5) leaves ab.
						if ("]".equals(text2) && text.lastIndexOf("[", selection - 1) >= 0) {
							// A ']' before the cursor closes a face token, so the whole token from
							// the last '[' before it up to the cursor is removed in one tap.
							// Anywhere else, only the single character before the cursor is deleted.
							int start = text.lastIndexOf("[", selection - 1);
							int end = selection;
							edit_comment_to_comment_reply.getText().delete(start, end);
							return;
						}
						edit_comment_to_comment_reply.getText().delete(
								selection - 1, selection);
					}
				} else {
					int index = i * 20 + position;
						String mFace = mKeysList.get(index);
					edit_comment_to_comment_reply.getText().insert(edit_comment_to_comment_reply.getSelectionStart(), mFace);
				}
			};
		});
		return gridView;
	}
	/**
	 * gridView的onTouch事件 防止ViewPager页面跳动，将gridView的touch事件直接return true
	 */
	private View.OnTouchListener forbidenScroll() {
		return new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Only move events are consumed; down and up events still reach the grid, so taps
				// still fire item clicks.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				}
				return false;
			}
		};
	}
	
	/**
	 * @param statement 设置每条朋友圈上的各值
	 */
	final void setValues(StatementBean statement) {
		// Only "1" and "2" change the heart; any other status leaves the previous image in place.
		if (statement.getLike_status().equals("1")) {
			like_image.setImageResource(R.drawable.like_red);
		} else if (statement.getLike_status().equals("2")) {
			like_image.setImageResource(R.drawable.like_heart);
		}
		statement_name.setText(statement.getUser_info().getNickname());
		statement_name.setTextColor(Color.rgb(72, 85, 114));
		statement_publish_time.setText(statement.getTime());
		statement_percentage.setText(statement.getUser_info().getPercentage());
		// The placeholders are set before display, so the avatar shows default_img while loading
		// and on failure.
		bit_utils.configDefaultLoadFailedImage(R.drawable.default_img);
		bit_utils.configDefaultLoadingImage(R.drawable.default_img);
		// setValues redraws every field and is called again after each local like change, so it
		// must cope with repeated calls: the like text is cleared first, and the image grid
		// adapter is replaced or removed.
		dianzan_shuliang.setText(statement.getLike());
		bit_utils.display(statement_img, CampusConfig.URL_SEARCH_IMAGE
				+ statement.getUser_info().getHeadimgsrc());
		if (statement.getContent() != null) {
			statement_content.insertGif(ChatFaceTextUtils.changeNormalStringToSpannableString(this,statement.getContent()));
		}

		// The total is read from the bean, so after posting it changes only when the refetch in
		// replayCallback returns.
		pinglun_amount.setText("评论(" + statement.getTotal_comments() + ")");
		if (statement.getImg_list() != null) {
			statement_image_gridview.setVisibility(View.VISIBLE);
			statement_image_gridview.setAdapter(new RoomImgGridAdapter(StatementActivity.this,statement.getImg_list()));
		} else {
			statement_image_gridview.setAdapter(null);
			statement_image_gridview.setVisibility(View.GONE);
		}
		
		// Names are joined with two spaces each, and likes whose user_name is null are skipped. A
		// list of five or fewer likes is shown in full; with six or more, only the first six are
		// shown, followed by two extra spaces. A non-null but empty list also takes this branch
		// and shows a visible empty line.
		if(statement.getLike_list()!=null){
			statement_activity_like_list.setVisibility(View.VISIBLE);		
			statement_activity_like_list.setText("");
			String dianzan_lisrData="";
			if(statement.getLike_list().size()<6){
				for(int i=0;i<statement.getLike_list().size();i++){
					LikeBean like=statement.getLike_list().get(i);	
					if(like.getUser_name()!=null){
						dianzan_lisrData+=like.getUser_name()+"  ";
					}			
				}				
				statement_activity_like_list.append(dianzan_lisrData);
			}else{
				 //最多显示六个人名
					for(int i=0;i<6;i++){
						LikeBean like=statement.getLike_list().get(i);			
						if(like.getUser_name()!=null){
							dianzan_lisrData+=like.getUser_name()+"  ";
						}			
					}
				statement_activity_like_list.append(dianzan_lisrData+"  ");
				
			}
			
		}else if(statement.getLike_list()==null||statement.getLike_list().size()==0){
			statement_activity_like_list.setVisibility(View.GONE);
		}
	
	}

	
	/**
	 * Transition effects for the face pager; initFacesPage uses only index 5.
	 */
	private JazzyViewPager.TransitionEffect mEffects[] = {
			JazzyViewPager.TransitionEffect.Standard,
			JazzyViewPager.TransitionEffect.Tablet,
			JazzyViewPager.TransitionEffect.CubeIn,
			JazzyViewPager.TransitionEffect.CubeOut,
			JazzyViewPager.TransitionEffect.FlipVertical,
			JazzyViewPager.TransitionEffect.FlipHorizontal,
			JazzyViewPager.TransitionEffect.Stack,
			JazzyViewPager.TransitionEffect.ZoomIn,
			JazzyViewPager.TransitionEffect.ZoomOut,
			JazzyViewPager.TransitionEffect.RotateUp,
			JazzyViewPager.TransitionEffect.RotateDown,
			JazzyViewPager.TransitionEffect.Accordion, };
	/**
	 * Static like cb, so the mode persists across instances; here only the comment_and_reply tap
	 * sets it.
	 */
	public static int comment_type=1;//1代表评论说说  2代表评论评论

	/**
	 * Only sets the reply target and the hint; nothing is sent until the submit button is pressed.
	 */
	public void submit_reply_to_server(CommentBean comment) {
		this.cb = comment;
		edit_comment_to_comment_reply.setHint("回复:"+comment.getF_name());
	}
	/**
	 * Deletion runs only from the positive button; the negative button just closes the dialog.
	 */
	private void showDialog(Context context) {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setTitle("提示");
		ad.setMessage("确定删除？");
		ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				deleteSingleStatement();
			}
		});
		ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
			}
		});
		ad.create().show();
	}

	/**
	 * The count is parsed from the string like value and stepped by one: "1" adds and anything
	 * else subtracts, so "4" becomes "5" on like and "3" on unlike. The list page row is updated
	 * only when position is not -1 and FriendsStatementActivity has an instance.
	 */
	public void changeLikeStatus(StatementBean mstate,String likestate){
		mstate.setLike_status(likestate);//修改本地说说点赞状态
		int likecount=Integer.valueOf(mstate.getLike());
		if(likestate.equals("1")){
			if(position!=-1&&FriendsStatementActivity.getInstance()!=null){
				Log.i("app", "-------------改变点afadfa赞状态==============");
				FriendsStatementActivity.getInstance().changeHomeStatement(position,"1");//周围～／主页							
			}
			likecount=likecount+1;
			mstate.setLike(String.valueOf(likecount));
		}else{
			if(position!=-1&&FriendsStatementActivity.getInstance()!=null){
				FriendsStatementActivity.getInstance().changeHomeStatement(position,"2");//周围～／主页
			}
			likecount=likecount-1;
			mstate.setLike(String.valueOf(likecount));
		}
		setValues(mstate);
	}

	/**
	 * With a single like, the list is set to null so that setValues hides it. Otherwise the
	 * viewer's entry is matched by nickname, not id, and when several match, the last one is
	 * removed: names A, Me, Me lose index 2.
	 */
	public void changeLikeListReduce(StatementBean mstate){
		if(mstate.getLike_list().size()==1){
			mstate.setLike_list(null);
			setValues(mstate);
		}else{				
			int index=-1;
			for(int i=0;i<mstate.getLike_list().size();i++){
				if(mstate.getLike_list().get(i).getUser_name().equals(BaseApplication.baseInfoOfUserBean.getNickname())){
					index=i;
				}
			}
			if(index!=-1){
				mstate.getLike_list().remove(index);
			}				

			setValues(mstate);
		}				
	}
	/**
	 * Appends the viewer's id and nickname as a new LikeBean, creating the list when it is null or
	 * empty, then redraws, so the names stay current without a refetch.
	 */
	public void changeLikeListAdd(StatementBean mstate){
		LikeBean lb=new LikeBean();
		lb.setUser_id(BaseApplication.baseInfoOfUserBean.getId());
		lb.setUser_name(BaseApplication.baseInfoOfUserBean.getNickname());
		if(mstate.getLike_list()==null||mstate.getLike_list().size()==0){
			List<LikeBean> like_list=new ArrayList<LikeBean>();
			like_list.add(lb);
			mstate.setLike_list(like_list);
			setValues(mstate);					
		}else{
			mstate.getLike_list().add(lb);
			setValues(mstate);	
		}
	}
}
