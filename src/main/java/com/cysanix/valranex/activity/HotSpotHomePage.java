/*
 * Shows one hot-spot article in a WebView and, below it, like/unlike counts and a paged comment
 * list, with actions to vote, post a comment or report the article. onCreate reads the intent
 * extras, initView binds views and listeners, and initData starts the web load. Each finished page
 * load resets paging and fetches comment page 1. Dragging the scroll view to its bottom fetches
 * the next page, and Gson-parsed results are merged by notifylistdata. currentpage, isloadmore and
 * ismore are shared by the touch listener and the network callbacks, and votes and comments
 * broadcast "com.campus.hotspot.notify" with the caller's list position.
 */
package com.cysanix.valranex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.HotSpotCommet;
import com.cysanix.valranex.aczallgetinfobynet.HotSpotCommet.IhotspotMethodCallback;
import com.cysanix.valranex.adapter.other.HotCommentListadapter;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.bean.Hotcommentliststringbean;
import com.cysanix.valranex.bean.HoteachCommentBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.custompopwindow.CommentPopupwindow;
import com.cysanix.valranex.custompopwindow.CommentPopupwindow.ISendCommt;
import com.cysanix.valranex.custompopwindow.ReportPopupwindow;
import com.cysanix.valranex.custompopwindow.ReportPopupwindow.IpopClickMethod;
import com.cysanix.valranex.customview.listview.NoScrolllistview;

import java.util.ArrayList;
import java.util.List;
import com.cysanix.valranex.h5web.utils.PageUrl;

public class HotSpotHomePage extends BaseActivity {
	private ImageView hotspot_back;

	private TextView mTitleName;
	private String mwebName;

	private  WebView webView;;
	LinearLayout hotspot_like_linearlayout;
	CheckBox mLikeRbtn,mUnlikeRbtn;
	private   Button mCheckLikeUpBtn,mCheckUnlikeUpBtn; 
	TextView mlikeNumberTv,mUnlikeNumberTv;
	private   ImageButton mHotCommentibtn;
	/**
	 * Opens the comment popup anchored to the comment button; the chosen type ("1" normal, "2"
	 * anonymous) is captured and passed to hotComment when the user sends, and any exception from
	 * sending is swallowed.
	 */
	public void ShowPopupwindowhot(final String type){
		CommentPopupwindow popupwindow = new CommentPopupwindow(this);
		ISendCommt listener = new ISendCommt() {
			
			@Override
			public void onClickSend(String content) {
				try{
					hotComment(content, type);
				}catch(Exception e){
					
				}
			}
		};
		popupwindow.showPopupWindow(mHotCommentibtn, listener);
		popupwindow.setHintTextContent("评论：");
		if(type.equals("2")){
			popupwindow.setGotBtnText("匿名发表");
		}
	}
	private NoScrolllistview mHotCommentlistview;
	/**
	 * Broadcasts only when a list position is known; -1 means none, as set in onCreate. The type
	 * extra is 1 after a vote and 2 after a comment.
	 */
	public void addnotifycation(int type,int position){
		if(position!=-1){
		try{
			Intent intent = new Intent();
			 intent.setAction("com.campus.hotspot.notify");
			 intent.putExtra("types", type);
			 intent.putExtra("positions", position);
			 sendBroadcast(intent);
		}catch(Exception e){
			
		}
		}
	}
	/**
	 * Article id from the "id" extra; it builds the page URL and keys the comment, vote and report
	 * requests.
	 */
	String mHotid;
	HotCommentListadapter mHotcomadapter;
	/**
	 * Backs the adapter; notifylistdata replaces it on page 1 and appends to it on later pages.
	 */
	List<HoteachCommentBean> mHotCommetlists;
	/**
	 * Value of the "type" extra; -1 makes onCreate ignore the "position" extra.
	 */
	private int typepage;
	int mpositions;
	/**
	 * Must run before initData, which uses these views. Both checkboxes stay clickable until a
	 * vote succeeds, and the two "up" buttons stay hidden until setUnChecked shows them.
	 */
	private void initView() {
		mHotCommetlists=new ArrayList<HoteachCommentBean>();
		webView = (WebView)findViewById(R.id.mywebview);
		hotspot_back=(ImageView)findViewById(R.id.hotspot_back_image);
	
		pbProgress=(ProgressBar)findViewById(R.id.mprogressbar);
		mTitleName=(TextView)findViewById(R.id.title_name);
		hotspot_like_linearlayout=(LinearLayout)findViewById(R.id.hotpage_linearlayout);
		mLikeRbtn=(CheckBox)findViewById(R.id.hotpage_radio_like);
		mUnlikeRbtn=(CheckBox) findViewById(R.id.hotpage_radio_unlike);
		mCheckLikeUpBtn=(Button)findViewById(R.id.hotpage_up_like);
		mCheckUnlikeUpBtn=(Button)findViewById(R.id.hotpage_up_unlike);
		mlikeNumberTv=(TextView) findViewById(R.id.like_number);
		mUnlikeNumberTv=(TextView)findViewById(R.id.unlike_number);
		mHotCommentibtn=(ImageButton) findViewById(R.id.hotpage_commentsbtn);
		mHotCommentlistview = (NoScrolllistview) findViewById(R.id.mybottom_listview);
		mHotCommentlistview.setFocusable(false);
		mScrollView=(ScrollView) findViewById(R.id.hotspot_scrollview);
		mReportimg = (ImageView) findViewById(R.id.hot_spot_report_btn);
		mReportimg.setVisibility(View.VISIBLE);
		mReportimg.setOnClickListener(mListener);
		mLikeRbtn.setClickable(true);
		mUnlikeRbtn.setClickable(true);
		mLikeRbtn.setOnClickListener(mListener);
		mUnlikeRbtn.setOnClickListener(mListener);
		mHotCommentibtn.setOnClickListener(mListener);
		mScrollView.setOnTouchListener(mOnTouchListener);
		mCheckLikeUpBtn.setOnClickListener(mListener);
		mCheckUnlikeUpBtn.setOnClickListener(mListener);
		mCheckLikeUpBtn.setVisibility(View.GONE);
		mCheckUnlikeUpBtn.setVisibility(View.GONE);
		
	}
	ProgressBar pbProgress;
	
