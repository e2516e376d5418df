/*
 * Loads user profile data either from the local PersonInfoDao store or from the network.
 * getUserDetials fetches another user's details and returns them to a caller-supplied callback.
 * getUserInfoByNet fetches the logged-in user's own profile, stores it in the static
 * BaseApplication.baseInfoOfUserBean and writes it to the database through the DAO.
 * getPersonInfoFromDb later queries that database by the logged-in user id.
 */
package com.cysanix.valranex.aczallgetinfobynet;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.BaseInfoOfUserBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.db.PersonInfoDao;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PersonUserInfoManager {
    private static PersonUserInfoManager manager;

    /**
     * Creates the shared instance on the first call under the class lock, then returns that same
     * instance on every later call.
     */
    public static PersonUserInfoManager getInstances() {
        if (manager == null) {
            synchronized (PersonUserInfoManager.class) {
                if (manager == null)
                    manager = new PersonUserInfoManager();
            }
        }
        return manager;
    }

    public BaseInfoOfUserBean getPersonInfo(Context context) {
        BaseInfoOfUserBean baseInfoOfUserBean = new BaseInfoOfUserBean();


        return null;
    }

    /**
     * 如果没有拿到数据，返回null
     * 如果数据库里面有，从本地数据库中获取到信息
     */
    public BaseInfoOfUserBean getPersonInfoFromDb(Context context) {
        // A new DAO is built on each call from the given context. The lookup key is the user id
        // held by the shared IM data helper, not the phone used for network requests, and the
        // method returns null when the query finds nothing.
        PersonInfoDao personInfoDao = new PersonInfoDao(context);
        String loginId = BaseApplication.getInstance().getSharedImdataHelper().getKEY_USERID();
        BaseInfoOfUserBean userBean = personInfoDao.getQueryPersonInfoById(loginId);
        if (userBean == null)
            return null;
        return userBean;
    }




    /**
     * friendId is sent as user_id, and the token goes under the literal key token. When
     * user_status is 1, user_info is returned as a raw JSON string. Errors map to 3 for the
     * network, 1 for the status and 2 for parsing.
     */
    public void getUserDetials(final Context context, String friendId, final IUserInfoCallback callback){
        Map<String, String> map = new HashMap<>();
        map.put("user_id", friendId);
        map.put("name", BaseApplication.getLoginedPhone(context));
        String userCacheToken = BaseApplication.getCacheToken(context);
        map.put("token", userCacheToken);
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + "userDetails", "userDetails", map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                callback.onError("3");
            }

            @Override
            public void onSuccess(String result) {
                Log.i("app", "搜索好友的时候，返回的个人信息" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String user_status = object.getString("user_status");
                    if(user_status.equals("1")){
                        callback.onSuccess(object.getString("user_info"));
                    }else{
                        callback.onError("1");
                    }
                } catch (Exception e) {
                    callback.onError("2");
                }
            }
        });

    }

    /**
     * Everything except the listener uses the application context, so the passed context matters
     * only to VolleyListenerInterface. The method takes no callback, and both a network error and
     * a status other than 1 leave the cached profile untouched.
     */
    public void getUserInfoByNet(Context context){
        Map<String, String> map = new HashMap<>();

        map.put("name", BaseApplication.getLoginedPhone(BaseApplication.getApplication()));

        String userCacheToken = BaseApplication.getCacheToken(BaseApplication.getApplication());
        //获取令牌
        map.put(BaseApplication.VOLLY_TOKEN, userCacheToken);
        VolleyHttpRequest.requestPost(BaseApplication.getApplication(), CampusConfig.URL_USER + "userInfo", "userInfo", map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onSuccess(String result) {
                Log.i("app", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("user_status");
                    // getString throws when the userInfo key is missing, and the JSONException
                    // catch absorbs that, so this case also leaves the cache unchanged.
                    if (status.equals("1") && jsonObject.getString("userInfo") != null) {
                        Gson gson = new Gson();
                        // The static field is overwritten before the null check below, so if Gson
                        // yields null the shared profile becomes null and nothing is written to
                        // the database.
                        BaseApplication.baseInfoOfUserBean = gson.fromJson(jsonObject.getString("userInfo"), BaseInfoOfUserBean.class);

                        if (BaseApplication.baseInfoOfUserBean != null) {
                            PersonInfoDao personInfoDao = new PersonInfoDao(BaseApplication.getApplication());
                            personInfoDao.addPersonInfo(BaseApplication.baseInfoOfUserBean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * onSuccess receives the user_info value as a JSON string, and onError receives 1, 2 or 3.
     */
    public interface IUserInfoCallback {
        void onError(String errorCode);

        void onSuccess(String userInfo);
    }

}
