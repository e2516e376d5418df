/*
 * Runs one chat screen, either one-to-one or group, on the TIM messaging SDK: it shows the
 * conversation history, receives live messages, and sends text, faces, images, files and recorded
 * voice clips. onCreate runs prPareSound, then initData, then onInit, then initView, and initData
 * must come before onInit because onInit hands longCallback to the list adapter. onInit reads the
 * chat type and peer from the intent, opens the TIMConversation, registers msgListener and loads
 * history through getMessage, which replaces listChatEntity and refreshes the adapter. Every send
 * path reloads history after starting the send. Results from the picker, camera, preview, group
 * settings and context-menu activities come back through onActivityResult.
 */
package com.valranex.imtengxunyun.activity;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.valranex.imtengxunyun.TSTIMConnectHelper;
import com.valranex.imtengxunyun.TSTIMConnectHelper.IcheckConnectCallBack;
import com.valranex.imtengxunyun.adapter.ChatMsgListAdapter;
import com.valranex.imtengxunyun.adapter.ChatMsgListAdapter.IClickLongCallback;
import com.valranex.imtengxunyun.adapter.EmojiAdapter;
import com.valranex.imtengxunyun.utils.ChatEntity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.GroupListViewActivity;
import com.cysanix.valranex.activity.GroupSettingActivity;
import com.cysanix.valranex.aczallgetinfobynet.GroupInfoGetFromNet;
import com.cysanix.valranex.aczallgetinfobynet.GroupInfoGetFromNet.IgetAboutGroupInfo;
import com.cysanix.valranex.adapter.FaceAdapter;
import com.cysanix.valranex.adapter.FacePagerAdapter;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.CoordBean;
import com.cysanix.valranex.bean.GroupRelationshipBean;
import com.cysanix.valranex.bean.GroupsInfoHasPersonBeanString.GroupMemberBean;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.common.PictureUtil;
import com.cysanix.valranex.customview.chatview.CirclePageIndicator;
import com.cysanix.valranex.customview.chatview.JazzyViewPager;
import com.cysanix.valranex.customview.chatview.JazzyViewPager.TransitionEffect;
import com.cysanix.valranex.customview.chatview.Util;
import com.cysanix.valranex.db.GroupDao;
import com.cysanix.valranex.db.GroupRelationShipDao;
import com.cysanix.valranex.fragment.mainactivity.MainFragmentTwo;
import com.cysanix.valranex.http.NetWorkUtil;
import com.cysanix.valranex.view.RefreshListView;
import com.cysanix.valranex.view.RefreshListView.OnRefreshListener;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMFileElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The activity is itself the click listener for the input-bar buttons wired in onInit. Its static
 * isalive flag is true from onCreate until onPause or onDestroy.
 */
public class ChatNewActivity extends BaseActivity implements OnClickListener 
{

	/**
	 * Returns the straight-line distance between two points, cut down to an int; for example (0,0)
	 * to (3,4) gives 5.
	 */
	public int getDistance(int startX,int startY,int endX,int endY)
	{
		int width=Math.abs(startX-endX);
		int height=Math.abs(startY-endY);
		return (int) Math.sqrt(width*width+height*height);
	}
	
    /**
     * Result codes the context-menu activity returns for copy and delete. They differ from
     * RESULT_OK (-1), so onActivityResult handles them outside its RESULT_OK branch.
     */
    public static final int RESULT_CHAT_MENU_COPY = 1;
    public static final int RESULT_CHAT_MENU_DELETE = 2;

    /**
     * Request codes for the long-press menus; they must stay apart from the picker codes 1 to 4
     * and the group-settings code 123.
     */
    public static final int FOR_CHAT_TEXT_MENU = 5;
    public static final int FOR_CHAT_IMAGE_MENU = 6;
    static final String TAG = ChatNewActivity.class.getSimpleName();
    /**
     * Compared with the "chatType" intent extra. onInit sends any value other than CHATTYPE_C2C
     * down the group path, while onNewIntent acts only on C2C and GROUP.
     */
    public static int CHATTYPE_C2C = 0;
    public static int CHATTYPE_GROUP = 1;
    public static int CHATTYPE_GROUP_SYSTEM = 2;
    public static boolean isalive = false;
 
    private ClipboardManager mClipboard;
    /**
     * Set in onInit for the current peer. getMessage checks it for null, but sendText and sendFile
     * call it directly.
     */
    TIMConversation conversation;
    RefreshListView mLVChatItems;
    /**
     * Shared with ChatMsgListAdapter. getMessage clears and refills it, and the delete menu
     * removes from it by adapter position, so list index and adapter position must match.
     */
    List<ChatEntity> listChatEntity ;
    ChatMsgListAdapter adapter;
    LinearLayout mChat_emoji_mFaceLasyout ;
    Button mBtnSendMsg;
    EditText mETMsgInput;
    RelativeLayout mRLVoice;
    ImageButton mBtnVoice;
    private Chronometer chronometer;
    LinearLayout mLLMedia;
    private Button mBtnSendFile;
    private Button mBtnToolCamera;
    private Button mBtnSendPhoto;
    private Button mBtnSendVideo;
    private Button mBtnMsgRemove;
    private String mStrGroupType;
    private int mChatType;
    /**
     * Holds the user name for C2C or the group id for a group chat. The message listener filters
     * on it, and onNewIntent compares it to decide whether to rebuild the screen.
     */
    String mStrPeerName;
    
    private InputMethodManager inputKeyBoard;
    private String mStrPhotoPath;
    private File mPhotoFile;
    private ImageButton mBtnGroupMember;
    private ImageButton btUserInfo;
    
    /**
     * Index of the last face picked, worked out as page times BaseApplication.NUM plus grid
     * position. It indexes both the face map's values and mKeysList.
     */
    public static int mDefaultCount = 0;
    ProgressBar mPBLoadData;

    ImageButton mImgBtnEmoji;
    ImageButton mImgBtnMedioPlus;
    private TextView mTitletv;
    ImageButton mImgBtnVoiceArrow;
    
    /**
     * The gap between the send button and the delete target, measured on each press. Move handling
     * divides by it to scale how much the target grows.
     */
    int lagedistance;

    ImageView mBtnSendVoice;
    ImageView mVoicedeletedown;
    private ImageView mVoicedeleteup;

    RelativeLayout mVoiceDeleteRelayout;
    private TextView mTvuserhint;
    private TextView mDelexthint;

    
    Vibrator mVibrator;
    private MediaRecorder mRecorder = null;
    File mPttFile;
    private  JazzyViewPager mChat_emoji_mJazzyViewPager;
    /**
     * Screen position and size of the send button and the delete target, captured on ACTION_DOWN
     * and used for hit tests while the finger moves and on release.
     */
    CoordBean mSendCoordBean;
    CoordBean mDelecteCoordBean;
    
    /**
     * Created on the UI thread with the activity, so its delayed runnables (closing the refresh
     * header, sending a clip or an image) run on the UI thread.
     */
    Handler handler=new Handler();
    
    //录音超过30s的标记
    int MORE_LONG=30;
    
    
    //记录是否发送语音的标志
    boolean issendttp=false;
    
    private   List<EmojiAdapter> emojiAdapters;
    private   List<List<String>> emojis;

    /**
     * The delete target's layout size at touch down. Growth is added to it, and it is restored
     * when the finger returns to the send button or lifts.
     */
    int startWidth;
    int startHeight;
    /**
     * Last raw finger position from ACTION_MOVE. ACTION_UP reads it, not the up event's own
     * position, to decide whether the release was over the delete target.
     */
    int nowX;
    int nowY;
    LayoutParams params;
	/**
	 * Face keys in the face map's keySet order. A face index reads the key from here and the
	 * drawable id from values().toArray(), so both views of the map must iterate in the same
	 * order.
	 */
	List<String> mKeysList;
	private int current=0;
	/**
	 * Blocks overlapping pull-to-refresh loads. onRefresh sets it, and both getMessage callbacks
	 * clear it and close the refresh header while it is set.
	 */
	boolean mIsLoading=false;
	boolean mBMore=true;
	/**
	 * Face page last reported by the page indicator. Face clicks use it, not the grid's own page
	 * index, to compute the face index.
	 */
	int mCurrPage;
	private final int  MAX_PAGE_NUM=20;
	private ArrayList<View> pageViews;
	private ViewPager vpEmoji;
	/**
	 * Size of the message window requested from the conversation. It starts at 20 and grows by 20
	 * per pull, so after two pulls every reload, including those after a send, asks for 60.
	 */
	int mLoadMsgNum=20;
	
	boolean mBNerverLoadMore=true;
	
	String mStrGroupName;

	List<GroupMemberBean> mGroupmemberslists;

	/**
	 * Key 1 in soundPoolMap maps to the loaded notice sound id. playSound(1, …) looks it up there.
	 */
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;

