/*
 * Fetches the details of one notice or announcement through a lazily created shared instance.
 * getIntance returns that object. getMessageDetails posts the login phone, token, message id and
 * optional type, then hands either the msg_details member or an error code to an
 * IMessageDatlisCallback.
 */
package com.cysanix.valranex.aczallgetinfobynet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GetFriendDetalsFromNet {
    /**
     * Shared instance, null until the first getIntance call; the class holds no other state.
     */
    private static  GetFriendDetalsFromNet detalsFromNet;
    public interface IMessageDatlisCallback{
        void onSuccess(String result);
        void onError(String error);
    }
    /**
     * Uses double-checked creation: the outer test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each creating one.
     */
    public static GetFriendDetalsFromNet getIntance(){

        if (detalsFromNet==null){
            synchronized (GetFriendDetalsFromNet.class){
                if (detalsFromNet==null){
                detalsFromNet =  new GetFriendDetalsFromNet();
                }
            }
        }
        return detalsFromNet;
    }

//获取通知或者公告的具体信息
    public   void getMessageDetails(Context context, String msgid, String type, final IMessageDatlisCallback callback){

        Map<String ,String> map =  new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        // The token goes under the literal key "token", whereas the education calls use the
        // BaseApplication.VOLLY_TOKEN key.
        map.put("token",BaseApplication.getCacheToken(context));
        map.put("msgid",msgid);
        // type is optional; a null or empty value leaves it out of the request.
        if (!TextUtils.isEmpty(type)){
            map.put("type",type);
        }
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER
                        + "getMessageDetails", "getMessageDetails",
                map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onError(VolleyError error) {
                // "3" means transport failure, the same code the education calls use.
                callback.onError("3");
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.i("hehe","getMessageDetails---->>"+result);
                        try {
                            JSONObject object =  new JSONObject(result);
                            // Only msg_details reaches onSuccess. A status other than "1" gives
                            // "1", while a malformed reply, a missing member or an exception from
                            // the callback gives "2".
                            if (object.getString("user_status").equals("1")){
                                callback.onSuccess(object.getString("msg_details"));
                            } else {
                                callback.onError("1");
                            }
                        }catch (Exception e){
                            callback.onError("2");
                        }

                    }
                });
    }

}
