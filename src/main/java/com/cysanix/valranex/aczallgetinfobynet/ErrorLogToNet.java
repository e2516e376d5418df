/*
 * Reports an error string to the errorLog endpoint as a fire-and-forget POST, attaching the
 * current user's id when one is known.
 */
package com.cysanix.valranex.aczallgetinfobynet;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * describe:出现异常时将异常发到服务器
 */

public class ErrorLogToNet {
    public static void sendErroLog(Context mContext, String error){
        Map<String, String> map = new HashMap<>();
        // userid is added only when cached user info exists and has a non-empty id; otherwise the
        // report carries just the error text.
        if (BaseApplication.baseInfoOfUserBean!=null && !TextUtils.isEmpty(BaseApplication.baseInfoOfUserBean.getId())) {
            map.put("userid", BaseApplication.baseInfoOfUserBean.getId());
        }
       map.put("error_string", error);
        VolleyHttpRequest.requestPost(mContext, CampusConfig.URL_USER+"errorLog", "errorLog", map, new VolleyListenerInterface(mContext,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener){
            // Both handlers are empty, so the response and any network failure are ignored; the
            // caller gets no feedback and nothing is retried.
            @Override
            public void onSuccess(String result) {
            }
            @Override
            public void onError(VolleyError error) {
            }
        });
    }
}