	/**
	 * The title is replaced only by a non-empty "webname"; otherwise the layout's text stays.
	 */
	private void initData() {
		if (!TextUtils.isEmpty(mwebName)) {
			mTitleName.setText(mwebName);
		}
		hotspot_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initWeb();
		mHotcomadapter=new HotCommentListadapter(this, mHotCommetlists);
		mHotCommentlistview.setAdapter(mHotcomadapter);
	}

	/**
	 * Paging state: isloadmore is true while a next-page request is in flight, so repeated drags
	 * send no duplicates; ismore turns false once a later page returns no comments; currentpage is
	 * the last page requested.
	 */
	boolean isloadmore=false;
	boolean ismore=true;
	ScrollView mScrollView;
	int currentpage=1;
	private void initWeb() {
		WebSettings mwebsiting = webView.getSettings();
		mwebsiting.setJavaScriptEnabled(true);
		mwebsiting.setBuiltInZoomControls(true);
	
		mwebsiting.setUseWideViewPort(true);
		webView.setWebViewClient(new WebViewClient(){
			// Runs for every finished load, including links followed inside the view, so the
			// comments and paging restart from page 1 each time.
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				System.out.println("网页开始结束");
				pbProgress.setVisibility(View.GONE);
				hotspot_like_linearlayout.setVisibility(View.VISIBLE);
				currentpage=1;
				ismore=true;
				getHotCommentslist("1");
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				pbProgress.setVisibility(View.VISIBLE);
				hotspot_like_linearlayout.setVisibility(View.GONE);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
			});
		webView.setWebChromeClient(new WebChromeClient(){
			public void onProgressChanged(WebView view, int newProgress) {
				System.out.println("加载进度:" + newProgress);
				super.onProgressChanged(view, newProgress);
			}

			public void onReceivedTitle(WebView view, String title) {
				System.out.println("网页标题:" + title);
				super.onReceivedTitle(view, title);
			}
		});
		
		// The URL is the configured base plus "service/article/id/" plus the id. For id "42" that
		// is base + "service/article/id/42", passed through PageUrl.of. The url field is set by
		// its initializer before onCreate runs.
		webView.loadUrl(PageUrl.of(url+mHotid));
	}
	// Loads the next page of comments once the scroll view is dragged to its bottom
	private OnTouchListener mOnTouchListener =new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			switch(event.getAction()){
			case MotionEvent.ACTION_MOVE:
				if(v.getScrollY()<=0){
					Log.d("scroll view", "top");
				}else if(mScrollView.getChildAt(0).getMeasuredHeight()<=v.getHeight()+v.getScrollY()){
					Log.d("crash", "bottom");
					if(!isloadmore && ismore){
						isloadmore=true;
						// The page is advanced before the request; endLoadMore steps it back if
						// the request does not deliver comments.
						currentpage=currentpage+1;
						getHotCommentslist(currentpage+"");
					}else if(ismore){
					}
				}
				break;
			case MotionEvent.ACTION_DOWN:
				break;
			}
			// Returning false lets the ScrollView still handle the gesture and scroll normally.
			return false;
		}
	};
	
	
	private String url=CampusConfig.URL_SEARCH_IMAGE+"service/article/id/";
	private OnClickListener mListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.hot_spot_report_btn:
				 ReportPopupwindow report = new ReportPopupwindow(HotSpotHomePage.this);
				 report.setCallback(new IpopClickMethod() {
					
					@Override
					public void clickReport() {
						try{
						// Reporting needs an article id; it opens ReportThingActivity with type
						// "3" and the id as "inform_id".
						if(!TextUtils.isEmpty(mHotid)){
							
								Intent intent=new Intent(HotSpotHomePage.this,ReportThingActivity.class);
								intent.putExtra("type", "3");
								intent.putExtra("inform_id", mHotid);
								startActivity(intent);
							
						}
						}catch(Exception e){
							
						}
					}
					
					@Override
					public void clickCancel() {
					}
				});
				 report.showPop(mReportimg);
				break;
			case R.id.hotpage_radio_like:
				// The box is unchecked at once; hotLikeOrUnlike checks it again only when the
				// server accepts the vote.
				mLikeRbtn.setChecked(false);
				hotLikeOrUnlike("1");
				break;
			case R.id.hotpage_radio_unlike:
				mUnlikeRbtn.setChecked(false);
				hotLikeOrUnlike("2");
				break;
			case R.id.hotpage_up_like:
				// The "up" buttons are only visible after setUnChecked, which also sets this flag,
				// so a tap on them only tells the user a choice was already made.
				if(isdisplayFlag){
					
					Toast.makeText(HotSpotHomePage.this, "你已经选择过观点了", Toast.LENGTH_LONG).show();
				}
				break;
				
			case R.id.hotpage_up_unlike:
				if(isdisplayFlag){
					Toast.makeText(HotSpotHomePage.this, "你已经选择过观点了", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.hotpage_commentsbtn:
				AlertDialog.Builder dia=new AlertDialog.Builder(HotSpotHomePage.this);
				// Item 0 posts anonymously (type "2") and item 1 posts normally (type "1").
				dia.setItems(new String[]{"匿名发表","发表"}, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch(which){
						case 0:
							ShowPopupwindowhot("2");
							break;
						case 1:
							ShowPopupwindowhot("1");
							break;
						}
					}
				});
				dia.create().show();
				break;
			default:
				break;	
			}
			
		}
		
	};
	ImageView mReportimg;
	/**
	 * The page is sent as a string. Successful JSON is parsed into Hotcommentliststringbean, and
	 * parse errors are swallowed.
	 */
	public void getHotCommentslist(String page){
		HotSpotCommet.getInstanceHotspot().getArticleComments(HotSpotHomePage.this, mHotid, page, new IhotspotMethodCallback() {
			
			@Override
			public void onSuccess(String sccess) {
				Hotcommentliststringbean mHotCom=null;
				try{
					Gson gson = new Gson();
					mHotCom=gson.fromJson(sccess, Hotcommentliststringbean.class);
					if(mHotCom!=null){
						// Counts and comments are applied only when user_status is "1". Other
						// statuses only end a pending load-more request.
						if(mHotCom.getUser_status().equals("1")){
						
						notifylistdata(mHotCom);
						}else{
							endLoadMore();
						}
					}
				}catch(Exception e){
					
				}
			}
			
			@Override
			public void onFaile(String faile) {
				endLoadMore();
			}
		});
	}
	/**
	 * Acts only while a load-more is pending. It clears the flag and steps the page back so the
	 * next bottom drag retries it. For example, a failed page 3 sets currentpage to 2 and the next
	 * drag asks for 3 again. The page never drops below 1.
	 */
	private void endLoadMore(){
		if(isloadmore){
			isloadmore=false;
			if(currentpage>1){
				currentpage=currentpage-1;
			}
		}
	}
	/**
	 * Posts the text with type "1" or "2". The response JSON is parsed as the single new comment.
	 * With an existing list it is inserted at index 0 so it shows first. Only when the list is
	 * null is a new list made, and then the view scrolls to the bottom after a one-second pause.
	 */
	public void hotComment(String context,final String type){
		HotSpotCommet.getInstanceHotspot().articleCommentsHotspot(HotSpotHomePage.this, mHotid, context, type,
				new IhotspotMethodCallback() {

					@Override
					public void onSuccess(String sccess) {
						HoteachCommentBean mHoteachCommentBean=null;
						try{
							Gson gson = new Gson();
							mHoteachCommentBean=gson.fromJson(sccess, HoteachCommentBean.class);
							if(mHoteachCommentBean!=null){
								boolean isaddition=false;
								if(mHotCommetlists==null){
									mHotCommetlists=new  ArrayList<HoteachCommentBean>();
									mHotCommetlists.add(mHoteachCommentBean);
									isaddition=true;
								}else if(mHotCommetlists.size()>=0){
									mHotCommetlists.add(0, mHoteachCommentBean);
									isaddition=false;
								}else{
									mHotCommetlists.add( mHoteachCommentBean);
									isaddition=true;
								}
								mHotcomadapter.changeHotlist(mHotCommetlists);
								if(isaddition){
									Thread.sleep(1000);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
										}
									});
									
								}
							}
							// Sent whenever parsing did not throw, even when the parsed comment
							// was null.
							addnotifycation(2,mpositions);
						}catch(Exception e){
							Log.i("hehe", "执行了Exception——————————>"+e.toString());
						}
					}

					@Override
					public void onFaile(String faile) {
						// The failure string is read as a numeric code. Code 6 reports a network
						// failure, 2 asks to retry later, and 3 and 4 report a login on another
						// device. Other codes show nothing.
						int number=Integer.valueOf(faile);
						if(number>0){
						switch(number){
						case 6:
							Toast.makeText(HotSpotHomePage.this, "网络访问失败，请检查你的网络！", Toast.LENGTH_SHORT).show();
							break;
						case 2:
							Toast.makeText(HotSpotHomePage.this, "请稍后重试！", Toast.LENGTH_SHORT).show();
							break;
						case 3:
							Toast.makeText(HotSpotHomePage.this, "你已经在另一个设备登录，操作失败！", Toast.LENGTH_SHORT).show();
							break;
						case 4:
							Toast.makeText(HotSpotHomePage.this, "你已在其他设备上登录！", Toast.LENGTH_SHORT).show();
							break;
						}
						}
					}
				});
	}
	/**
	 * True if either vote box is checked; it also returns false when the check throws.
	 */
	public boolean isChecked(){
		boolean is=false;
		try{
		if(mUnlikeRbtn.isChecked()||mLikeRbtn.isChecked()){
			is=true;
		}
		}catch(Exception e){
			
		}
		return is;
	}
	/**
	 * Counts are written as "( n )" only when non-empty and not "0", so a zero keeps the previous
	 * text. hotLikeOrUnlike later parses that same format. Page 1 replaces the list with the
	 * response's list, and later pages append, with a null comment list ending paging. isloadmore
	 * is cleared when the list is non-null or the update throws.
	 */
	public void notifylistdata(Hotcommentliststringbean mHotCom){
		try{
		if(!TextUtils.isEmpty(mHotCom.getLikes())){
			String likesnumber=mHotCom.getLikes();
			if(!likesnumber.equals("0")){
			mlikeNumberTv.setText("( "+likesnumber+" )");
			}
		}
	
		if(!TextUtils.isEmpty(mHotCom.getUnlikes())){
			String unlikenumber=mHotCom.getUnlikes();
			if(!unlikenumber.equals("0")){
			mUnlikeNumberTv.setText("( "+unlikenumber+" )");
			}
		}
		if(currentpage==1){
		mHotCommetlists = mHotCom.getComments();
		}else if(currentpage>1){
		if (mHotCom.getComments() != null) {							mHotCommetlists.addAll(mHotCom.getComments());
		}else{
			ismore=false;
		}
		}
		if (mHotCommetlists != null) {
			mHotcomadapter.changeHotlist(mHotCommetlists);
			isloadmore = false;
		}
	}catch(Exception e){
		isloadmore = false;
	}
	}
	/**
	 * likeType "1" votes like and "2" votes unlike. On success the response string is read as a
	 * code, and code 1 means the vote was accepted. The matching count is then updated on the UI
	 * thread, the box is checked, voting is locked and a type-1 broadcast is sent.
	 */
	public void hotLikeOrUnlike(final String likeType){
		HotSpotCommet.getInstanceHotspot().aritcleLikeToHotSpot(HotSpotHomePage.this, likeType, mHotid,
				new IhotspotMethodCallback() {

					@Override
					public void onSuccess(String sccess) {
						int number = Integer.valueOf(sccess);
						if (number > 0) {
							switch (number) {
							case 1:
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										try{
										if(likeType.equals("1")){
										String texthot=mlikeNumberTv.getText().toString().trim();
										if(TextUtils.isEmpty(texthot)){
										mlikeNumberTv.setText("( 1 )");
										}else{
										// Takes the digits between the first "(" and the last ")".
										// For example, "( 12 )" gives "12", which becomes 13 and
										// is shown as "( 13 )". Empty text starts the count at "(
										// 1 )".
										String numbertest= texthot.substring(texthot.indexOf("(")+1, texthot.lastIndexOf(")")).trim();
										int numbers=Integer.valueOf(numbertest);
										numbers=numbers+1;
										Log.i("hehe", "点赞的数量 "+numbertest);
										mlikeNumberTv.setText("( "+numbers+" )");
										}
										mLikeRbtn.setChecked(true);
										setUnChecked();
									}
										else if(likeType.equals("2")){
											String texthot=mUnlikeNumberTv.getText().toString().trim();
											if(TextUtils.isEmpty(texthot)){
												mUnlikeNumberTv.setText("( 1 )");
											}else{
											String numbertest= texthot.substring(texthot.indexOf("(")+1, texthot.lastIndexOf(")")).trim();
											int numbers=Integer.valueOf(numbertest);
											numbers=numbers+1;
											mUnlikeNumberTv.setText("( "+numbers+" )");
											Log.i("hehe", "不喜欢的数量 "+numbers);
											}
											mUnlikeRbtn.setChecked(true);
											setUnChecked();
											}
										addnotifycation(1, mpositions);
										
										
										}catch(Exception e){
											
										}
										
									}
								});
								
								break;
							// Codes 3 and 2 only show a toast and leave the boxes unchecked and
							// clickable.
							case 3:
								Toast.makeText(HotSpotHomePage.this, "评价失败，请稍后重试！", Toast.LENGTH_SHORT)
										.show();
								break;
							case 2:
								Toast.makeText(HotSpotHomePage.this, "服务器忙，请稍后重试！",
										Toast.LENGTH_SHORT).show();
								break;
							}
						}
					}
					@Override
					public void onFaile(String faile) {
						// A failure code of 1 locks voting without changing any count; codes 3 and
						// 2 show toasts.
						int number = Integer.valueOf(faile);
						if(number>0){
						switch(number){
						case 1:
							setUnChecked();
							break;
						case 3:
							Toast.makeText(HotSpotHomePage.this,
									"你已经在另一个设备登录，操作失败！",
									Toast.LENGTH_SHORT).show();
							break;
						case 2:
							Toast.makeText(HotSpotHomePage.this, "评价失败，请稍后重试！",
									Toast.LENGTH_SHORT).show();
							break;
						}
						}
					}
				});
	}
	boolean isdisplayFlag=false;
	/**
	 * Locks voting for the rest of this activity: it sets isdisplayFlag, disables both checkboxes
	 * and shows the overlay buttons. Nothing in this class undoes it.
	 */
	public void setUnChecked(){
		try{
		isdisplayFlag=true;
		mUnlikeRbtn.setClickable(false);
		mLikeRbtn.setClickable(false);
		mCheckLikeUpBtn.setVisibility(View.VISIBLE);
		mCheckUnlikeUpBtn.setVisibility(View.VISIBLE);
		}catch(Exception e){
			
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_spot_home_page);
	// The "webname" extra is taken only when present, so a missing extra leaves mwebName null.
	if(getIntent().getStringExtra("webname")!=null){
		 mwebName=getIntent().getStringExtra("webname");
	}
	mHotid=getIntent().getStringExtra("id");
	typepage=getIntent().getIntExtra("type", 0);
	// A "type" of -1 forces the position to -1; otherwise a missing "position" extra also defaults
	// to -1. Either way addnotifycation then sends nothing.
	if(typepage!=-1){
	mpositions=getIntent().getIntExtra("position", -1);
	}else{
		mpositions=-1;
	}
		// The layout must be set first for findViewById, and mHotid must be read before initData,
		// because initWeb builds the URL from it.
		initView();
		initData();
		// Posting defers the scroll until after the first layout pass, when the ScrollView has
		// measured its content.
		mScrollView.post(new Runnable() {
			@Override
			public void run() {
				mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
		
	}

}
