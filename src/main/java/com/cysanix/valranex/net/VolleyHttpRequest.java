/*
 * Sends string requests over the app's shared Volley queue and delivers results through a
 * VolleyListenerInterface's wrapped listeners. Both request methods first cancel queued requests
 * that carry the same tag, so only the newest request per tag reaches its callbacks. POST requests
 * can also send a stored cookie and refresh it from the response, under a static cookie state that
 * setmCookieState switches between the two constants.
 */
package com.cysanix.valranex.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley网络请求，get、post两种请求方式<br />
 * mListener:请求成功回调接口<br />
 * mErrorListener:请求错误回调接口<br />
 * tag:请求标签，用来区分不同的请求<br />
 * url:请求地址<br />
 * params:post 请求参数<br />
 * 备注: 下面有提供请求参数
 */
public class VolleyHttpRequest {

    /** 是否需要关闭Cookie */
    public static final int COOKIE_CLOSE = 1638;
    /** 是否需要打开Cookie */
    public static final int COOKIE_OPEN = 273;
    /** 上下文信息 */
    public Context mContext;
    /** 设置请求是否需要Cookie */
    public static int mCookieState = COOKIE_CLOSE;
    /**
     * Holds only the most recently built request; each call replaces it, and all callers share the
     * one field.
     */
    public static StringRequest mStringRequest;

    /**
     * get请求不需要参数
     *
     * @param context       上下文
     * @param url           请求地址
     * @param tag           请求标签，用来区分不同的请求
     * @param vli 请求成功回调接口
     */
    public static void requestGet(Context context, String url, String tag,
                                  VolleyListenerInterface vli) {
        //取消RequestQueue中所有tag的请求
        BaseApplication.getVolleyHttpQueues().cancelAll(tag);
        // The listeners are fresh wrappers from vli, which route the body through its onSuccess
        // screening and errors to onError.
        mStringRequest = new StringRequest(Request.Method.GET, url,
                vli.getListener(), vli.getErrorListener());
        // 设置Tag标签
        mStringRequest.setTag(tag);
        // 将请求加入全局队列中
        BaseApplication.getVolleyHttpQueues().add(mStringRequest);
        // After adding, the queue is started as well; requestPost only adds.
        BaseApplication.getVolleyHttpQueues().start();
    }

    /**
     * post请求需要添加参数
     *
     * @param context       上下文
     * @param url           请求地址
     * @param tag           请求标签，用来区分不同的请求
     * @param vli           请求成功回调接口
     * @param params        请求参数
     */
    public static void requestPost(Context context, String url, String tag,
                                   final Map<String, String> params, VolleyListenerInterface vli) {
        BaseApplication.getVolleyHttpQueues().cancelAll(tag);
        // The overrides below read mCookieState when Volley calls them, not when the request is
        // built, so a later setmCookieState call also affects requests still waiting in the queue.
        mStringRequest = new StringRequest(Request.Method.POST, url,vli.getListener(), vli.getErrorListener()) {
            //添加参数
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
            //设置是否需要获取Cookie
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers;
                // A stored cookie is sent only while the state is COOKIE_OPEN; otherwise the base
                // Request headers are used, and they add no cookie.
                if(mCookieState == VolleyHttpRequest.COOKIE_OPEN && CampusConfig.rawCookies != null){
                    headers = new HashMap<String, String>();
                    headers.put("Cookie", CampusConfig.rawCookies);
                }else{
                    headers = super.getHeaders();
                }
                return headers;
            }
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                //是否需要获取Cookie
                if(mCookieState == VolleyHttpRequest.COOKIE_OPEN){
                    // The stored cookie is replaced by this response's Set-Cookie value. When the
                    // header is absent the stored cookie is kept.
                    String setCookie = response.headers.get("Set-Cookie");
                    if (setCookie != null) {
                        CampusConfig.rawCookies = setCookie;
                    }
                }
                try {
                    // The body is always decoded as UTF-8, whatever charset the response declares,
                    // and the cache entry is derived from the response headers.
                    com.android.volley.Response<String> success = com.android.volley.Response.success(
                            new String(response.data, "UTF-8"),
                            HttpHeaderParser.parseCacheHeaders(response));
                    return success;
                } catch (UnsupportedEncodingException e) {
                    return com.android.volley.Response.error(new ParseError(e));
                }catch (Exception e) {
                    return com.android.volley.Response.error(new ParseError(e));
                }
            }

        };
        // 设置Tag标签
        mStringRequest.setTag(tag);
        // 将请求加入全局队列中
        BaseApplication.getVolleyHttpQueues().add(mStringRequest);
    }

    /**
     * 设置是否需要获取Cookie
     *
     * @param mCookieState
     *            默认不需要保持Cookie状态
     */
    public static void setmCookieState(int mCookieState) {
        // Any other value leaves the current state unchanged.
        if (mCookieState == VolleyHttpRequest.COOKIE_CLOSE
                || mCookieState == VolleyHttpRequest.COOKIE_OPEN) {
            VolleyHttpRequest.mCookieState = mCookieState;
        }
    }
}
