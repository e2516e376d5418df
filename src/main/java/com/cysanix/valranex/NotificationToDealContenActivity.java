/*
 * Shows one pending friend request, taken from Intent extras, and lets the user accept or reject
 * it. onCreate inflates the layout, initView reads the extras and wires the buttons, and inData
 * then shows the nickname followed by the message. A click posts the decision ("1" accept, "2"
 * reject) with the apply id to the addFriendDeal endpoint. Depending on the returned deal_result,
 * the screen may send a custom instant message back to the applicant, raise MainFragmentFour's
 * refresh flag, lower its new-request count once through countHandled, and close with RESULT_OK.
 */
package com.cysanix.valranex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.valranex.imtengxunyun.activity.ChatNewActivity;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.fragment.mainactivity.MainFragmentFour;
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

public class NotificationToDealContenActivity extends BaseActivity {
    private ImageView mImgeBack;
    private TextView mContent;
    private Button mAgreeBtn, mDisagreeBtn;
    /**
     * Applicant nickname, shown on screen and passed as nickName when the chat screen is opened
     * after accepting.
     */
    String mnickname;
    private String mapplyid;
    /**
     * Applicant id; it names the C2C conversation peer and becomes userName for the chat screen.
     */
    String mfriendid;
    /**
     * Request text, appended directly after the nickname in the content view.
     */
    private String mmessage;
    private String mfrindtheme;
    /**
     * Set once countHandled has lowered the badge, so a second handling of the same request cannot
     * subtract again.
     */
    private boolean mCountDone = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before inData, because inData needs both mContent and the extras that
        // getintentContent reads.
        setContentView(R.layout.activity_notification_to_dealcontent);
        initView();
        inData();
    }

    private void initView() {
        mImgeBack = (ImageView) findViewById(R.id.deal_mImge_back);
        mContent = (TextView) findViewById(R.id.deal_content);
        mAgreeBtn = (Button) findViewById(R.id.deal_agree);
        mDisagreeBtn = (Button) findViewById(R.id.deal_disagree);
        getintentContent();
        bindListener();
    }

    private void bindListener() {
        mImgeBack.setOnClickListener(listener);
        mAgreeBtn.setOnClickListener(listener);
        mDisagreeBtn.setOnClickListener(listener);

    }

    private void getintentContent() {
        /** 获取申请人id*/
        mfriendid = getIntent().getStringExtra(AddNewFriendActivity.ADDFRIEND_USERID);
        /** 获取申请人昵称*/
        mnickname = getIntent().getStringExtra(AddNewFriendActivity.ADDFRIEND_NICKNAME);
        // Request text entered by the applicant.
        mmessage = getIntent().getStringExtra(AddNewFriendActivity.ADDFRIEND_MESSAGE);
        /**获取申请id*/
        mapplyid = getIntent().getStringExtra(AddNewFriendActivity.ADDFRIEND_APPLEYID);
        /** 获取申请标题*/
        mfrindtheme = getIntent().getStringExtra(AddNewFriendActivity.ADDFRIEND_THEME);


    }

    private void inData() {

        // Both extras must be non-null, since String.concat throws NullPointerException on a null
        // receiver or argument. No separator is added: "Ann" and " wants to add you" become "Ann
        // wants to add you".
        mContent.setText(mnickname.concat(mmessage));

    }


    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Back closes without a result. Agree sends status "1" and disagree sends "2"; the
            // same strings later pick the payload in SendCustomMessageToDeal.
            switch (v.getId()) {
                case R.id.deal_mImge_back:
                    finish();
                    break;
                case R.id.deal_agree:
                    Log.i("app", "同意");
                    visitService("1");
                    break;
                case R.id.deal_disagree:
                    Log.i("app", "不同意");
                    visitService("2");
                    break;
            }
        }
    };

    /**
     * Subtracts one from the friends group count only on the first call, and only when that
     * instance exists. If the instance is null, mCountDone stays false, so a later call could
     * still subtract.
     */
    private void countHandled() {
        if (!mCountDone && MainFragmentFour.getInstFriendsGroup() != null) {
            mCountDone = true;
            MainFragmentFour.getInstFriendsGroup().addNewNumber(-1);
        }
    }

    /*服务器联网处理消息*/
    final void visitService(final String s) {
        // When MainFragmentFour has no friends group instance, no request is made and the click
        // has no visible effect.
        if (MainFragmentFour.getInstFriendsGroup()!=null) {
            // The -1 is applied once, only when a response closes the screen as handled.
            Map<String, String> map = new HashMap<String, String>();
            // The server identifies the user by the logged-in phone and the cached token.
            // refuse_reason is always sent empty.
            map.put("name", BaseApplication.getLoginedPhone(this));
            map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(this));
            map.put("status", s);
            map.put("apply_id", mapplyid);
            map.put("refuse_reason", "");
            VolleyHttpRequest.requestPost(this, CampusConfig.URL_USER.concat("addFriendDeal"), "addFriendDeal", map, new VolleyListenerInterface(this, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                @Override
                public void onError(VolleyError error) {
                    // A network failure is only logged; the screen stays open, so the user can
                    // press a button again.
                    Log.i("app", "notificationToDeal返回网络失败" + error);

                }

                @Override
                public void onSuccess(String result) {
                    Log.e("app", "notificationtodealcontentActivity---->>>" + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        // deal_result is read only when user_status is "1"; any other status
                        // leaves the screen open with no message. A missing key throws
                        // JSONException, which the catch below handles by closing.
                        if (object.getString("user_status").equals("1"))
                        switch (Integer.valueOf(object.getString("deal_result"))){
                            // 0 shows an invalid-request toast and 2 and 3 show failure toasts,
                            // all keeping the screen open. 1 and 4 send the reply message and
                            // close. 5 and any other value close without messaging the applicant.
                            case 0:
                                Toast.makeText(NotificationToDealContenActivity.this, "该申请信息已经无效！", Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                // The message is sent asynchronously, so the finish below runs
                                // before its callback. The callback's own finish, and the chat
                                // launch on accept, happen later.
                                SendCustomMessageToDeal(s);
                                MainFragmentFour.mRefreshlistflag = true;
                                Intent intent1 = getIntent();
                                countHandled();
                                // Returns the launching Intent, with its original extras, as the
                                // result data.
                                setResult(RESULT_OK, intent1);
                                finish();

                                break;
                            case 2:
                                Toast.makeText(NotificationToDealContenActivity.this, "提交信息失败，请重试！", Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                Toast.makeText(NotificationToDealContenActivity.this, "提交信息失败，请重试 或 退出！", Toast.LENGTH_SHORT).show();
                                break;
                            case 4:
                                SendCustomMessageToDeal(s);
                                MainFragmentFour.mRefreshlistflag = true;
                                Intent intent2 = getIntent();
                                countHandled();
                                setResult(RESULT_OK, intent2);
                                finish();

                                break;
                            case 5:
                                // Closes as handled without sending any message to the applicant.
                                MainFragmentFour.mRefreshlistflag = true;
                                Intent intent3 = getIntent();
                                countHandled();
                                setResult(RESULT_OK, intent3);
                                finish();
                                break;

                            default:
                                MainFragmentFour.mRefreshlistflag = true;
                                Intent intent4 = getIntent();
                                countHandled();
                                setResult(RESULT_OK, intent4);
                                finish();
                                break;
                        }

                    } catch (JSONException e) {

                        // An unparseable response closes the screen without setting a result and
                        // without lowering the count.
                        finish();
                    }

                }
            });
        }

    }

    /*向申请人发送处理结果的自定义消息*/
    public void SendCustomMessageToDeal(String type){

        // The caller's phone; only the reject payload includes it.
        String identifier = BaseApplication.getLoginedPhone(getApplicationContext());

        //获取会话扩展实例
        TIMConversation conversation = TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, mfriendid);
        //构造一条消息
        TIMMessage msg = new TIMMessage();
        try {
            // Accept payload: ADDFRIEND_TYPE "2", the current user's id and nickname, and a fixed
            // acceptance text.
            if (type.equals("1")){
                JSONObject object = new JSONObject();
                {
                    object.put(AddNewFriendActivity.ADDFRIEND_TYPE,"2");
                    object.put(AddNewFriendActivity.ADDFRIEND_USERID,BaseApplication.baseInfoOfUserBean.getId());
                    object.put(AddNewFriendActivity.ADDFRIEND_NICKNAME, BaseApplication.baseInfoOfUserBean.getNickname());
                    object.put(AddNewFriendActivity.ADDFRIEND_MESSAGE,"同意添加您为好友");
                }
                String customStr = object.toString();

                //添加消息内容
                TIMCustomElem elem = new TIMCustomElem();
                // String.getBytes uses the platform default charset, which is UTF-8 on Android, so
                // the receiver must decode the Chinese text as UTF-8.
                elem.setData(customStr.getBytes());
                elem.setDesc("申请回复");

                //将elem添加到消息
                if(msg.addElement(elem) != 0) {
                    Log.e("app", "PersonshowActivity---在添加好友的界面中加入信息失败！");
                    // If the element cannot be attached, nothing is sent and the screen stays open
                    // until the caller's finish runs.
                    return;
                }
            }else if (type.equals("2")){
                // Reject payload: ADDFRIEND_TYPE "3", which additionally carries the current
                // user's phone under ADDFRIEND_USERPHONE.
                JSONObject object = new JSONObject();
                {
                    object.put(AddNewFriendActivity.ADDFRIEND_TYPE,"3");
                    object.put(AddNewFriendActivity.ADDFRIEND_USERPHONE, identifier);
                    object.put(AddNewFriendActivity.ADDFRIEND_USERID,BaseApplication.baseInfoOfUserBean.getId());
                    object.put(AddNewFriendActivity.ADDFRIEND_NICKNAME, BaseApplication.baseInfoOfUserBean.getNickname());
                    object.put(AddNewFriendActivity.ADDFRIEND_MESSAGE,"拒绝添加您为好友");
                }
                String customStr = object.toString();

                //添加消息内容
                TIMCustomElem elem = new TIMCustomElem();
                elem.setData(customStr.getBytes());
                elem.setDesc("申请回复");

                //将elem添加到消息
                if(msg.addElement(elem) != 0) {
                    Log.e("app", "PersonshowActivity---在添加好友的界面中加入信息失败！");
                    return;
                }
            }

            //发送消息
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    // A send failure is only logged; the server-side decision has already been
                    // recorded.
                    Log.d("app", "提交好友声请--send message failed. code: " + i + " errmsg: " + s);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    // After a successful accept, opens a C2C chat with the applicant before
                    // closing this screen.
                    if (type.equals("1")){
                        Intent intent = new Intent(NotificationToDealContenActivity.this,
                                ChatNewActivity.class);
                        intent.putExtra("chatType", ChatNewActivity.CHATTYPE_C2C);
                        intent.putExtra("userName", mfriendid);
                        intent.putExtra("nickName", mnickname);
                        startActivity(intent);
                    }
                    finish();
                    Log.e("app", "提交好友声请-- SendMsg ok");
                }
            });
        }catch (JSONException e){

        }
    }
}
