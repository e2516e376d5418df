/*
 * Removes a friend relationship in two separate ways that share no state and do not call each
 * other. One posts to the user service's delFriend endpoint and, for certain server results,
 * clears the local friend row, closes the other user's profile page and reloads the
 * recent-conversation list. The other sends a custom instant-messaging message over a one-to-one
 * conversation, carrying a JSON payload marked with type "4". Both read the current user's data
 * from BaseApplication, so they assume a logged-in user.
 */
package com.cysanix.valranex.aczallgetinfobynet;

import android.content.Context;
import android.util.Log;

import com.cysanix.valranex.AddNewFriendActivity;
import com.cysanix.valranex.activity.PersonalPageForOthers;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.db.FriendDao;
import com.cysanix.valranex.fragment.mainactivity.MainFragmentFour;
import com.cysanix.valranex.fragment.mainactivity.MainFragmentTwo;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.android.volley.VolleyError;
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

public class FriendDelecteRelation {

    /**
     * Posts the login phone, cached token and friend_id, then returns at once. Every local change
     * happens later in onSuccess, on the Volley callback.
     */
    public static void DelecteFriendByNet(final Context context ,final String friend_id, String type , final PersonalPageForOthers personalPageForOthers ){
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        map.put("friend_id", friend_id);
        map.put("type", "2");

        VolleyHttpRequest.requestPost(context,  CampusConfig.URL_USER.concat("delFriend"), "delFriend",map,
                new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {

                    @Override
                    public void onError(VolleyError error) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject json=new JSONObject(result);
                            // Local state changes only when user_status is "1". A del_res of "1"
                            // or "4" runs the same three steps. A del_res of "2", "3" or any other
                            // value leaves local data untouched.
                            if (json.getString("user_status").equals("1")){
                                if (json.getString("del_res").equals("1")){ //删除成功
                                    // Deletes the row keyed by this friend id and the current
                                    // user's id. Only then does it close the profile page and
                                    // reload the recent-conversation list.
                                    new FriendDao(context).deleteFriendInfo(friend_id,BaseApplication.baseInfoOfUserBean.getId());
                                    personalPageForOthers.finish();
                                    MainFragmentTwo.getInstanceMessageShowFragment().loadRecentContent();
                                }else if (json.getString("del_res").equals("2")){
                                    // nothing to do locally
                                }else if (json.getString("del_res").equals("3")){
                                    // nothing to do locally
                                }else if (json.getString("del_res").equals("4")){
                                    new FriendDao(context).deleteFriendInfo(friend_id,BaseApplication.baseInfoOfUserBean.getId());
                                    personalPageForOthers.finish();
                                    MainFragmentTwo.getInstanceMessageShowFragment().loadRecentContent();
                                }
                            }
                        } catch (JSONException mE) {
                            Log.i("app1","json解析异常");
                        }
                        // Sits outside the try, so it runs after every successful HTTP reply. That
                        // includes a refused delete or a reply that failed to parse, and in each
                        // case it sets the static MainFragmentFour.mRefreshlistflag to true.
                        MainFragmentFour.mRefreshlistflag=true;
                    }
                });
    }

    /**
     * Wraps the JSON payload as the data bytes of a custom element and sends it to friendUserId
     * over a C2C conversation. The outcome is only logged and never reported to the caller.
     */
    public static void SendCustomDelecteMessageToDeal(final Context context, String friendUserId){
        BaseApplication.getLoginedPhone(context);

        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C,friendUserId);
        TIMMessage message=new TIMMessage();
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            // The payload is type "4", the sender's own id and nickname, and a fixed message text.
            // Each is keyed by a constant that AddNewFriendActivity defines.
            obj.put(AddNewFriendActivity.ADDFRIEND_TYPE, "4");
            obj.put(AddNewFriendActivity.ADDFRIEND_USERID, BaseApplication.baseInfoOfUserBean.getId());
            obj.put(AddNewFriendActivity.ADDFRIEND_NICKNAME, BaseApplication.baseInfoOfUserBean.getNickname());
            obj.put(AddNewFriendActivity.ADDFRIEND_MESSAGE, "删除好友");

            String desc = obj.toString();
            TIMCustomElem elem = new TIMCustomElem();
            // String.getBytes() encodes with the platform default charset. The element description
            // is set separately from this data.
            elem.setData(desc.getBytes());
            elem.setDesc("删除好友");
            //将elem添加到消息
            if(message.addElement(elem) != 0) {
                // A nonzero result from addElement means the element was not attached, so the
                // method returns without sending anything.
                Log.e("app","PersonshowActivity---在添加好友的界面中加入信息失败！");
                return;
            }
            // Sending is asynchronous. Neither callback retries the send or informs the caller.
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    Log.d("app","提交好友声请--send message failed. code: " + code + " errmsg: " + desc);
                }
                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    Log.e("app","提交好友声请-- SendMsg ok");
                }
            });
        } catch (JSONException e) {}
    }
}
