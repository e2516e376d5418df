/*
 * Shows another user's profile screen: onCreate inflates the layout, looks up the views, wires the
 * click handling and fills an image pager with three bundled pictures. When the launching intent
 * carries an "id" extra it posts a userDetails request whose JSON reply is parsed into mUserinfo.
 * Without that extra the add-friend button is hidden and no request is made. mUserinfo is the
 * state the rest shares: the add-friend click reads it to start AddNewFriendActivity, and
 * AddFriendMethod reads it to send an instant-message friend request. AddFriend posts a separate
 * addFriend request and reports the result with a toast. Network replies arrive through Volley
 * callbacks after onCreate has returned.
 */
package com.cysanix.valranex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.AddNewFriendActivity;
import com.cysanix.valranex.R;
import com.valranex.imtengxunyun.activity.ChatNewActivity;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.personinfo.NewUserInfoBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.imgtool.ControlImageMethod;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonshowActivity extends BaseActivity {
    private ImageButton mBtnBack;
    private ImageButton mBtnNews;
    private TextView mTvTitle;
    private TextView mTvName;
    private TextView mTvPerWord;
    private ImageButton mAddFriend;
    private ImageButton mAddGz;
    private Button mBtnZp;
    private Button mBtnDt;
    private Button mBtnHd;
    private Button mBtnGz;
    private TextView mTvZp;
    private TextView mTvDt;
    private TextView mTvHd;
    private TextView mTvGz;
    private ImageView mImgOnline;
    private TextView mTvonline;
    private TextView mTvOnlineTime;
    private Button mToChatActivityButton;
    private Button mBtnAddfriend;
    private ViewPager mViewPager;
    /**
     * Pages of the image pager, built once in onCreate; the adapter hands out these same view
     * instances rather than new ones, so each view can sit in only one container at a time.
     */
    List<View> mList;
    private ListView mListView;
    private StringBuilder mStrRetMsg = new StringBuilder();
    /**
     * Profile of the shown user; stays null until a userDetails reply with user_status "1"
     * arrives, and stays null for good when the intent had no "id" extra.
     */
    NewUserInfoBean mUserinfo;

    /**
     * Shared handler for the buttons bound in bindListener; it dispatches on view id, and a view
     * whose id has no case here falls out of the switch with no effect.
     */
    private View.OnClickListener oclistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.personshow_btn_back:
                    finish();
                    break;
                case R.id.personshow_btn_news:
                    Intent intent = new Intent(
                            PersonshowActivity.this,ChatNewActivity.class);
                    startActivity(intent);
                    break;
                case R.id.personshow_btn_addfriend:
                    // The profile loads asynchronously, so a tap before the reply arrives, or
                    // after a failed load, does nothing instead of passing null extras.
                    if(mUserinfo!=null){
                        Intent intent_one = new Intent(PersonshowActivity.this,AddNewFriendActivity.class);
                        // The extra keys, including the spelling "fiendid", must match the keys
                        // the receiving activity reads.
                        intent_one.putExtra("fiendid",mUserinfo.getId());
                        intent_one.putExtra("userphone",mUserinfo.getMobilenum());
                        intent_one.putExtra("friendnickname",mUserinfo.getNickname());
                        startActivity(intent_one);
                    }
                    break;
            }
        }
    };

    // 初始化全部的监听
    private void bindListener() {
        // Must run after initView, since every field used here is null until findViewById has
        // filled it.
        mBtnBack.setOnClickListener(oclistener);
        mBtnNews.setOnClickListener(oclistener);
        mAddFriend.setOnClickListener(oclistener);
        mAddGz.setOnClickListener(oclistener);

        mBtnZp.setOnClickListener(oclistener);
        mBtnDt.setOnClickListener(oclistener);
        mBtnHd.setOnClickListener(oclistener);
        mBtnGz.setOnClickListener(oclistener);

        mBtnAddfriend.setOnClickListener(oclistener);
    }

    /**
     * Looks up each widget from activity_personshow; only valid after setContentView, because
     * before that findViewById returns null.
     */
    private void initView() {
        mBtnBack = (ImageButton) findViewById(R.id.personshow_btn_back);
        mBtnNews = (ImageButton) findViewById(R.id.personshow_btn_news);
        mTvTitle = (TextView) findViewById(R.id.personshow_tv_title);
        mTvName = (TextView) findViewById(R.id.personshow_tv_name);
        mTvPerWord = (TextView) findViewById(R.id.personshow_tv_personWord);
        mAddFriend = (ImageButton) findViewById(R.id.personshow_imgbtn_addfriend);
        mAddGz = (ImageButton) findViewById(R.id.personshow_btn_addgz);
        mBtnZp = (Button) findViewById(R.id.personshow_btn_zp);
        mBtnDt = (Button) findViewById(R.id.personshow_btn_dt);
        mBtnHd = (Button) findViewById(R.id.personshow_btn_hd);
        mBtnGz = (Button) findViewById(R.id.personshow_btn_gz);
        mTvZp = (TextView) findViewById(R.id.personshow_tv_zp);
        mTvDt = (TextView) findViewById(R.id.personshow_tv_dt);
        mTvHd = (TextView) findViewById(R.id.personshow_tv_hd);
        mTvGz = (TextView) findViewById(R.id.personshow_tv_gz);
        mImgOnline = (ImageView) findViewById(R.id.personshow_img_online);
        mTvonline = (TextView) findViewById(R.id.personshow_tv_online);
        mTvOnlineTime = (TextView) findViewById(R.id.personshow_tv_onlinetime);
        mViewPager = (ViewPager) findViewById(R.id.personshow_vp_img);
        mListView = (ListView) findViewById(R.id.personshow_lv_ptag);
        mBtnAddfriend = (Button) findViewById(R.id.personshow_btn_addfriend);
    }

    /**
     * 使用volly发送添加好友的请求
     */
    public void AddFriend(String friendId){
        // Posts the logged-in phone, the cached token and the target friend_id to the addFriend
        // endpoint.
        String url = CampusConfig.URL_USER + "addFriend";
        Map<String,String> maps = new HashMap<String,String>();
        maps.put("name", BaseApplication.getLoginedPhone(PersonshowActivity.this));
        maps.put("token",BaseApplication.getCacheToken(PersonshowActivity.this));
        maps.put("friend_id", friendId);
        VolleyHttpRequest.requestPost(PersonshowActivity.this, url, "addFriend", maps, new VolleyListenerInterface(PersonshowActivity.this,
                VolleyListenerInterface.mListener,
                VolleyListenerInterface.mErrorListener) {

            @Override
            public void onSuccess(String result) {

                Log.i("app","PersonshowActivity-->>"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success needs both flags to be the string "1"; any other value shows the
                    // failure toast. A missing key throws JSONException, which ends the handler
                    // without any toast.
                    if(jsonObject.getString("user_status").equals("1")&&jsonObject.getString("add_friend_status").equals("1")){
                        Toast.makeText(PersonshowActivity.this,"你们已经成为好友",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Toast.makeText(PersonshowActivity.this,"添加好友失败！",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(VolleyError error) {

            }

        });
    }


    /**
     * Sends the friend request as an IM custom message straight to the shown user's C2C
     * conversation, addressed by phone number. Requires mUserinfo to be loaded: it is dereferenced
     * without a null check, and only JSONException is caught, so an early call throws
     * NullPointerException.
     */
    public void AddFriendMethod(){
        try {
            String friendphone = mUserinfo.getMobilenum();
            String userphone = BaseApplication.getLoginedPhone(getApplicationContext());
            // 获取会话，入参二为接收方帐号
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, friendphone);
            // 创建消息对象
            TIMMessage msg = new TIMMessage();
            //自定义数据
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "1");//1表示添加好友
            jsonObject.put("userid", userphone);
            jsonObject.put("message","申请添加您为好友");
            String data = jsonObject.toString();
            TIMCustomElem elem = new TIMCustomElem();       // 添加一个自定义消息，并将其加入到消息对象中
            // The receiving side gets the JSON text as raw bytes, so it must decode them and read
            // the keys type, userid and message.
            elem.setData(data.getBytes());
            elem.setDesc("好友申请");
            // Any non-zero return from addElement is treated as failure, and the message is sent
            // only when the element was attached.
            if (msg.addElement(elem) != 0) {
                Log.e("app","PersonshowActivity---在添加好友的界面中加入信息失败！");
            }else{
                // Delivery is asynchronous, and both outcomes are only logged, so nothing is shown
                // on screen either way.
                conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                    @Override
                    public void onError(int code, String desc) {//发送消息失败
                        //错误码code和错误描述desc，可用于定位请求失败原因
                        Log.d("app", "提交好友声请--send message failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {//发送消息成功
                        Log.e("app", "提交好友声请-- SendMsg ok");
                    }
                });
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 获得用户的个人信息
     */
    public void getPersonInfo(String id){
        // Fetches the profile for the given user id with the same name and token pair used by
        // AddFriend.
        String url = CampusConfig.URL_USER + "userDetails";
        Map<String,String> maps = new HashMap<String,String>();
        maps.put("name", BaseApplication.getLoginedPhone(PersonshowActivity.this));
        maps.put("token", BaseApplication.getCacheToken(PersonshowActivity.this));
        maps.put("user_id",id);
        VolleyHttpRequest.requestPost(PersonshowActivity.this, url, "userDetails", maps, new VolleyListenerInterface(PersonshowActivity.this,
                VolleyListenerInterface.mListener,
                VolleyListenerInterface.mErrorListener) {

            @Override
            public void onSuccess(String result) {

                Log.i("app","PersonshowActivity"+result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getString("user_status").equals("1")){
                        Gson gson = new Gson();
                        // getString yields the nested user_info object as JSON text, which Gson
                        // maps onto NewUserInfoBean by field name; this assignment happens in the
                        // callback, after onCreate has finished.
                        mUserinfo = gson.fromJson(jsonObject.getString("user_info"),NewUserInfoBean.class);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(VolleyError error) {
                Log.i("app","PersonshowActivity"+error);
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView and bindListener, which both depend on the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personshow);
        initView();
        bindListener();

        //跳转至聊天界面
        mToChatActivityButton = (Button) findViewById(R.id.personshow_btn_tochat);
        // Starts ChatNewActivity with no extras, the same target as the news button.
        mToChatActivityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        PersonshowActivity.this,ChatNewActivity.class);
                startActivity(intent);
            }
        });

        // Three bundled images fill the pager, the first two from the same drawable; FIT_XY
        // stretches each bitmap to the page bounds.
        mList = new ArrayList<View>();
        ImageView img_one = new ImageView(this);
        img_one.setImageBitmap(ControlImageMethod.readBitMap(this, R.drawable.tnol));
        img_one.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        img_one.setScaleType(ImageView.ScaleType.FIT_XY);
        mList.add(img_one);
        ImageView img_two = new ImageView(this);
        img_two.setImageBitmap(ControlImageMethod.readBitMap(this, R.drawable.tnol));
        img_two.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        img_two.setScaleType(ImageView.ScaleType.FIT_XY);
        mList.add(img_two);
        ImageView img_three = new ImageView(this);
        img_three.setImageBitmap(ControlImageMethod.readBitMap(this, R.drawable.djn));
        img_three.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        img_three.setScaleType(ImageView.ScaleType.FIT_XY);
        mList.add(img_three);
        mViewPager.setAdapter(new PagerAdapter(){

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                // Removing by position works because mList never changes after the adapter is set,
                // so position i always maps to the same view.
                container.removeView(mList.get(position));//删除页卡
            }


            @Override
            public int getCount() {  //获得页卡数
                return mList.size();
            }


            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                // Adds the prebuilt view itself and returns it as the page key; isViewFromObject
                // depends on that identity.
                container.addView(mList.get(position));//添加页卡

                return mList.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {  // 判断是否由对象生成界面
                return arg0 == (arg1);
            }

        });

        XListView.setListViewHight(mListView);
        //根据请求的地址进行不同的显示
        if(getIntent().getStringExtra("id")!=null)
            getPersonInfo(getIntent().getStringExtra("id"));
        else
            mBtnAddfriend.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.personshow, menu);
        // Returning true makes the inflated personshow menu visible.
        return true;
    }
}
