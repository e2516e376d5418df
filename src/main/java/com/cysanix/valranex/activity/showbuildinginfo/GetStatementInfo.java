/*
 * Loads a room's statement entries for BedRoomInfoActivity through a Volley POST and passes the
 * parsed list to the activity. The request carries the logged-in phone, the cached token and the
 * room_id from the activity's intent. The reply is parsed with Gson into RoomStatementStrings.
 * Only when user_status is "1" and the statement list is non-null is it stored in statementBeans
 * and handed to getRoomStatement, then staDataChange. Parse errors and network failures are
 * dropped silently, so the activity simply keeps its old list.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.content.Context;

import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.roomstatement.HomeStatementBean;
import com.cysanix.valranex.bean.roomstatement.RoomStatementStrings;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过http请求，及网络请求房间展示信息的类
 */
public class GetStatementInfo {

    private Context mContext;
    /**
     * Starts empty and is replaced by the server list on each successful reply.
     */
    List<HomeStatementBean> statementBeans;
    BedRoomInfoActivity roomActivity;

    public GetStatementInfo(Context context, BedRoomInfoActivity activity) {
        mContext = context;
        statementBeans = new ArrayList<HomeStatementBean>();
        roomActivity = activity;
    }

    public void getStatement() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("name", BaseApplication.getLoginedPhone(mContext));
        params.put("token", BaseApplication.getCacheToken(mContext));
        params.put("room_id", roomActivity.mintent.getStringExtra("room_id"));
        // The page is fixed at "1", so only the first page is ever requested.
        params.put("page", "1");
        VolleyHttpRequest.requestPost(mContext, CampusConfig.URL_USER.concat("getRoomStatement"), "getRoomStatement", params, new VolleyListenerInterface(mContext,
                VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener, true) {
            @Override
            public void onSuccess(String result) {

                try {
                    final Gson gson = new Gson();
                    RoomStatementStrings statement = gson.fromJson(result, RoomStatementStrings.class);
                    if (statement.getUser_status().equals("1")) {
                        statementBeans = statement.getStatement();
                        if (statementBeans != null) {
                            roomActivity.getRoomStatement(statementBeans);
                            roomActivity.staDataChange(statementBeans);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }
}
