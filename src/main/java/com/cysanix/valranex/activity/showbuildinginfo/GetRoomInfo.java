/*
 * Fetches a room's details and member list from the server for a BedRoomInfoActivity, and sends
 * edits to the room announcement. Both requests are Volley POSTs that carry the logged-in phone
 * and the cached token. getRoomInfo reads room_id from the activity's intent and parses the reply
 * with Gson. It keeps the room info and member list in fields, hands them to the activity, then
 * posts message 1 to the activity's handler. ChangeRoomAnnouncement reports its outcome only
 * through the IChangeAnnouncement callback passed in. The activity must have its intent set before
 * getRoomInfo runs.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.content.Context;
import android.os.Message;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.roominfo.RoomInfoStrings;
import com.cysanix.valranex.been.roominfo.RoomInformationBean;
import com.cysanix.valranex.been.roominfo.RoomMemberBeen;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获得最新数据
 *
 */

public class GetRoomInfo  {
    /**
     * Used by getRoomInfo for both the parameters and the request; ChangeRoomAnnouncement uses its
     * own mContext parameter, which shadows this field.
     */
    private Context mContext;
    /**
     * Starts empty and is replaced by the server's student_list on each successful getRoomInfo, so
     * it can become null.
     */
    List<RoomMemberBeen> mRoomMember;
    BedRoomInfoActivity roomActivity;
    /**
     * Starts as an empty bean and is replaced by room_information on success; a null result stops
     * the update before the activity is told anything.
     */
    RoomInformationBean info_room;
    public GetRoomInfo(Context context, BedRoomInfoActivity roomActivity){
        mContext = context;
        mRoomMember = new ArrayList<RoomMemberBeen>();
        this.roomActivity = roomActivity;
        info_room = new RoomInformationBean();
    }

    /**
     * 宿舍公告的更改，结果通过接口回调返回
     * @param mContext
     * @param mRoomId
     * @param mContent
     * @param changeAnnouncement
     */
    public void ChangeRoomAnnouncement(final Context mContext,final String mRoomId,final String mContent,final IChangeAnnouncement changeAnnouncement){
        // The token key here comes from BaseApplication.VOLLY_TOKEN, while getRoomInfo uses the
        // literal "token".
        final Map<String,String> params = new HashMap<String,String>();
        params.put("name",BaseApplication.getLoginedPhone(mContext));
        params.put(BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(mContext));
        params.put("rid",mRoomId);
        params.put("content",mContent);
        VolleyHttpRequest.requestPost(mContext, CampusConfig.URL_USER
                        .concat("setRoomAnnouncement"), "setRoomAnnouncement",
                params, new VolleyListenerInterface(mContext,
                        VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener,true) {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject  = new JSONObject(result);
                            // user_status must be "1"; then set_res "1" calls onChangeSuccess and
                            // "2" or "3" call onChangeError. Any other set_res value calls neither
                            // callback, so the caller hears nothing.
                            if(jsonObject.getString("user_status").equals("1")){
                                if(jsonObject.getString("set_res").equals("1")){
                                    changeAnnouncement.onChangeSuccess();
                                }else if(jsonObject.getString("set_res").equals("2")){
                                    changeAnnouncement.onChangeError();
                                }else if(jsonObject.getString("set_res").equals("3")){
                                    changeAnnouncement.onChangeError();
                                }
                            }
                            else {
                                changeAnnouncement.onChangeError();
                            }
                        } catch (JSONException e) {
                            // If the reply is malformed, it is printed and the caller gets an
                            // error callback.
                            e.printStackTrace();
                            changeAnnouncement.onChangeError();
                        }


                    }

                    // On a network failure the error callback fires.
                    @Override
                    public void onError(VolleyError error) {
                        changeAnnouncement.onChangeError();
                    }
                });
    }

    public void  getRoomInfo(){
        final Map<String,String> params = new HashMap<String,String>();
        params.put("name", BaseApplication.getLoginedPhone(mContext));
        params.put("token", BaseApplication.getCacheToken(mContext));
        // The room id travels in the activity's launch intent under "room_id".
        params.put("room_id",roomActivity.mintent.getStringExtra("room_id"));

        VolleyHttpRequest.requestPost(mContext, CampusConfig.URL_USER.concat("getRoomInfo"), "getRoomInfo", params, new VolleyListenerInterface(mContext,
                VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener,true) {
            @Override
            public void onSuccess(String result) {

                try {
                    final Gson gson = new Gson();
                    // A malformed reply, or a missing user_status (null on equals), throws and is
                    // swallowed below, leaving the activity's data unchanged.
                    RoomInfoStrings informationBean = gson.fromJson(result,RoomInfoStrings.class);
                    if(informationBean.getUser_status().equals("1")){
                        info_room = informationBean.getRoom_information();
                        if(info_room!=null){
                            mRoomMember = informationBean.getStudent_list();
                            if(mRoomMember!=null){
                                // With members, the activity gets dataChange and then getRoomData;
                                // with a null list only getRoomData(null, info) runs.
                                roomActivity.dataChange(mRoomMember);
                                roomActivity.getRoomData(mRoomMember,info_room);
                            }
                            else {
                                roomActivity.getRoomData(null,info_room);
                            }
                            // Sent after the activity has the new data, so the handler's what == 1
                            // branch sees the fresh values.
                            Message message = new Message();
                            message.what = 1;
                            roomActivity.mHandler.sendMessage(message);
                        }
                    }



                } catch (Exception e) {
                }
            }

            // Network failures are ignored; the activity keeps whatever it showed before.
            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    /**
     *   用于设置公告的接口函数
     *
     */
    public interface IChangeAnnouncement {
        /**
         * Called only when user_status is "1" and set_res is "1".
         */
        void onChangeSuccess();
        /**
         * Called for set_res "2" or "3", a bad user_status, a malformed reply or a network error.
         */
        void onChangeError();
    }

}
