/*
 * Files a report against a resource and passes the server's code and msg to IReportCallback. The
 * POST to the report endpoint carries the resource's type, id, reason and an optional description,
 * along with the logged-in phone and the cached token. A lazily created shared instance is reached
 * through instance().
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

public class InformSomethingManager {

    private static InformSomethingManager manager;

    /**
     * The first call creates the instance under the class lock, and later calls return it without
     * locking.
     */
    public static InformSomethingManager instance() {
        if (manager == null) {
            synchronized (InformSomethingManager.class) {
                if (manager == null) {
                    manager = new InformSomethingManager();
                }
            }
        }
        return manager;
    }

    /**
     * 进行举报操作
     *
     * @param context     上下文进行网络请求
     * @param resourceId  资源所对应的type值
     * @param objetcId    请求的资源的id
     * @param informMsg   举报的原因
     * @param description 描述
     */
    public void gotoReportThings(final Context context, String resourceId, String objetcId, String informMsg, String description, final IReportCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        map.put("type", resourceId);
        map.put("id", objetcId);
        map.put("content", informMsg);
        // TextUtils.isEmpty is true for both null and an empty string, so in either case the
        // description key is left out of the form rather than sent blank.
        if (!TextUtils.isEmpty(description)) {
            map.put("description", description);
        }

        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + "report", "report", map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                // Error codes here are 3 for a network failure, 1 for a user_status other than 1,
                // and 2 for a body that can't be parsed or lacks the code or msg key.
                callback.onError("3");
            }

            @Override
            public void onSuccess(String result) {
                Log.i("hehe", "举报返回的结果————————result————>" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("user_status").equals("1")) {
                        // OnSuccess takes varargs, so the callee receives code at index 0 and msg
                        // at index 1.
                        callback.OnSuccess(object.getString("code"), object.getString("msg"));
                    } else {
                        callback.onError("1");
                    }

                } catch (Exception e) {
                    callback.onError("2");
                }
            }
        });

    }

    public interface IReportCallback {

        abstract void OnSuccess(String... code);

        abstract void onError(String code);
    }

}
