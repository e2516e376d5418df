/*
 * Fetches banner ads for one type and boils the outcome down to the Igetadlistafter callback: the
 * raw body on success or a short error code. The request carries the logged-in phone, the cached
 * token and the type.
 */
package com.cysanix.valranex.net.getdata;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取轮播广告列表 (adList): type "2" the home banner, "3" the hotspot banner.
 */
public class GetAdimgInfo {

    /**
     * onSuccess gets the whole body (AdlistStringbean); onError gets "1" when user_status is not
     * "1", "2" when the body is not that JSON, "3" on a network failure.
     */
    public interface Igetadlistafter {
        void onSuccess(String json);

        void onError(String errorCode);
    }

    /**
     * Posts to the ad list address; the key plus type goes as the extra argument, so requests for
     * different types carry different values.
     */
    public static void getAdlistDataByType(Context context, String type, final Igetadlistafter callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", BaseApplication.getLoginedPhone(context));
        params.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        params.put("type", type);
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + CampusConfig.KEY_ADLIST,
                CampusConfig.KEY_ADLIST + type, params, new VolleyListenerInterface(context,
                        VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String response) {
                        String status;
                        try {
                            // optString yields an empty string when user_status is absent, which
                            // falls to the "1" error; only a body that is not a JSON object lands
                            // in the catch. Example: {"user_status":"0"} gives onError("1"), plain
                            // HTML gives onError("2").
                            status = new JSONObject(response).optString("user_status");
                        } catch (Exception e) {
                            callback.onError("2");
                            return;
                        }
                        if ("1".equals(status)) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError("1");
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Any Volley failure, timeout or server error alike, maps to "3"; the
                        // VolleyError itself is not passed on.
                        callback.onError("3");
                    }
                });
    }
}
