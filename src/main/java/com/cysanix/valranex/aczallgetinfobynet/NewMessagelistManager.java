/*
 * Fetches the logged-in user's new-message list and its paged history from two user endpoints,
 * posting the stored phone and token each time. Both requests follow the same reply rule: a
 * user_status of 1 passes the whole raw body to onSuccessToNotify, which leaves parsing to the
 * caller. Failures arrive at onError as 3 for network errors, 1 for any other status, and 2 when
 * the body isn't JSON or lacks user_status.
 */
package com.cysanix.valranex.aczallgetinfobynet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class NewMessagelistManager {

    private static NewMessagelistManager instance;

    /**
     * Creates the single instance lazily inside a lock on the class, checking for null again after
     * locking so that two racing first calls still create only one instance.
     */
    public static NewMessagelistManager getInstance() {
        if (instance == null) {
            synchronized (NewMessagelistManager.class) {
                if (instance == null)
                    instance = new NewMessagelistManager();
            }
        }
        return instance;
    }

    /**
     * 从网络获取最新的消息
     */
    public void getNewMessageListFromNet(final Context context, final INewMessageCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + "newMessageList", "newMessageList", map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                callback.onError("3");
            }

            @Override
            public void onSuccess(String result) {
                Log.i("hehe", "请求到的新朋友消息的数据为——————>" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String userStatus = object.getString("user_status");
                    if (userStatus.equals("1")) {
                        // The raw result string is forwarded, not the parsed object, so the
                        // callback must parse the same text again if it needs fields.
                        callback.onSuccessToNotify(result);
                    } else {
                        callback.onError("1");
                    }
                } catch (Exception e) {
                    callback.onError("2");
                }

            }
        });

    }

    /**
     * newMsgId is sent under the msg_count key. page is put in the map unconditionally, while num
     * is left out when it is null or empty.
     */
    public void getNewMessageListHistory(final Context context, String newMsgId, String num, String page, final INewMessageCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        map.put("msg_count", newMsgId);
        if (!TextUtils.isEmpty(num)) {
            map.put("num", num);
        }
        map.put("page", page);
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + "newMessageHistory", "newMessageHistory", map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                callback.onError("3");
            }

            @Override
            public void onSuccess(String result) {
                Log.i("hehe", "获取到历史的消息————————>" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String userStatus = object.getString("user_status");
                    if (userStatus.equals("1")) {
                        callback.onSuccessToNotify(result);
                    } else {
                        callback.onError("1");
                    }
                } catch (Exception e) {
                    // Also reached when the caller's onSuccessToNotify throws, which turns that
                    // exception into code 2.
                    callback.onError("2");

                }
            }

        });

    }

    /**
     * Both request methods report through this interface, and errorCode only ever carries 1, 2 or
     * 3.
     */
    public interface INewMessageCallback {
        void onSuccessToNotify(String result);

        void onError(String errorCode);
    }

}