	//图片级别
	private int mPicLevel=1;
	/**
	 * Set from the preview result and read 500 ms later by the delayed runnable that sends the
	 * image.
	 */
	String filePath;
	long startTime=0;
	/**
	 * mpSound plays the cue when recording starts; mpSoundEnd plays the cue after a voice clip is
	 * sent. Each is released and nulled by its own completion or error listener.
	 */
	MediaPlayer mpSound;
	MediaPlayer mpSoundEnd;

	/**
	 * Cleared in prPareSound when the ringer mode at creation is not normal. It is checked before
	 * the new-message sound.
	 */
	boolean shouldPlayBeep=true;
	/**
	 * 是否正在通过网络获取群组的信息
	 */
	boolean isgetNetData=false;
	
	
	/**
	 * 消息监听器回调
	 */
    private TIMMessageListener msgListener = new TIMMessageListener() {
        // Only messages whose conversation peer equals mStrPeerName reach the adapter, and of
        // those only ones with a message id count toward the read mark. Returning false passes the
        // batch on to any other registered listeners.
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            List<TIMMessage> listTmp = new ArrayList<TIMMessage>();
            boolean isPeerMsg = false;
            for(TIMMessage msg: msgs){
                // Messages of any other conversation are ignored, so only the open conversation
                // reaches the adapter (a group's messages come from its members, under its id).
                if (msg.getConversation().getPeer().equals(mStrPeerName)){
                    adapter.add(msg);
                    if (null != msg && null != msg.getMsgId()){
                        listTmp.add(msg);
                        isPeerMsg = true;
                    }
                }
            }
            if(isPeerMsg){
                boolean topActivity = isTopActivity();
                // listTmp is never empty here, because isPeerMsg becomes true only together with
                // an add. The read mark is set from the batch's first collected message.
                conversation.setReadMessage(listTmp.get(0));
                Log.d(TAG, "set read msg:" + listTmp.get(0).getSender() + ":" + listTmp.get(0).getMsgId());
                // The sound needs both this activity at the top of the task and a normal ringer
                // mode at creation.
                if (topActivity && shouldPlayBeep)
                    playSound(1, 1);
            }
            return false;  /// 返回true将终止回调链，不再调用下一个新消息监听器
        }
    };
    
    /**
     * 设置消息侦听
     */
    private void SetMessageListener() {
        // Removing first keeps msgListener registered once, even when onInit runs again from
        // onNewIntent.
        TIMManager.getInstance().removeMessageListener(msgListener);
        TIMManager.getInstance().addMessageListener(msgListener);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_chat_new);
        mVibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

        // Makes the volume keys adjust the music stream, which the SoundPool and media players
        // here also use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        prPareSound();
        isalive = true;
        initData();
        onInit();
        
        initView();

        
    }

    
    @Override
    public void onDestroy(){
    	isalive = false;
        Log.d(TAG, "onDestroy:" + mStrPeerName);
        TIMManager.getInstance().removeMessageListener(msgListener);
        if (soundPool != null)
            soundPool.release();
        if (mMediaPlayer != null)
            mMediaPlayer.release();
        super.onDestroy();
    }
    
    /**
     * Binds views and chat state from the current intent. onNewIntent runs it again when the peer
     * changes, which replaces the conversation, the list and the adapter, and adds the view
     * listeners again.
     */
    protected  void onInit(){

    	
    	
        mTitletv = (TextView) findViewById(R.id.tv_titlemsg);
        mLVChatItems = (RefreshListView) findViewById(R.id.lv_chatitems_msg);
        mImgBtnEmoji = (ImageButton) findViewById(R.id.ImgBtn_emoji_msg);
        mImgBtnEmoji.setOnClickListener(this);

        mImgBtnMedioPlus = (ImageButton) findViewById(R.id.ImgBtn_mediaplus_msg);
        mImgBtnMedioPlus.setOnClickListener(this);
        
        mETMsgInput = (EditText) findViewById(R.id.et_chatipnput_msg);
        mETMsgInput.setOnClickListener(this);
        
        mImgBtnVoiceArrow = (ImageButton) findViewById(R.id.imgbtn_drop_voice);
        mImgBtnVoiceArrow.setOnClickListener(this);
        
        mBtnSendMsg = (Button) findViewById(R.id.btn_sendmsg_msg);
        mBtnSendMsg.setOnClickListener(this);
       
        mBtnVoice = (ImageButton) findViewById(R.id.imgbtn_voice_msg);
        mBtnVoice.setOnClickListener(this);

        
        
        mRLVoice = (RelativeLayout) findViewById(R.id.rb_voiceslidingdrawer);
        mBtnSendVoice = (ImageView) findViewById(R.id.iv_voiceslidinghand);
        chronometer = (Chronometer) findViewById(R.id.ch_voicerecording);
        mVoiceDeleteRelayout = (RelativeLayout) findViewById(R.id.rl_voiceslidrelayout);
    
        mVoicedeleteup = (ImageView) findViewById(R.id.v_voicedelindicateup);
        mVoicedeletedown = (ImageView) findViewById(R.id.v_voicedelindicatedown);
        mTvuserhint = (TextView) findViewById(R.id.tv_usrehint);
        mDelexthint = (TextView) findViewById(R.id.tv_delehint);
        
        mSendCoordBean = new CoordBean();
        mDelecteCoordBean = new CoordBean();
    
        mLLMedia = (LinearLayout) findViewById(R.id.ll_media);
        mBtnSendPhoto = (Button) findViewById(R.id.btn_sendphoto_msg);
        mBtnSendPhoto.setOnClickListener(this);

        mBtnToolCamera = (Button) findViewById(R.id.btn_tool_camera_msg);
        mBtnToolCamera.setOnClickListener(this);
        
        mBtnSendFile = (Button) findViewById(R.id.btn_sendfile_msg);
        mBtnSendFile.setOnClickListener(this);
   
        mBtnSendVideo = (Button) findViewById(R.id.btn_sendvideo_msg);
        mBtnSendVideo.setOnClickListener(this);
        
        mBtnMsgRemove = (Button) findViewById(R.id.btn_msgremove_msg);
        mBtnGroupMember = (ImageButton) findViewById(R.id.ImgBtn_MemberInfo);
        btUserInfo = (ImageButton) findViewById(R.id.btn_UserInfo);
        mPBLoadData = (ProgressBar) findViewById(R.id.pb_loaddatamsg);
        
        inputKeyBoard = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard starts hidden; it opens only when the user taps the input field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        

        mClipboard = (ClipboardManager) getSystemService(ChatNewActivity.this.CLIPBOARD_SERVICE);
        
        // Any type other than C2C, including CHATTYPE_GROUP_SYSTEM, takes the group branch below.
        mChatType = getIntent().getIntExtra("chatType", CHATTYPE_C2C);
        if (mChatType == CHATTYPE_C2C) {
        	mBtnGroupMember.setVisibility(View.GONE);
            mStrPeerName = getIntent().getStringExtra("userName");
            // 获取好友昵称，没有使用账号
            mTitletv.setText(getIntent().getStringExtra("nickName") != null ? getIntent().getStringExtra("nickName") : mStrPeerName);
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mStrPeerName);
        } 
        else{
        	mBtnMsgRemove.setVisibility(View.GONE);
        	btUserInfo.setVisibility(View.GONE);
        	mBtnGroupMember.setVisibility(View.VISIBLE);

        	// In a group chat the group id becomes mStrPeerName, so the listener's peer filter and
        	// onNewIntent's comparison work on group ids.
        	mStrPeerName=getIntent().getStringExtra(GroupListViewActivity.GROUP_TS_ID);
        	mStrGroupName = getIntent().getStringExtra("groupName");
        	mStrGroupType=getIntent().getStringExtra("groupType");
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, mStrPeerName);
            Log.d("app", "group chat, id:" + mStrGroupName + ":" + mStrPeerName + ":" + conversation);
            mTitletv.setText(mStrGroupName != null ? mStrGroupName : "群聊");
        }


        // Starts empty. The adapter wraps this same list, and getMessage fills it later.
        listChatEntity = new ArrayList<ChatEntity>();

        if (listChatEntity != null) {
        	
			adapter = new ChatMsgListAdapter(this, listChatEntity,longCallback);
			mLVChatItems.setAdapter(adapter);
		}

        //聊天室刷新回调监听事件
        mLVChatItems.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Each accepted pull widens the window by 20 and asks again for the newest
				// messages with no anchor, so the whole list is reloaded rather than older
				// messages appended; for example, the first pull requests 40.
				if (!mIsLoading && mBMore) {
					mPBLoadData.setVisibility(View.VISIBLE);
					mBNerverLoadMore = false;
					mIsLoading = true;
					mLoadMsgNum += 20;
					Log.d(TAG, "num:" + mLoadMsgNum);
					getMessage(mLoadMsgNum, null);
				}
				else {
					// When a load is already running, or no more is wanted, the header is closed
					// after 800 ms instead of staying open.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mLVChatItems.onRefreshComplete(false);
						}
					}, 800L);
				}
			}
		});
        /**
         * 消息listview 滑动到底部
         */
		if(mLVChatItems.getCount()>1)
		mLVChatItems.setSelection(mLVChatItems.getCount()-1);

		// Registered after the adapter exists, because onNewMessages adds straight to the adapter.
		SetMessageListener();
		
        /**
         * 输入文本监听事件
         */
		mETMsgInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void afterTextChanged(Editable s) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Non-empty text swaps the plus button for the send button. Empty text brings back
				// voice and plus and hides send.
				if (!TextUtils.isEmpty(s)) {
					mBtnSendMsg.setVisibility(View.VISIBLE);
					mImgBtnMedioPlus.setVisibility(View.GONE);
				}
				else {
					mBtnVoice.setVisibility(View.VISIBLE);
					mBtnSendMsg.setVisibility(View.GONE);
					mImgBtnMedioPlus.setVisibility(View.VISIBLE);
				}
			}
		});
		
		
	// Press-and-hold recording. Down starts the recorder, moves track the finger against the
	// delete target, and up or cancel stops it and either sends or discards the clip.
	mBtnSendVoice.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					// Any earlier start-cue player is released before a new one is made. The new
					// player frees itself when it completes or fails.
					case MotionEvent.ACTION_DOWN: {
						mVoiceDeleteRelayout.setVisibility(View.VISIBLE);
						if (mpSound != null) {
							mpSound.release();
						}
						mpSound = MediaPlayer.create(ChatNewActivity.this, R.raw.voice_start);
						mpSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mediaPlayer) {
								try {
									mpSound.release();
									mpSound = null;
								}
								catch (Exception ex) {}
							}
						});
						mpSound.setOnErrorListener(new MediaPlayer.OnErrorListener() {
							@Override
							public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
								try {
									mediaPlayer.release();
									mpSound = null;
								}
								catch (Exception ex) {}
								return false;
							}
						});
						mpSound.start();
						mBtnSendVoice.setImageResource(R.drawable.img_chat_voice_speaking0);
						// Stops any voice message the list is playing before the recorder starts.
						adapter.stopCurrentPttMedia();
						startRecording();
						// Positions are measured on every press. The gap below is derived from
						// them; for example, points 300 px apart with widths 100 and 80 give 300 −
						// 50 − 40 = 210.
						initViewLoacation(mBtnSendVoice, mSendCoordBean);
						initViewLoacation(mVoicedeletedown, mDelecteCoordBean);
						// The delete target's current size becomes the base that growth is added
						// to and that release restores.
						params = (RelativeLayout.LayoutParams) mVoiceDeleteRelayout.getLayoutParams();
						startWidth = params.width;
						startHeight = params.height;
						// gap between the edges of the send button and the delete target
						lagedistance = getDistance(mSendCoordBean.getX(), mSendCoordBean.getY(), mDelecteCoordBean.getX(), mDelecteCoordBean.getY()) - mSendCoordBean.getWidth() / 2 - mDelecteCoordBean.getWidth() / 2;
						break;
					}
					// Three zones are tested in order, and the first match ends the case. Right of
					// the send button but still far from the target, the target grows and the clip
					// is kept. Inside the widened delete zone, the clip is marked for discard.
					// Back on the send button, the size resets. Anywhere else, the flags keep
					// their last state.
					case MotionEvent.ACTION_MOVE: {
						nowX = (int) event.getRawX();
						nowY = (int) event.getRawY();
						int distance = getDistance(nowX, nowY, mDelecteCoordBean.getX(), mDelecteCoordBean.getY());
						if (nowX > mSendCoordBean.getRight() && distance > mDelecteCoordBean.getWidth() / 2 + MORE_LONG) {
							// grow the delete target as the finger approaches it
							int remaining = distance - MORE_LONG - startWidth / 2;
							// Growth = MORE_LONG * (1 - remaining / lagedistance), using integer division;
							// lagedistance must not be zero. For example, MORE_LONG 40,
							// lagedistance 200 and remaining 100 give 40 - 20 = 20 px.
							int growth = MORE_LONG - remaining * MORE_LONG / lagedistance;
							// True only when growth >= 0, so the target never shrinks below its
							// starting size.
							if (startWidth + growth >= startWidth) {
								RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVoiceDeleteRelayout.getLayoutParams();
								layoutParams.width = startWidth + growth;
								layoutParams.height = startHeight + growth;
								mVoiceDeleteRelayout.setLayoutParams(layoutParams);
							}
							issendttp = false;
							setSelectedDelecteVoiceimg(false);
							break;
						}
						// The delete zone is widened by MORE_LONG to the left and below. With a
						// target left edge of 500, bottom edge of 900 and MORE_LONG of 30, x from
						// 470 to the right edge and y from the top edge to 930 count as inside.
						if (nowX >= mDelecteCoordBean.getLeft() - MORE_LONG && nowX <= mDelecteCoordBean.getRight() && nowY <= mDelecteCoordBean.getBottom() + MORE_LONG && nowY >= mDelecteCoordBean.getTop()) {
							setSelectedDelecteVoiceimg(true);
							issendttp = true;
							break;
						}
						// Returning to the send button undoes both the growth and the discard
						// mark.
						if (nowX >= mSendCoordBean.getLeft() && nowX <= mSendCoordBean.getRight() && nowY <= mSendCoordBean.getBottom() && nowY >= mSendCoordBean.getTop()) {
							setSelectedDelecteVoiceimg(false);
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVoiceDeleteRelayout.getLayoutParams();
							layoutParams.width = startWidth;
							layoutParams.height = startHeight;
							mVoiceDeleteRelayout.setLayoutParams(layoutParams);
							issendttp = false;
							break;
						}
						break;
					}
					// A cancelled gesture ends as a release on the delete target: recording stops
					// and the clip is discarded.
					case MotionEvent.ACTION_CANCEL:
						// Setting the position to the target's top-left corner makes the
						// outside-zone test in the up case false, so issendttp stays true and the
						// clip is discarded.
						nowX = mDelecteCoordBean.getLeft();
						nowY = mDelecteCoordBean.getTop();
						issendttp = true;
					case MotionEvent.ACTION_UP: {
						// Stops the start cue if it is still playing when the finger lifts.
						if (mpSound != null) {
							mpSound.stop();
							mpSound.release();
							mpSound = null;
						}
						mBtnSendVoice.setImageResource(R.drawable.img_dialog_voice_btn);
						Log.d(TAG, "stop record");
						// issendttp true marks the clip for discarding; stopRecording sends only
						// when it is false.
						if (issendttp) {
							setSelectedDelecteVoiceimg(false);
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVoiceDeleteRelayout.getLayoutParams();
							layoutParams.width = startWidth;
							layoutParams.height = startHeight;
							mVoiceDeleteRelayout.setLayoutParams(layoutParams);
						}
						// A release outside the widened delete zone clears the discard mark
						// whatever earlier moves set, so the clip is kept.
						if (nowX < mDelecteCoordBean.getLeft() - MORE_LONG || nowX > mDelecteCoordBean.getRight() || nowY > mDelecteCoordBean.getBottom() + MORE_LONG || nowY < mDelecteCoordBean.getTop()) {
							setSelectedDelecteVoiceimg(false);
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVoiceDeleteRelayout.getLayoutParams();
							layoutParams.width = startWidth;
							layoutParams.height = startHeight;
							mVoiceDeleteRelayout.setLayoutParams(layoutParams);
							issendttp = false;
						}
						mVoiceDeleteRelayout.setVisibility(View.INVISIBLE);
						// False covers a discarded clip, a clip shorter than 1000 ms, and a
						// recorder that failed to stop; in each case nothing is sent.
						if (!stopRecording()) {
							Log.d(TAG, "recording ret false");
							issendttp = false;
							break;
						}
						// By this point stopRecording has turned mPttRecordTime into whole
						// seconds, which sendFile uses as the sound duration.
						handler.postDelayed(new Runnable() {
							/**
							 * Sends the recorded file as a Sound message, 500 ms after recording
							 * stops.
							 */
							@Override
							public void run() {
								sendFile(mPttFile.getAbsolutePath(), TIMElemType.Sound);
							}
						}, 500L);
						break;
					}
				}
				// Returning true from ACTION_DOWN is what makes the view receive the move and up
				// events of the same gesture.
				return true;
			}
		});
		
		
		
		
		/**
		 * 消息列表的触摸事件
		 */
	mLVChatItems.setOnTouchListener(new OnTouchListener() {
			
			// Any touch on the list closes the keyboard and every input panel. Returning false
			// leaves scrolling and item clicks to the list.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideMsgIputKeyboard();
				mImgBtnVoiceArrow.setVisibility(View.GONE);
				mRLVoice.setVisibility(View.GONE);
				mLLMedia.setVisibility(View.GONE);
				mETMsgInput.setVisibility(View.VISIBLE);
				mChat_emoji_mFaceLasyout.setVisibility(View.GONE);
				mImgBtnEmoji.setImageResource(R.drawable.biaoqing);
				mBtnVoice.setImageResource(R.drawable.img_chat_voice_normal);
				return false;
			}
		});


		
		
		mLVChatItems.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
			}
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});
			

		//侧边栏组成员
		mBtnGroupMember.setOnClickListener(new OnClickListener() {

			// The result for code 123 comes back in onActivityResult, which updates the title from
			// the "group_name" extra.
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChatNewActivity.this, GroupSettingActivity.class);
				intent.putExtra(GroupListViewActivity.GROUP_TS_ID, mStrPeerName);
				intent.putExtra("groupName", mStrGroupName);
				startActivityForResult(intent, 123);
			}
		});
		
		// Loads the newest 20 messages for either chat type before the type-specific steps below.
		getMessage(20, null);
		/***
		 * 如果是C2C用户聊天 直接获取信息
		 */
		if(mChatType==CHATTYPE_C2C)
		{
			
		getMessage(20, null);
		}else {
			// For a group, the member check runs, and any exception it throws falls back to
			// clearing the member list and loading messages.
			try {
				checkGroupInfoFromnet();
			} catch (Exception e) {
				if(mGroupmemberslists!=null){
					mGroupmemberslists.clear();
				}
				getMessage(20, null);
			}
			
		}
		// Builds the SoundPool that playSound reads, replacing and releasing any earlier one.
		initSound();
		
    }
 
    /**
     * Fetches group info from the network when there are no local relationship rows, or rows but
     * no stored update time. Otherwise it asks the server whether the group changed since that
     * time: a change triggers a fetch, and an error clears the member list and reloads messages.
     */
    private void checkGroupInfoFromnet(){
    	/***
    	 * 检查本地群成员，必要时通过网络获取
    	 */

    	 List<GroupRelationshipBean> listbeans = new GroupRelationShipDao(BaseApplication.getApplication())
    	.queryRelationshipbeans(mStrPeerName);
		if (listbeans != null && listbeans.size() > 0) {
			GroupDao groupDao = new GroupDao(this);
			String strRecentTime = groupDao.queryoneGrouprecentlyUpdateTime(
					mStrPeerName,
					BaseApplication.baseInfoOfUserBean.getId());
			if (TextUtils.isEmpty(strRecentTime)) {
				
				getNetGroupInfo();
			} else {
				GroupInfoGetFromNet.getInstanceGroupManager().CheckGroupInfoIsUpdate(ChatNewActivity.this,
						mStrPeerName,strRecentTime,new IgetAboutGroupInfo() {
							
							/**
							 * The group changed since that time: fetch its info again.
							 */
							@Override
							public void onSuccess(String str) {
								getNetGroupInfo();
							}
							
							@Override
							public void onError(String str) {
								if (mGroupmemberslists != null) {
									mGroupmemberslists.clear();
								}
								getMessage(20, null);
							}
						});

			}
		} 
		else{
			getNetGroupInfo();
		}
    }
    
    /**
     * isgetNetData makes a second call do nothing while a fetch is pending. Only the second
     * request's callbacks clear it, so it stays true until one of them runs.
     */
    public void getNetGroupInfo() {
    	if(!isgetNetData)
    	{
    		isgetNetData=true;
    		/**
        	 * 发送网络请求群成员 获取成员	
        	 * 
        	 */
        	GroupInfoGetFromNet.getInstanceGroupManager().getGroupinfoAndSaveInfo(ChatNewActivity.this, mStrPeerName);
        	GroupInfoGetFromNet.getInstanceGroupManager().getGroupINfosByNetAndSaveInSql(ChatNewActivity.this, mStrPeerName,new IgetAboutGroupInfo() {

				@Override
				public void onSuccess(String content) {
					Log.d(TAG, "群成员 handle;;"+content);
					isgetNetData=false;
				}

				@Override
				public void onError(String content) {
					isgetNetData=false;
				}
			});
    	}

	}
    
    /**
     * Returns null for a null or empty peer name; onResume's reload after login depends on this.
     */
    public String getPersonId() {
        return !TextUtils.isEmpty(mStrPeerName) ? mStrPeerName : null;
    }
    
    /**
     * Asks for up to reqnums messages, with msg as the anchor (null for the newest). A non-empty
     * result replaces listChatEntity entirely. An empty result or an error leaves the list
     * untouched; both clear mIsLoading and close a pending refresh header.
     */
    public void getMessage(int reqnums,TIMMessage msg) {
    	
        if(conversation == null){
            Log.i("msg", "conversation null");
            return;
        }
        // The request is asynchronous. Messages are added to the list in the order the SDK returns
        // them, and the loading flag is cleared in both callbacks.
        conversation.getMessage(reqnums, msg, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("loadmsg", "loadmsg error");
                if (mIsLoading)
                    mLVChatItems.onRefreshComplete(false);
                mIsLoading = false;
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                if (mIsLoading)
                    mLVChatItems.onRefreshComplete(false);
                mIsLoading = false;
                // A non-empty result replaces the list. An empty one keeps the current entries.
                if (timMessages.size() > 0) {
                    listChatEntity.clear();
                    ChatEntity entity = null;
                    for (TIMMessage msg : timMessages){
                        entity = new ChatEntity();
    		            entity.setSender(msg.getSender());
    		            entity.setTime(msg.timestamp());
                        entity.setMessage(msg);
                        listChatEntity.add(entity);
                    }
                    if (adapter != null)
                    	adapter.notifyDataSetChanged();
                }
                
            }
        });
        // The progress bar is hidden as soon as the request is started, not when it completes.
        if(mPBLoadData!=null)
			mPBLoadData.setVisibility(View.GONE);

    }

    /**
     * Sends only when NetWorkUtil reports a non-zero status and the connection helper reports
     * connected. On disconnect nothing is sent and no message is shown.
     */
    final void sendText1(final String msg){
    	if(NetWorkUtil.isNetworkAvailable(getApplicationContext())==0){
    		Toast.makeText(ChatNewActivity.this, "亲请检查你的网络，发送失败*_*", Toast.LENGTH_SHORT).show();
    	}
    	else
    		TSTIMConnectHelper.getIstanceCon().gotoCheckConnect(new IcheckConnectCallBack() {
    			@Override
    			public void onAfterConnected() {
    				sendText(msg);
    			}		
    			@Override
    			public void onDisConnected() {
    			}
    		});
    }
    
    /**
     * The refresh flag on MainFragmentTwo is set before any check, so even an empty or oversized
     * message sets it.
     */
    private void sendText(String msg){
      MainFragmentTwo.isRefrash=true;
    	
        if(msg.length() == 0){
            return;
        }
        try {
            // The limit is 5120 UTF-8 bytes. For example, 1800 CJK characters at 3 bytes each come
            // to 5400 bytes and are rejected with a toast.
            if(msg.getBytes("utf8").length > 5 * 1024){
                Toast.makeText(getBaseContext(), "消息太长", Toast.LENGTH_SHORT).show();
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
            return;
        }

        TIMMessage Nmsg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(msg);
        int ret = Nmsg.addElement(elem);
        
        // A non-zero return from addElement aborts the send.
        if(ret != 0){
            Log.d(TAG, "add element error:" + ret);
            return;
        }
		try {
			// The input is cleared when the send succeeds; the send button's handler also clears
			// it right away.
			conversation.sendMessage(Nmsg, new TIMValueCallBack<TIMMessage>() {
					  @Override
			           public void onError(int code, String desc){
			               Log.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
			           }
			
			           @Override
			           public void onSuccess(TIMMessage msg){
			        	   
			               Log.d(TAG, "SendMsg ok"+msg);
			               mETMsgInput.setText("");
			           }
			       });
			// The reload starts right after the send is issued and does not wait for its callback.
			getMessage(mLoadMsgNum, null);
		} catch (Exception e) {
			Log.i("msg", "发送消息之前——————4—e—>"+e.toString());
		}

    }
    
    /**
     * Same gate as sendText1, with an added toast when NetWorkUtil returns 2 or 3, which the code
     * treats as mobile data. The network status is queried up to three times.
     */
    final void sendFile1(final String path,final TIMElemType type){
    	if(NetWorkUtil.isNetworkAvailable(BaseApplication.getApplication())==0){
    		Toast.makeText(ChatNewActivity.this, "亲请检查你的网络，发送失败*_*", Toast.LENGTH_SHORT).show();
    	}
    	else {
			if(NetWorkUtil.isNetworkAvailable(BaseApplication.getApplication())==2
					|| NetWorkUtil.isNetworkAvailable(BaseApplication.getApplication())==3){//手机网络
				Toast.makeText(getApplicationContext(), "亲，当前使用的是3G网络，注意流量哦！", Toast.LENGTH_SHORT).show();
			}
    		
					TSTIMConnectHelper.getIstanceCon().gotoCheckConnect(new IcheckConnectCallBack() {
						@Override
						public void onAfterConnected() {
							sendFile(path, type);
						}		
						@Override
						public void onDisConnected() {
							
						}
					});
				}
    }
    /**
     * 发送自定义类型消息
     * TIMSoundElem TIMFileElem TIMImageElem
     * @param path
     */
    final void sendFile(String path,TIMElemType type) {
     MainFragmentTwo.isRefrash=true;
    	
        // A null or empty path returns at once. A missing or zero-length file gives a length of 0
        // and also returns before anything is built.
        if(path == null || path.length() == 0)
            return;
        File f = new File(path);
        Log.d(TAG,"file len:"+f.length());
        if(f.length() == 0){
            Log.e(TAG, "file empty!");
            return;
        }else{
            // The whole file is read into memory, with its size cast to int. Sound and file
            // elements carry these bytes; image elements carry the path and mPicLevel instead.
            byte[] byteRead = new byte[(int)f.length()];
            try {
                DataInputStream dis = new DataInputStream(new FileInputStream(f));
                try {
                    dis.readFully(byteRead);
                } finally {
                    dis.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }catch (IOException e){
                e.printStackTrace();
                return;
            }
            TIMMessage msg = new TIMMessage();
            try {
                if (type == TIMElemType.Image) {
                    TIMImageElem elem = new TIMImageElem();
                    Log.d(TAG,"pic level:"+mPicLevel);
                    // mPicLevel is 1 until a preview returns pic_org true. After that it stays 0
                    // for later images in this activity.
                    elem.setLevel(mPicLevel);
                    elem.setPath(path);
                    if (msg.addElement(elem) != 0) {
                        Log.e(TAG, "add image element error");
                        return;
                    }
                } else if(type == TIMElemType.Sound)
                {
                    TIMSoundElem elem = new TIMSoundElem();
                    elem.setData(byteRead);
                    // A duration in whole seconds from stopRecording; for example, a 3400 ms
                    // recording is sent as 3.
                    elem.setDuration(mPttRecordTime);
                    
                    Log.d("TAG", "sound  size:"+byteRead.length);
                   if(msg.addElement(elem) != 0) {
                        Log.e(TAG, "add sound element error");
                        return;
                    }
                }else if(type == TIMElemType.File)
                {
                    TIMFileElem elem = new TIMFileElem();
                    // The file name is the text after the last slash: "/sdcard/a/b.pdf" gives
                    // "b.pdf", and a path with no slash is used whole, since -1 + 1 is 0.
                    elem.setFileName(path.substring(path.lastIndexOf("/") + 1));
                    elem.setData(byteRead);
                    Log.d("TAG", "file size:"+byteRead.length);
                   if(msg.addElement(elem) != 0) {
                        Log.e(TAG, "add file element error");
                        return;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            Log.d(TAG, "ready send rich msg:" + type);
                conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
					
					@Override
					public void onSuccess(TIMMessage sentMsg) {
						Log.d(TAG, "SendMsg ok:"+sentMsg);
					}
					
					@Override
					public void onError(int code, String desc) {
						Log.d(TAG, "send message failed. code: " + code + " errmsg: " + desc);

					}
				});
            getMessage(mLoadMsgNum, null);
            // After a voice clip, the end cue plays once the send has been started.
            if(type==TIMElemType.Sound)stopSound();
        }
    }
    
    /**
     * The picked image returns with FOR_SELECT_PHOTO and goes through the preview before sending.
     */
    private void selectPhoto(){
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, FOR_SELECT_PHOTO);
    }
    
    /**
     * Accepts any openable MIME type. onActivityResult sends the chosen file directly, without the
     * preview or the network gate.
     */
    private void selectFile(){
        Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileIntent.setType("*/*");
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(fileIntent, FOR_SELECT_FILE);
    }
    
 
  /**
   * Needs mounted external storage. It creates the cache directory and an empty file named
   * "tengsen" plus "_yyyyMMdd_HHmmss.jpg", asks the camera to write into it, and keeps the path in
   * mStrPhotoPath for onActivityResult.
   */
  private void startCamera(){
    	String status=Environment.getExternalStorageState();
    	  //如果状体处于可用状态进入程序 否则进行提示
    	if(status.equals(Environment.MEDIA_MOUNTED)){
    		  Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
              //产生一个按时间命名的文件名
              try {
             	 mStrPhotoPath = FileUtilsJson.getCacheImagDir() + File.separator + "tengsen" + getPhotoFileName();
                   mPhotoFile = new File(mStrPhotoPath);
                   File p = mPhotoFile.getParentFile();
                   if(!p.exists()){
                       p.mkdirs();
                   }
                   if(!mPhotoFile.exists()){
                       mPhotoFile.createNewFile();
                   }

                   i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));

                   startActivityForResult(i, FOR_START_CAMERA);
                 
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "启动失败："+e.toString(), Toast.LENGTH_LONG).show();
				}
    	}
    	else{
    		Toast.makeText(this, "sd卡不存在", Toast.LENGTH_LONG).show();
    	}
    }
    
    

    /**
     * stopRecording always nulls the recorder, so each press builds a new recorder writing to a
     * new temp file. The container is 3GPP with AAC audio; the .mp3 suffix only names the file.
     */
    final void startRecording()
    {

        try {
        	File oldFile = new File("record_tmp.mp3");
        	if(oldFile.exists())
        	{
        		Log.d(TAG, "file exist");
        		
        		oldFile.delete();
        	}
            mPttFile = File.createTempFile("record_tmp", ".mp3");

            if (null == mRecorder)
            {
            	
                mRecorder = new MediaRecorder();
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
               
                mRecorder.setOutputFile(mPttFile.getAbsolutePath());
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mRecorder.setPreviewDisplay(null);
                mRecorder.prepare();
    			
            }
            chronometer.setVisibility(View.VISIBLE);
			chronometer.setBase(SystemClock.elapsedRealtime());
			chronometer.start();
            // Holds the start time in milliseconds until stopRecording turns it into a duration.
            mPttRecordTime=System.currentTimeMillis();
            // On a recorder error only the chronometer is stopped and reset; the recorder stays in
            // place until stopRecording.
            mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {  
                public void onError(MediaRecorder mr, int what, int extra) {  
                	chronometer.stop();
        			chronometer.setBase(SystemClock.elapsedRealtime());
                    Log.e("error", ""+what);  
                }  
            });  
            // If prepare threw, this line is never reached and the exception is only logged. The
            // release path still runs stopRecording.
            mRecorder.start();
        } catch (IOException e) {
        	Log.e(TAG, "start record error"+e.getMessage());
            e.printStackTrace();
        }
        catch (Exception e) {
        	Log.e(TAG, "start record error2"+e.getMessage());
			e.printStackTrace();
		}
        
    }

    /**
     * Holds the start time while recording, then the elapsed milliseconds, then whole seconds once
     * a clip qualifies to be sent.
     */
    private long mPttRecordTime;
    /**
     * 停止录音
     * @return 录音是否可以发送
     */
    final boolean stopRecording()
    {
    	// Returns true only if the recorder stopped without an exception, the clip was not marked
    	// for discard, and at least 1000 ms passed. For example, 800 ms shows the too-short toast
    	// and returns false, while 2500 ms returns true with a duration of 2.
    	boolean issend=false;
    	
    	chronometer.setVisibility(View.GONE);
		chronometer.stop();
		chronometer.setBase(SystemClock.elapsedRealtime());
    	
        if (null != mRecorder)
        {
            mRecorder.setOnErrorListener(null);
            try {
                mRecorder.stop();
			} catch (IllegalStateException e) {
              Log.e(TAG, "stop Record error:" + e.getMessage());
            	 mRecorder.release();  
                mRecorder = null;
                return issend;
			}catch (Exception e) {
			 Log.e(TAG, "stop Record Exception:" + e.getMessage());
				 mRecorder.release();  
	                mRecorder = null;
	                return issend;
			}
            
            mRecorder.release();  
            mRecorder = null;
        }
        
    	// The duration is computed even when no recorder existed.
    	mPttRecordTime=System.currentTimeMillis()-mPttRecordTime;
    	
    		//进行发送消息操作
    	if(!issendttp){
    		//cancel
    		if(mPttRecordTime<1000){
    			Toast t = Toast.makeText(this, "录音时间太短!", Toast.LENGTH_SHORT);
    			t.show();
    		}
    		else{
    			Log.d(TAG, "time:"+SystemClock.elapsedRealtime());
        		issend=true;
        		// Integer division drops the remainder, so 1999 ms becomes 1 second.
        		mPttRecordTime=(mPttRecordTime)/1000;
    		}
    		
    	} 
    	
    	return issend;
    }
    
    /**
     * Request codes for the pickers, the camera and the preview, matched against requestCode in
     * onActivityResult.
     */
    private static final int FOR_SELECT_PHOTO = 1;
    private static final int FOR_START_CAMERA = 2;
    private static final int FOR_SELECT_FILE = 3;
    private static final int FOR_PHOTO_PREVIEW = 4;

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		super.onNewIntent(intent);
		/**
		 * 判断Intent 是否为当前聊天对象，不是则重新载入聊天页面
		 */
		int type = getIntent().getIntExtra("chatType", CHATTYPE_C2C);
		
		/**
		 * 群消息
		 */
		if(type==CHATTYPE_GROUP){
			if(!TextUtils.equals(intent.getStringExtra(GroupListViewActivity.GROUP_TS_ID), mStrPeerName)){
				
				onInit();
			}
			else {
				//加载最新消息即可
				getMessage(mLoadMsgNum, null);
			}
		}
		else if(type == CHATTYPE_C2C){
			
			if (!(intent.getStringExtra("userName").equals(mStrPeerName))) {
				
				onInit();
			} else {
				// 加载最新消息即可
				getMessage(mLoadMsgNum, null);
			}
		}
	}

	@Override
	protected void onPause() {
		isalive = false;
		super.onPause();
		if (ChatMsgListAdapter.mPlayer != null) {
			ChatMsgListAdapter.mPlayer.stop();
			ChatMsgListAdapter.mPlayer.release();
			ChatMsgListAdapter.mPlayer = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		/**
		 * 检查IM链接参数
		 */
	
		if (!BaseApplication.getInstance().getSdkHelper().isOnconnected()) {
			BaseApplication.getInstance().initImsdk();
			BaseApplication.getInstance().getSdkHelper().LoginToIMServer(BaseApplication.getCacheUserSig(BaseApplication.getApplication()), 
					BaseApplication.getUserId(BaseApplication.getApplication()), new TIMCallBack() {	
						@Override
						public void onError(int code, String desc) {
						}

						@Override
						public void onSuccess() {
							String chatid = getPersonId();
							if(!TextUtils.isEmpty(chatid))
							getMessage(mLoadMsgNum, null);
						}
					});
		}
		
		
	}
	
	/**
	 * Takes a snapshot of the face keys once; mKeysList does not follow later changes to the face
	 * map.
	 */
	private void initView() {
				mChat_emoji_mJazzyViewPager=(JazzyViewPager) findViewById(R.id.chat_emoji_mJazzyViewPager);
				mChat_emoji_mFaceLasyout=(LinearLayout) findViewById(R.id.chat_emoji_mFaceLasyout);
				mKeysList=new ArrayList<String>();
				Set<String> keys=	 BaseApplication.getInstance().getFaceMap().keySet();
				mKeysList .addAll(keys);
				 initFacesPage();
	}
	
	
	/**
	 * 表情布局
	 */
    private void initFacesPage() {
        	List<View> views = new ArrayList<View>();
        	for (int i = 0; i < 6; i++) {
        		views.add(getGridView(i));
        	}
        	FacePagerAdapter mPagerAdapter=new FacePagerAdapter(views,mChat_emoji_mJazzyViewPager);
        	mChat_emoji_mJazzyViewPager.setAdapter(mPagerAdapter);
        	mChat_emoji_mJazzyViewPager.setCurrentItem(mCurrPage);
            mChat_emoji_mJazzyViewPager.setTransitionEffect(mEffects[5]);
            CirclePageIndicator countIndicator=(CirclePageIndicator) findViewById(R.id.indicatorCicleline);
            countIndicator.setViewPager(mChat_emoji_mJazzyViewPager);
            mPagerAdapter.notifyDataSetChanged();
            countIndicator.setOnPageChangeListener(new SimpleOnPageChangeListener() {
                public void onPageSelected(int position) {
                    mCurrPage = position;
                }
            });
	}

	/**
	 * JazzyViewPager
	 */
	  private  TransitionEffect[] mEffects = { TransitionEffect.Standard, TransitionEffect.Tablet,
	            TransitionEffect.CubeIn, TransitionEffect.CubeOut, TransitionEffect.FlipVertical,
	            TransitionEffect.FlipHorizontal, TransitionEffect.Stack, TransitionEffect.ZoomIn,
	            TransitionEffect.ZoomOut, TransitionEffect.RotateUp, TransitionEffect.RotateDown,
	            TransitionEffect.Accordion, };
	
	  /**
	   * Builds a seven-column grid for page i. Drag events are swallowed so the pager handles
	   * swipes, and a tap either deletes before the cursor or inserts a face.
	   */
	  private GridView getGridView(final int i) {
	        GridView gridView = new GridView(this);
	        gridView.setNumColumns(7);
	        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	        gridView.setBackgroundColor(Color.TRANSPARENT);
	        gridView.setCacheColorHint(Color.TRANSPARENT);
	        gridView.setHorizontalSpacing(1);
	        gridView.setVerticalSpacing(1);
	        gridView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	        gridView.setGravity(Gravity.CENTER);
	        	FaceAdapter adPter=new FaceAdapter(this, i);
	        	gridView.setAdapter(adPter);
	        gridView.setOnTouchListener(forbidenScroll());
	        gridView.setOnItemClickListener(new OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	                // the last cell of each page is the delete key
	                if (position == BaseApplication.NUM) {
	                    int selectionStart = mETMsgInput.getSelectionStart();
	                    String string = mETMsgInput.getText().toString();
	                    if (selectionStart > 0) {
	                        // The character just before the cursor is checked, so a face code
	                        // before the cursor is found wherever the cursor is.
	                        if ("]".equals(string.substring(selectionStart - 1, selectionStart)) && string.lastIndexOf("[", selectionStart - 1) >= 0) {
	                            // Deletes from the last "[" before the cursor up to the cursor, so
	                            // a face code goes as one unit.
	                            int lastIndex = string.lastIndexOf("[", selectionStart - 1);
	                            mETMsgInput.getText().delete(lastIndex, selectionStart);
	                        }
	                        else {
	                            // Any other character before the cursor is removed on its own.
	                            mETMsgInput.getText().delete(selectionStart - 1, selectionStart);
	                        }
	                    }
	                }
	                else {
	                    // With NUM of 20, a tap on page 2 at position 3 gives face index 43.
	                    mDefaultCount = mCurrPage * BaseApplication.NUM + position;
	                    // The face drawable is scaled to a 30 dp square and attached as an
	                    // ImageSpan over its text key.
	                    Bitmap faceBitmap = BitmapFactory.decodeResource(getResources(), (Integer) BaseApplication.getInstance().getFaceMap().values().toArray()[mDefaultCount]);
	                    if (faceBitmap != null) {
	                        int height = faceBitmap.getHeight();
	                        int width = faceBitmap.getWidth();
	                        int targetWidth = Util.dip2px(ChatNewActivity.this, 30.0f);
	                        int targetHeight = Util.dip2px(ChatNewActivity.this, 30.0f);
	                        Matrix matrix = new Matrix();
	                        matrix.postScale(targetWidth / (float) width, targetHeight / (float) height);
	                        Bitmap bitmap = Bitmap.createBitmap(faceBitmap, 0, 0, width, height, matrix, true);
	                        ImageSpan imageSpan = new ImageSpan(ChatNewActivity.this, bitmap);
	                        String s = mKeysList.get(mDefaultCount);
	                        SpannableString text = new SpannableString(s);
	                        // The image covers the "[" through "]" range, so the underlying text
	                        // stays the face code.
	                        text.setSpan(imageSpan, s.indexOf('['), s.indexOf(']') + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	                        // The decoded face is appended at the end of the text. The fallback
	                        // below inserts the plain key at the cursor instead.
	                        mETMsgInput.append(text);
	                    }
	                    else {
	                        String string = mETMsgInput.getText().toString();
	                        int selectionStart = mETMsgInput.getSelectionStart();
	                        StringBuilder builder = new StringBuilder(string);
	                        builder.insert(selectionStart, mKeysList.get(mDefaultCount));
	                        mETMsgInput.setText(builder.toString());
	                        // Puts the cursor right after the inserted key.
	                        mETMsgInput.setSelection(selectionStart + mKeysList.get(mDefaultCount).length());
	                    }
	                }
	            }
	            });
	        return gridView;
	    }	
	
	  private OnTouchListener forbidenScroll() {
	        return new OnTouchListener() {

	            /**
	             * Returning true swallows drags on the grid, while other events pass through, so
	             * taps still reach the item click listener.
	             */
	            @Override
	            public boolean onTouch(View v, MotionEvent event) {
	                // consume move events only
	                return event.getAction() == MotionEvent.ACTION_MOVE;
	            }
	        };
	    }
	
	/**
	 * java.sql.Date extends java.util.Date, so SimpleDateFormat formats it. The result matches the
	 * pattern "_yyyyMMdd_HHmmss.jpg".
	 */
	private String getPhotoFileName(){
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("_yyyyMMdd_HHmmss");
        return sdf.format(d)+".jpg";
    }
	
	/**
	 * True when the class name of the top task's top activity contains TAG, the simple class name
	 * of this activity.
	 */
	final boolean isTopActivity() {
        boolean ret = false;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
        if (task.get(0).topActivity.getClassName().contains(TAG))
            ret = true;
        Log.d(TAG, "is Top Activity:" + ret);
        return ret;
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e(TAG, "WL_DEBUG onActivityResult requestCode "+requestCode);
		
		try {
			
			if (resultCode == RESULT_OK) {

				if (requestCode == 123) {
					if (data.getStringExtra("group_name") != null) {
						mStrGroupName = data.getStringExtra("group_name");
						mTitletv.setText(mStrGroupName);
			
						
					}
					 
				}
				
				// The camera has already written into mStrPhotoPath. The photo goes to the preview
				// screen and is also handed to PictureUtil.
				if (requestCode == FOR_START_CAMERA) {
					Intent i = new Intent(this, PhotoPreviewActivity.class);
					i.putExtra("photo_url", mStrPhotoPath);
					startActivityForResult(i, FOR_PHOTO_PREVIEW);
					PictureUtil.PutPictionInPhoneByBitmap(this, mStrPhotoPath);
				}

				if(requestCode==FOR_PHOTO_PREVIEW)
				{
					
					if(data!=null)
					{
						boolean ispicorg=data.getBooleanExtra("pic_org", false);					
						filePath=data.getStringExtra("filePath");
						Log.d(TAG,"pic org:"+ispicorg);
						// Choosing the original picture switches later image sends to level 0.
						if (ispicorg) {
							mPicLevel = 0;
						}
							// The image is sent 500 ms later through sendFile1, so the network and
							// connection gate applies.
							handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								if (filePath != null) {
									sendFile1(filePath, TIMElemType.Image);
								}

							}
						}, 500);
							}
					
				}
				
				
				if (requestCode == FOR_SELECT_PHOTO) {
					ContentResolver cr = getContentResolver();
					Cursor cursor=null;
					try{
						Uri uri = data.getData();
					
						String path = null;
						if(uri.toString().indexOf("ile:///")>-1){
							path = uri.toString().substring(7);
						}else{
					cursor = cr.query(uri,new String[] { MediaStore.Images.Media.DATA }, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					path = cursor.getString(column_index);
					}
					if(new File(path).exists()){
					Intent i = new Intent(this, PhotoPreviewActivity.class);
					i.putExtra("photo_url", path);
					startActivityForResult(i, FOR_PHOTO_PREVIEW);
					}
					}catch(Exception e){
						Log.e(TAG, "FOR_SELECT_PHOTO Exception:"+e.toString());
					}finally{
						if(cursor!=null)
							cursor.close();
					}
				}

				// A content URI is resolved through its "_data" column and a file URI through
				// getPath; when no path is found, nothing is sent.
				if (requestCode == FOR_SELECT_FILE) {
					String path = null;
					ContentResolver cr = getContentResolver();
					Uri uri = data.getData();

					if ("content".equalsIgnoreCase(uri.getScheme())) {
						String[] projection = { "_data" };
						Cursor cursor = null;
						try {
							cursor = cr.query(uri, projection, null, null, null);
							int column_index = cursor.getColumnIndexOrThrow("_data");
							if (cursor.moveToFirst()) {
								path = cursor.getString(column_index);
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (cursor != null) {
								cursor.close();
							}
						}
					} else if ("file".equalsIgnoreCase(uri.getScheme())) {
						path = uri.getPath();
					}
					if (path != null) {
						Log.d(TAG, "ready send file:" + path);
						sendFile(path, TIMElemType.File);
					}
				}
			}

			if (requestCode == FOR_CHAT_TEXT_MENU) {
				if (data != null) {
					// A missing "item" extra gives -1, which is passed to adapter.getItem as is.
					int position = data.getIntExtra("item", -1);
					ChatEntity entity = (ChatEntity) adapter.getItem(position);
					if (entity == null) {
						Log.e(TAG, "get msg null:" + position);
						return;
					}
					if (resultCode == RESULT_CHAT_MENU_COPY) {
						Log.d(TAG, "copy msg:" + position);
						// The cast assumes a text element; any other element throws and the outer
						// catch ends handling.
						TIMTextElem same = (TIMTextElem) entity.getElem();
						if (same != null) {
							Log.d(TAG, "get msg:" + same.getText());
							mClipboard.setText(same.getText()); // 复制消息文字
						}
						adapter.notifyDataSetChanged();
					} else if (resultCode == RESULT_CHAT_MENU_DELETE) {
						TIMMessage delMsg = entity.getMessage();
						// The entity leaves listChatEntity only when the SDK reports the message
						// removed. Either way the list is redrawn and scrolled to the row above.
						if (delMsg.remove()) {
							listChatEntity.remove(position);
							Log.d(TAG,"delete msg succ:" + delMsg.getSender() + ":" + delMsg.getMsgId());
						} else {
							Log.e(TAG, "delete msg error:" + delMsg.getSender() + ":"
											+ delMsg.getMsgId());
						}
						adapter.notifyDataSetChanged();
						mLVChatItems.requestFocusFromTouch();
						mLVChatItems
								.setSelection(position - 1);
						Log.d(TAG, "delete msg:" + position);
					}
				}
			} 

			else if (requestCode == FOR_CHAT_IMAGE_MENU) {
				if (data != null) {
					int position = data.getIntExtra("item", -1);
					ChatEntity entity = (ChatEntity) adapter.getItem(position
							);
					
					// Copy does nothing for image messages; only delete acts.
					if(resultCode == RESULT_CHAT_MENU_COPY){
					} else if (resultCode == RESULT_CHAT_MENU_DELETE) {
						TIMMessage delMsg = entity.getMessage();
						if (delMsg.remove()) {
							listChatEntity.remove(position);
							Log.d(TAG,

							"delete msg succ:" + delMsg.getSender() + ":"
									+ delMsg.getMsgId());
						} else {
							Log.e(TAG,
									"delete msg error:" + delMsg.getSender()
											+ ":" + delMsg.getMsgId());
						}
						adapter.notifyDataSetChanged();
						mLVChatItems.requestFocusFromTouch();
						mLVChatItems
								.setSelection(position - 1);
						Log.d(TAG, "delete msg:" + position);
					}
				}
			}
			
		} catch (Exception e) {
		}
		
	}
	
	
	/**
	 * Finishes the activity; the message listener is removed in onDestroy.
	 */
	public void onBack(View v) {
       
        Log.d(TAG, "finish:"+mStrPeerName);
        finish();
    }
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		mBtnVoice.setVisibility(View.VISIBLE);
		mBtnSendMsg.setVisibility(View.GONE);
