/*
 * Sends a friend request to the user whose id arrives in the launching intent's "fiendid" extra,
 * along with the text typed into the theme field. A tap on the submit button stores that id and
 * the signed-in user's nickname in fields. AddFriend then posts the request to the server. When
 * the server answers with status 1 and an apply id, AddFriendMessage tells the other user through
 * an instant-messaging custom message built from those same fields. Success paths give the caller
 * result code 993 with a "result" extra and close the screen; other statuses only show a toast.
 */
package com.cysanix.valranex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewFriendActivity extends BaseActivity {
    private ImageView mImageBack;
    private EditText mEtContent;
    private Button mBtnGone;
    /**
     * Set from the "fiendid" extra on each submit tap; AddFriendMessage later reads it to choose
     * the conversation, so it must be set before AddFriend runs.
     */
    String mFriendId;
    /**
     * Nickname of the signed-in user, or an empty string when no user info is loaded; it is copied
     * into the notification JSON as the nickname field.
     */
    String mNickName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnewfriend);
        initView();
        bindlinester();
    }

    private void bindlinester() {
        mImageBack.setOnClickListener(btnOnClickListener);
        mBtnGone.setOnClickListener(btnOnClickListener);
    }

    private void initView() {
        mImageBack = (ImageView) findViewById(R.id.imgbtn_back);
        mEtContent = (EditText) findViewById(R.id.et_theme);
        mBtnGone = (Button) findViewById(R.id.btn_gone);
    }
    private View.OnClickListener btnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imgbtn_back://退出
                    finish();
                    break;
                case R.id.btn_gone://加好友请求
                    // Without the extra the tap does nothing: no request is sent and no toast is
                    // shown.
                    if (getIntent().getStringExtra("fiendid")!=null){
                        mFriendId =getIntent().getStringExtra("fiendid");
                        if (BaseApplication.baseInfoOfUserBean!=null){
                            mNickName=BaseApplication.baseInfoOfUserBean.getNickname();
                        }else {
                            mNickName="";
                        }
                        Log.i("app","用户的信息"+mNickName);
                        Log.i("app","用户的信息"+(BaseApplication.baseInfoOfUserBean!=null?BaseApplication.baseInfoOfUserBean.getId():""));
                        Log.i("app","用户的信息"+ mFriendId);
                        AddFriend(mFriendId);
                    }
                    break;
            }
        }
    };



    /**
     * Keys for the JSON payload that AddFriendMessage builds.
     */
    public static String ADDFRIEND_TYPE="type";
    public static String ADDFRIEND_USERPHONE="userphone";
    public static String ADDFRIEND_USERID="userid";
    public static String ADDFRIEND_NICKNAME="nickname";
    public static String ADDFRIEND_APPLEYID="applyid";
    public static String ADDFRIEND_MESSAGE="message";
    public static String ADDFRIEND_THEME="theme";



    /**
     * Sends a C2C custom message to mFriendId carrying the request as JSON. It needs mFriendId set
     * and sends an empty user id when baseInfoOfUserBean is null.
     */
    public void AddFriendMessage(String applyId){
        try {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mFriendId);
            TIMMessage msg = new TIMMessage();
            String data;
            JSONObject js=new JSONObject();
            // applyId is the apply_id the server returned to AddFriend. The theme is read from the
            // edit text again at send time, so it matches the posted apply_msg unless the text
            // changed in between.
            js.put(ADDFRIEND_TYPE, "1");
            js.put(ADDFRIEND_USERID, BaseApplication.baseInfoOfUserBean!=null?BaseApplication.baseInfoOfUserBean.getId():"");
            js.put(ADDFRIEND_NICKNAME, mNickName);
            js.put(ADDFRIEND_APPLEYID, applyId);
            js.put(ADDFRIEND_MESSAGE, "申请添加您为好友");
            js.put(ADDFRIEND_THEME, mEtContent.getText().toString());
            data=js.toString();
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(data.getBytes());
            elem.setDesc("好友申请");
            // A nonzero return means the element was not attached; the method then stops without
            // sending and without setting a result.
            if (msg.addElement(elem) != 0) {
                Log.e("app","PersonshowActivity---在添加好友的界面中加入信息失败！");
                return;
            }
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>(){
                @Override
                public void onError(int i, String s) {
                    Log.d("app", "提交好友声请--send message failed. code: " + i + " errmsg: " + s);
                }
                @Override
                public void onSuccess(TIMMessage timMessage) {
                    // Repeats the same 993 result and finish. In the status-1 path the activity
                    // has already finished right after starting this send, so this callback runs
                    // on a finishing activity.
                    Intent returnDataIntent =AddNewFriendActivity.this.getIntent();
                    returnDataIntent.putExtra("result", "成功");
                    AddNewFriendActivity.this.setResult(993, returnDataIntent);
                    AddNewFriendActivity.this.finish();

                    Log.e("app", "提交好友申请-- SendMsg ok");
                }
            });
        } catch (JSONException e) {
        }
    }


    public void AddFriend(String userid){
        Map<String, String> params = new HashMap<String, String>();
        // The server identifies the requester by the stored phone number and cached token, not by
        // the user id.
        params.put("name", BaseApplication.getLoginedPhone(AddNewFriendActivity.this));
        params.put("token", BaseApplication.getCacheToken(AddNewFriendActivity.this));
        params.put("friend_id", userid);
        params.put("apply_msg", mEtContent.getText().toString());
        VolleyHttpRequest.requestPost(AddNewFriendActivity.this, CampusConfig.URL_USER.concat("addFriend"), "addFriend", params, new VolleyListenerInterface(AddNewFriendActivity.this,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i("app", "AddNewFriendActivity-->>"+result);
                try {
                    JSONObject jb =new JSONObject(result);
                    // Only user_status "1" reaches the status switch; any other value shows a
                    // generic failure toast.
                    if( jb.getString("user_status").equals("1")){

                        // add_friend_status arrives as a string. Codes 1 and 6 set result 993 and
                        // close the screen. Codes 0, 2, 3, 4 and 5 only show a toast and leave the
                        // screen open for another try. A code outside 0 to 6 matches no case, so
                        // nothing visible happens.
                        switch (Integer.valueOf(jb.getString("add_friend_status"))){
                            case 0:Toast.makeText(AddNewFriendActivity.this,"你们已经是好友了",Toast.LENGTH_SHORT).show();
                                break;
                            case 1: {
                                String applyId=jb.getString("apply_id");
                                // 通知对方有新的好友申请
                                AddFriendMessage(applyId);
                                // The result is set and the screen finishes at once, without
                                // waiting for the send started by AddFriendMessage to complete.
                                Intent returnDataIntent =AddNewFriendActivity.this.getIntent();
                                returnDataIntent.putExtra("result", "成功");
                                AddNewFriendActivity.this.setResult(993, returnDataIntent);
                                AddNewFriendActivity.this.finish();

                                break;
                            }
                            case 2:Toast.makeText(AddNewFriendActivity.this,"数据提交失败，请稍后重试！",Toast.LENGTH_SHORT).show();
                                break;
                            case 3:Toast.makeText(AddNewFriendActivity.this,"申请好友失败！",Toast.LENGTH_SHORT).show();
                                break;
                            case 4:Toast.makeText(AddNewFriendActivity.this,"不能加自己为好友！",Toast.LENGTH_SHORT).show();
                                break;
                            case 5:Toast.makeText(AddNewFriendActivity.this,"亲没有该用户，请重新搜索！",Toast.LENGTH_SHORT).show();
                                break;
                            case 6:Toast.makeText(AddNewFriendActivity.this,"申请成功，好友可能不再线，不能立即回复！",Toast.LENGTH_SHORT).show();
                                Intent returnDataIntent =AddNewFriendActivity.this.getIntent();
                                returnDataIntent.putExtra("result", "成功");
                                AddNewFriendActivity.this.setResult(993, returnDataIntent);
                                AddNewFriendActivity.this.finish();
                                break;
                        }


                    }else{
                        Toast.makeText(AddNewFriendActivity.this,"添加好友失败！",Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only logged; the user sees no toast.
                    Log.i("app", "AddNewFriendActivity-->>"+e.toString());
                }

            }

            @Override
            public void onError(VolleyError volleyError) {

            }
        });
    }
}
