/*
 * Wraps four dormitory POST requests: notices, maintenance requests, suggestions and sign-in. Each
 * one sends the cached login phone as name plus the cached token. Each response is parsed in the
 * listener and turned into a string code for the caller's interface. The codes are set per method,
 * so one value can mean different failures in different methods. Several methods report failures
 * through the success callback, so callers must check the string and not rely on which method was
 * called.
 */
package com.cysanix.valranex.aczallgetinfobynet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.DomitoryBeanString;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.fragment.dormitory_homepage.GonggaoFragment.IMsgCallback;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * describe:从网络中获取关于宿舍五个模块的信息
 */

public class DomitoryMethodOnFive {
    //获取宿舍公告信息
    public static void getDormitoryMsg(final Context context, String bid, String page , final IMsgCallback callback){
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("name", BaseApplication.getLoginedPhone(context));
        mMap.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        mMap.put("bid", bid);//宿舍id
        // page is sent only when non-empty, so a null or blank page leaves the field out entirely.
        if (!TextUtils.isEmpty(page)) {
            mMap.put("page", page);
        }
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER+"getDormitoryMsg", "getDormitoryMsg", mMap, new VolleyListenerInterface(context,VolleyListenerInterface.mListener,
                VolleyListenerInterface.mErrorListener){
            @Override
            public void onSuccess(String result) {
                Log.i("hehe", "DomitoryMethodOnFive———0—getDormitoryMsg————>"+result);
                try {
                    // Gson throws on malformed JSON and leaves missing fields null, so a bad body
                    // and an absent user_status both end in code "2" through the catch.
                    DomitoryBeanString mDomitoryBeanString = new Gson().fromJson(result, DomitoryBeanString.class);
                    if (mDomitoryBeanString.getUser_status().equals("1")) {
                        callback.onSuccess(mDomitoryBeanString.getDor_msg());
                    }else{
                        callback.onError("1");//1代表用户状态异常
                    }
                }catch (Exception e){
                    callback.onError("2");//2代表解析失败
                }
            }

            @Override
            public void onError(VolleyError error) {
                callback.onError("3");//3代表网络错误
            }
        });
    }

    //报修到宿舍信息
    public static void applyMaintenanceToDomitory(final Context context, String content , final IroomSingSuccess success){
        // Only name, token and content are posted here; unlike the notice and suggestion calls, no
        // dormitory id is sent.
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("name", BaseApplication.getLoginedPhone(context));
        mMap.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        mMap.put("content", content);//报修内容
        //宿舍报修
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER+"applyMaintenance", "applyMaintenance", mMap, new VolleyListenerInterface(context,VolleyListenerInterface.mListener,
                VolleyListenerInterface.mErrorListener){
            @Override
            public void onSuccess(String result) {
                Log.i("hehe", "DomitoryMethodOnFive———2—applyMaintenanceToDomitory————>"+result);
                try {
                    JSONObject mJsonObject = new JSONObject(result);
                    // Only a user_status of "1" forwards apply_res; any other status is reported
                    // as "5" through onSingInSuccess, while parse and network errors use
                    // onSingInFaile with "6" and "7".
                    if (mJsonObject.getString("user_status").equals("1")){
                        success.onSingInSuccess(mJsonObject.getString("apply_res"));
                    }else {
                        success.onSingInSuccess("5");//表示失败或者未登陆
                    }
                }catch (Exception e){
                    success.onSingInFaile("6");//表示解析失败
                }
            }
            @Override
            public void onError(VolleyError error) {
                success.onSingInFaile("7");//表示网络错误
            }
        });
    }

    //宿舍向校方提出诉求-------------往宿舍团队提交自己的宿舍意见
    public static void dormitorySuggestToSchool(final Context context, String bid,String content , final IroomSingSuccess success){
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("name", BaseApplication.getLoginedPhone(context));
        mMap.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        mMap.put("bid", bid);//宿舍id
        mMap.put("content", content);//内容
        //宿舍投诉
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER+"dormitorySuggest", "dormitorySuggest", mMap, new VolleyListenerInterface(context,VolleyListenerInterface.mListener,
                VolleyListenerInterface.mErrorListener){
            @Override
            public void onSuccess(String result) {
                Log.i("hehe", "DomitoryMethodOnFive———1—dormitorySuggestToSchool————>"+result);
                try {
                    JSONObject mJsonObject = new JSONObject(result);
                    // Every outcome here, including parse failure "6" and network error "7", goes
                    // to onSingInSuccess, and onSingInFaile is never called by this method;
                    // callers tell results apart by value.
                    if (mJsonObject.getString("user_status").equals("1")) {
                        success.onSingInSuccess(mJsonObject.getString("result"));//提交结果
                    } else {
                        success.onSingInSuccess("5");//表示失败,没有登录
                    }
                }catch (Exception e){
                    success.onSingInSuccess("6");//表示异常
                }
            }

            @Override
            public void onError(VolleyError error) {
                success.onSingInSuccess("7");//表示网络错误
            }
        });
    }

    //签到的功能----------------------------------------------------------------------------------------------------------------------------
    //参数：name  用户登录名
    //  token 用户令牌
    public static void roomSignIn(final Context context, final IroomSingSuccess success){
        // Sign-in sends no dormitory id, only the login name and token.
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("name", BaseApplication.getLoginedPhone(context));
        mMap.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER+"roomSignIn", "roomSignIn", mMap, new VolleyListenerInterface(context,VolleyListenerInterface.mListener,
                VolleyListenerInterface.mErrorListener){
            @Override
            public void onSuccess(String result) {
                Log.i("hehe", "DomitoryMethodOnFive———roomSignIn———————>"+result);
                try {
                    JSONObject mJsonObject = new JSONObject(result);
                    if (mJsonObject.getString("user_status").equals("1")) {
                        success.onSingInSuccess(mJsonObject.getString("res"));//获取签到信息
                    } else {
                        // A status other than "1" is passed through as is, so the caller receives
                        // the raw user_status value instead of a fixed code.
                        success.onSingInSuccess(mJsonObject.getString("user_status"));
                    }
                }catch (Exception e){
                    Log.i("hehe", "签到的时候解析错误————》"+e.toString());
                    // Here "7" means a parse failure, while in the maintenance and suggestion
                    // methods the same "7" means a network error; this method uses "8" for network
                    // errors.
                    success.onSingInFaile("7");//表示异常
                }
            }

            @Override
            public void onError(VolleyError error) {
                Log.i("hehe", "DomitoryMethodOnFive——————"+error.toString());
                success.onSingInFaile("8");//表示网络错误
            }
        });
    }

    //回调接口
    public interface IroomSingSuccess{
        /**
         * Despite the parameter name, both methods receive a result string or a status code.
         */
        public void onSingInSuccess(String token);
        public void onSingInFaile(String token);
    }
}