/**
 * 根据点击的控件切换底部输入区的状态
 */
		
		if(id==R.id.ImgBtn_emoji_msg)
		{
//			显示表情
			//将键盘隐藏
			hideMsgIputKeyboard();
			if(mChat_emoji_mFaceLasyout.getVisibility()==View.GONE)
			{ 
				mChat_emoji_mFaceLasyout.setVisibility(View.VISIBLE);
				mImgBtnEmoji.setImageResource(R.drawable.voice_keyboard);
			
			}
			else{
				mChat_emoji_mFaceLasyout.setVisibility(View.GONE);
				mImgBtnEmoji.setImageResource(R.drawable.biao_qing);
			}

			mImgBtnMedioPlus.setImageResource(R.drawable.jia);
			mETMsgInput.setVisibility(View.VISIBLE);
			mRLVoice.setVisibility(View.GONE);
			mLLMedia.setVisibility(View.GONE);
			mImgBtnVoiceArrow.setVisibility(View.GONE);
			
			// Text in the input puts the send button back in place of the plus button.
			if(!mETMsgInput.getText().toString().isEmpty()){
				
				mImgBtnMedioPlus.setVisibility(View.GONE);
				mBtnSendMsg.setVisibility(View.VISIBLE); 
				
			}else{		
				mImgBtnMedioPlus.setImageResource(R.drawable.jia);		
			}
			
			
		
			
		}
		
		else if(id==R.id.ImgBtn_mediaplus_msg){
//			显示可选媒体消息 按钮切换隐藏
			
			hideMsgIputKeyboard();
			mImgBtnVoiceArrow.setVisibility(View.GONE);
			mChat_emoji_mFaceLasyout.setVisibility(View.GONE);
			mRLVoice.setVisibility(View.GONE);
			mETMsgInput.setVisibility(View.VISIBLE);
			
			if(mLLMedia.getVisibility()==View.GONE){
				mLLMedia.setVisibility(View.VISIBLE);
				mImgBtnMedioPlus.setImageResource(R.drawable.voice_keyboard);
			}
			else {
				mLLMedia.setVisibility(View.GONE);
				mImgBtnMedioPlus.setImageResource(R.drawable.jia);
			}
			mImgBtnEmoji.setImageResource(R.drawable.biao_qing);
			if(!mETMsgInput.getText().toString().isEmpty()){
				
				mImgBtnMedioPlus.setVisibility(View.GONE);
				mBtnSendMsg.setVisibility(View.VISIBLE); 
				
			}else{		
				mImgBtnMedioPlus.setImageResource(R.drawable.jia);		
			}
		}
		else if(id==R.id.et_chatipnput_msg){
//			显示 edittext 控件
			mETMsgInput.setVisibility(View.VISIBLE);
			mChat_emoji_mFaceLasyout.setVisibility(View.GONE);
			mRLVoice.setVisibility(View.GONE);
			mLLMedia.setVisibility(View.GONE);
			mImgBtnVoiceArrow.setVisibility(View.GONE);
			mImgBtnEmoji.setImageResource(R.drawable.biao_qing);
			mImgBtnMedioPlus.setImageResource(R.drawable.jia);
			
			if(mETMsgInput.getText().toString().isEmpty()){
				mImgBtnMedioPlus.setImageResource(R.drawable.jia);		
		
			}else{	
				mImgBtnMedioPlus.setVisibility(View.GONE);
				mBtnSendMsg.setVisibility(View.VISIBLE); 
			
			}
			
		}
		else if(id==R.id.imgbtn_drop_voice)
		{
//			显示录音条 并且缩回
			
			if(mRLVoice.getVisibility()==View.VISIBLE)
			{
				mImgBtnVoiceArrow.setImageResource(R.drawable.voice_drop_up);
				mRLVoice.setVisibility(View.GONE);
			}
			
			else {
				mImgBtnVoiceArrow.setImageResource(R.drawable.voice_drop_off);
				mRLVoice.setVisibility(View.VISIBLE);
				
			}
			
		}
		else if(id==R.id.imgbtn_voice_msg){
//			显示录音条与隐藏
			
			hideMsgIputKeyboard();
			mChat_emoji_mFaceLasyout.setVisibility(View.GONE);
			
			mBtnVoice.setVisibility(View.VISIBLE);
			// Opening the voice bar hides the text field. Closing it restores the field and shows
			// send or plus depending on whether there is text.
			if(mRLVoice.getVisibility()==View.GONE)
			{
				mRLVoice.setVisibility(View.VISIBLE);
				
				mBtnVoice.setImageResource(R.drawable.voice_keyboard);
				mImgBtnVoiceArrow.setVisibility(View.VISIBLE);
				mImgBtnVoiceArrow.setImageResource(R.drawable.voice_drop_off);
				mETMsgInput.setVisibility(View.GONE);
				if(!TextUtils.isEmpty(mETMsgInput.getText().toString()))
					{
						mImgBtnMedioPlus.setVisibility(View.GONE);
					}
			}
			else
			{
				mRLVoice.setVisibility(View.GONE);
				mETMsgInput.setVisibility(View.VISIBLE);
				mImgBtnVoiceArrow.setVisibility(View.GONE);
				mBtnVoice.setImageResource(R.drawable.bar_bottom_voice_button);
				
				mBtnSendMsg.setVisibility(View.VISIBLE); 
				//如果是空的就让加好+加好出现
				if(TextUtils.isEmpty(mETMsgInput.getText().toString()))
				{
					
					mBtnSendMsg.setVisibility(View.GONE);
					mImgBtnMedioPlus.setVisibility(View.VISIBLE);
					mImgBtnMedioPlus.setImageResource(R.drawable.jia);
				}
			}
			mLLMedia.setVisibility(View.GONE);
			mImgBtnEmoji.setImageResource(R.drawable.biao_qing);
		}
		else if(id==R.id.btn_sendmsg_msg)
		{
//			发送 edittext 中的 内容
			mImgBtnEmoji.setImageResource(R.drawable.biao_qing);
			mImgBtnMedioPlus.setImageResource(R.drawable.jia);
			mBtnVoice.setImageResource(R.drawable.bar_bottom_voice_button);
			
			mChat_emoji_mFaceLasyout.setVisibility(View.GONE);
			
			mRLVoice.setVisibility(View.GONE);
			mLLMedia.setVisibility(View.GONE);
			mImgBtnVoiceArrow.setVisibility(View.GONE);
			String msg = mETMsgInput.getText().toString();
			try{
				// Exceptions from sendText are dropped, and the input is cleared whatever the
				// outcome.
				sendText(msg);
			}catch (Exception e){
			}
			mETMsgInput.setText("");
		}
		
		else if(id==R.id.btn_sendphoto_msg){
			
			selectPhoto();
		}
		else if(id==R.id.btn_tool_camera_msg){
			startCamera();
		}
		else if(id==R.id.btn_sendfile_msg){
			selectFile();
		}
		
		
	}

