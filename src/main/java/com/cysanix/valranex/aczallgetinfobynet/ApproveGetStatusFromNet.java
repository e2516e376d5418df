/*
 * Fetches the logged-in user's authentication record by posting the cached login phone and token
 * to the getAuthentication endpoint. When user_status is "1", the auth_detail JSON is parsed into
 * the shared BaseApplication.userAuthenticationInfo and the raw response goes to onSuccess. Every
 * other outcome reports "-1" through onError, so callers cannot tell a network failure from a bad
 * status.
 */
package com.cysanix.valranex.aczallgetinfobynet;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.UserAuthenticationBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ApproveGetStatusFromNet {
	/**
	 * Both methods take varargs strings; getUserAuthentication passes exactly one value to either
	 * of them.
	 */
	public interface IapproveCallback{
		public void  onSuccess(String... info);
		public void onError(String... error);
	}
	
	public static void getUserAuthentication(final Context context,final IapproveCallback callback){
		Map<String, String> mMap = new HashMap<String, String>();
		mMap.put("name", BaseApplication.getLoginedPhone(context));
		mMap.put(BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(context));
		
		VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER+"getAuthentication", "getAuthentication", mMap, new VolleyListenerInterface(context,VolleyListenerInterface.mListener,
				VolleyListenerInterface.mErrorListener){
			@Override
			public void onSuccess(String result) {
				Log.i("app", "mainactivity用户认证信息---------------->>>>>"+result);
				try {
					JSONObject mJsonObject  = new JSONObject(result);
					//success
					if (mJsonObject.getString("user_status").equals("1")) {
						if (mJsonObject.getString("auth_detail")==null) {
							callback.onError("-1");
						}else {
							// The parsed bean is stored in static application state before
							// onSuccess runs, so the callback can read it right away.
							BaseApplication.userAuthenticationInfo = new Gson().fromJson(mJsonObject.getString("auth_detail"), UserAuthenticationBean.class);
							callback.onSuccess(result);
						}
					}else {
						callback.onError("-1");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A missing user_status or auth_detail key makes getString throw, and that
					// ends here as the same "-1" a network failure gives.
					callback.onError("-1");
				}
			}
			
			@Override
			public void onError(VolleyError error) {
				callback.onError("-1");
			}
		});
	}
}
