/*
 * Sends requests about hot-spot articles to the user endpoint: liking an article, posting a
 * comment and fetching a page of comments. Each request is a Volley POST that carries the
 * logged-in phone and the cached token, both read from BaseApplication at call time. Each method
 * decodes the reply in its own anonymous listener and reports back through IhotspotMethodCallback.
 * Failures become short string codes passed to onFaile, and each method assigns its own meaning to
 * those codes.
 */
package com.cysanix.valranex.aczallgetinfobynet;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class HotSpotCommet {
    /**
     * The single shared instance, created on the first call to getInstanceHotspot. The class has
     * no other fields, so each method works only from its arguments and from BaseApplication.
     */
    private static HotSpotCommet mSpotCommet;

    /**
     * The method itself is synchronized, so the inner null check and the class lock run while the
     * class monitor is already held. The first caller creates the instance, and every later caller
     * gets that same object.
     */
    public static synchronized HotSpotCommet getInstanceHotspot() {
        if (mSpotCommet == null) {
            synchronized (HotSpotCommet.class) {
                if (mSpotCommet == null)
                    mSpotCommet = new HotSpotCommet();
            }
        }
        return mSpotCommet;
    }

    /**
     * Posts a like to articleLike with type and aid. When user_status is 1, the server's like_res
     * string goes to onSuccess. Otherwise onFaile gets 2 for a network error, 3 for a status other
     * than 1, and 1 when the body can't be parsed or a key is missing.
     */
    public void aritcleLikeToHotSpot(final Context context, String type, String aid, final IhotspotMethodCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        map.put("type", type);
        map.put("aid", aid);

        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + "articleLike", "articleLike", map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                Log.i("hehe", "校园热点点赞—————访问网络失败———>" + error.toString());
                callback.onFaile("2");
            }

            @Override
            public void onSuccess(String result) {
                Log.i("hehe", "校园热点点赞返回的结果为————————>" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String userStatus = object.getString("user_status");
                    if (object.getString("user_status").equals("1")) {
                        callback.onSuccess(object.getString("like_res"));
                    } else {
                        callback.onFaile("3");
                    }
                } catch (Exception e) {
                    // Any exception inside the try lands here, including one thrown by the
                    // caller's onSuccess, which is then reported as code 1 after onSuccess has
                    // already run.
                    callback.onFaile("1");
                }
            }
        });
    }

    /**
     * Commenting uses different codes from liking: 6 for a network error, 4 for a bad user_status
     * and 5 for a parse error. When the status is good but res isn't 1, the raw res value is
     * forwarded as the failure code, so callers may also receive codes defined by the server.
     */
    public void articleCommentsHotspot(Context context, String aid, String content, String privacy, final IhotspotMethodCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        map.put("aid", aid);
        map.put("content", content);
        map.put("privacy", privacy);

        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + "articleComments", "articleComments", map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                callback.onFaile("6");
            }

            @Override
            public void onSuccess(String result) {
                Log.i("hehe", "对校园热点进行评论————————>" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("user_status").equals("1")) {//登录状态好
                        if (object.getString("res").equals("1")) {
                            Log.i("hehe", "对校园热点进行评论———2—————>" + object.getString("current_object"));
                            // current_object is the only success payload and is passed on as a
                            // string, so callers parse it themselves.
                            callback.onSuccess(object.getString("current_object"));
                        } else {
                            callback.onFaile(object.getString("res"));
                        }
                    } else {
                        callback.onFaile("4");
                    }
                } catch (Exception e) {
                    callback.onFaile("5");
                }
            }
        });

    }

    /**
     * Unlike the other two methods, this one neither parses nor status-checks the reply: the full
     * body goes to onSuccess. The num argument is sent under the page key.
     */
    public void getArticleComments(Context context, String aid, String num, final IhotspotMethodCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        map.put("aid", aid);
        map.put("page", num);

        //getArticleComments
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + "getArticleComments", "getArticleComments", map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                callback.onFaile("2");
            }

            @Override
            public void onSuccess(String result) {
                Log.i("hehe", "获取校园热点—数据列表—————>" + result);

                try {
                    callback.onSuccess(result);
                } catch (Exception e) {
                    // Reached only if the caller's onSuccess throws, since nothing else in the try
                    // can fail.
                    callback.onFaile("1");
                }
            }
        });

    }

    /**
     * onFaile receives a short numeric code string whose meaning depends on the method that made
     * the request.
     */
    public interface IhotspotMethodCallback {
        void onSuccess(String msg);
        void onFaile(String code);
    }
}