private  void initSound() {
	if (soundPool != null)
		soundPool.release();
	// Up to four streams on the music stream. Key 1 is the notice sound that the message listener
	// plays.
	soundPool = new SoundPool(4,AudioManager.STREAM_MUSIC,100);
	soundPoolMap = new HashMap<Integer, Integer>();
	//第一参数Context,第二参数资源Id,第三参数优先级
	soundPoolMap.put(1, soundPool.load(this, R.raw.system_notice, 1));
	}
   
public  void playSound(int sound,int loop) { 
	AudioManager mgr = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE); 
	float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC); 
	float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
	// The volume is the current music volume divided by its maximum; for example, 6 of 15 gives
	// 0.4 for both channels.
	float volume = streamVolumeCurrent/streamVolumeMax; 
	// SoundPool treats loop as a repeat count, so the listener's value of 1 plays the notice
	// twice.
	soundPool.play(soundPoolMap.get(sound), volume, volume, 1, loop, 1); 
	
	}
	
   
   MediaPlayer mMediaPlayer;

	public void prPareSound()
	{
		// Prepares a separate player for the notice sound; on completion it seeks back to 0 so it
		// can play again.
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		AudioManager am = (AudioManager) this.getSystemService(AUDIO_SERVICE);
		// Checked once at creation, so a ringer change later does not affect the new-message
		// sound.
		if (am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
			shouldPlayBeep = false;
		
		mMediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.seekTo(0);
					}
				});
			AssetFileDescriptor file=getResources().openRawResourceFd(R.raw.system_notice);
		try {
			mMediaPlayer.setDataSource(file.getFileDescriptor(),
					file.getStartOffset(), file.getLength());
			file.close();
			mMediaPlayer.setVolume(6.0f, 6.0f);
			mMediaPlayer.prepare();
		} catch (IOException e) {
			// If preparing fails the player is set to null, which onDestroy checks before
			// releasing.
			mMediaPlayer = null;
		}
	}	
	
	/**
	 * 播放语音发送结束的提示音
	 */
	private void stopSound()
	{

		// Any earlier end-cue player is released before a new one starts. The new player frees
		// itself when it completes or fails.
		if (null != mpSoundEnd)
			mpSoundEnd.release();
		mpSoundEnd = MediaPlayer.create(this, R.raw.long_press_voice_attention);
		mpSoundEnd.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				if (null != mpSoundEnd)
					mpSoundEnd.release();

				mpSoundEnd = null;
			}
		});
		mpSoundEnd.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (null != mpSoundEnd)
					mpSoundEnd.release();
				mpSoundEnd = null;
				return false;
			}
		});

		mpSoundEnd.start();
	}
	
	/**
	 * Set in initData and given to ChatMsgListAdapter in onInit. Long presses on text and image
	 * rows arrive here with the row's position and coordinates.
	 */
	private IClickLongCallback longCallback;

	/***
	 * 隐藏输入键盘
	 */
    final void hideMsgIputKeyboard() {
        // A window token is needed, so the keyboard is hidden only when some view has focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputKeyBoard.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

	/**
	 * Puts a fresh two-element array into the bean, fills it with the view's on-screen top-left
	 * corner, and stores the view's current width and height.
	 */
	public void initViewLoacation(View v,CoordBean sendCoordBean){
		
		sendCoordBean.setLocation(new int[2]);
		v.getLocationOnScreen(sendCoordBean.getLocation());
		sendCoordBean.setWidth(v.getWidth());
		sendCoordBean.setHeight(v.getHeight());
		
	}
	
	
	/**
	 * 设置删除语音键的效果
	 * 
	 * @param type
	 */
	public void setSelectedDelecteVoiceimg(boolean type)
	{
		// Both delete indicators take the selected state together, and the two hint texts swap
		// visibility to match.
		mVoicedeleteup.setSelected(type);
		mVoicedeletedown.setSelected(type);

		if (type)
		{
			mTvuserhint.setVisibility(View.GONE);
			mDelexthint.setVisibility(View.VISIBLE);
		} else
		{
			mTvuserhint.setVisibility(View.VISIBLE);
			mDelexthint.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Long-press callbacks open ContextMenuActivity with the labels, the row position under "item"
	 * and the coordinates under "coord". Text rows use FOR_CHAT_TEXT_MENU and image rows
	 * FOR_CHAT_IMAGE_MENU, so onActivityResult can tell the two menus apart.
	 */
	private void initData(){		
		longCallback=new IClickLongCallback() {
			
			@Override
			public void OnClickTextLong(View v, CoordBean beanCoord, int position) {
				
				 Intent it = new Intent(ChatNewActivity.this,
							ContextMenuActivity.class);
					it.putExtra(ContextMenuActivity.ACTION_NAME,
							new String[] { "复制", "删除" });
					it.putExtra("item", position);
					it.putExtra("coord", beanCoord);
					startActivityForResult(it, FOR_CHAT_TEXT_MENU);
			}
			
			@Override
			public void OnClickImageLong(View v, CoordBean beanCoord, int position) {
				
				Intent it = new Intent(ChatNewActivity.this,
						ContextMenuActivity.class);
				it.putExtra(ContextMenuActivity.ACTION_NAME,
						new String[] { "", "删除" });
				it.putExtra("item", position);
				it.putExtra("coord", beanCoord);
				startActivityForResult(it, FOR_CHAT_IMAGE_MENU);
				
			}
		};
    }
}
