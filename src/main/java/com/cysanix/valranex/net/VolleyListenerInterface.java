/*
 * Adapts a subclass's onSuccess and onError to Volley listeners, and screens responses for a
 * logged-out status before they reach onSuccess. VolleyHttpRequest gets the listeners through
 * getListener and getErrorListener, and each of those calls builds a fresh wrapper around the two
 * abstract methods.
 */
package com.cysanix.valranex.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cysanix.valranex.base.BaseActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public abstract class VolleyListenerInterface {

    /**
     * Static, so one copy is shared by every instance. The constructor arguments stored here are
     * overwritten whenever getListener or getErrorListener runs, and requests use those wrappers.
     */
    public static Response.Listener<String> mListener;
    public static Response.ErrorListener mErrorListener;
    private Context mvContext;
    /**
     * When true, the body skips JSON screening and goes straight to onSuccess; it is set only
     * through the four-argument constructor.
     */
    boolean typeflag = false;

    // 构造函数,需要传入上下文,需要处理的具体逻辑
    public VolleyListenerInterface(Context context,
                                   Response.Listener<String> mListener1, Response.ErrorListener mErrorListener1) {
        mvContext = context;
        mListener = mListener1;
        mErrorListener = mErrorListener1;

    }

    // 构造函数,需要传入上下文,需要处理的具体逻辑
    public VolleyListenerInterface(Context context,
                                   Response.Listener<String> mListener1,
                                   Response.ErrorListener mErrorListener1,
                                   boolean typeflag) {
        mvContext = context;
        mListener = mListener1;
        mErrorListener = mErrorListener1;
        this.typeflag = typeflag;
    }

    public abstract void onError(VolleyError error);

    public abstract void onSuccess(String response);

    public Response.Listener<String> getListener() {
        mListener = new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                boolean handled = false;
                try {
                    if (typeflag) {
                        handled = true;
                        // response.getBytes uses the default charset, which is UTF-8 on Android,
                        // so decoding the bytes as UTF-8 gives back the same text.
                        onSuccess(new String(response.getBytes(), "UTF-8"));

                    } else {
                        String body = new String(response.getBytes(), "UTF-8");
                        JSONObject json = new JSONObject(body);
                        handled = true;
                        // A "status" key takes precedence, and "user_status" is checked only when
                        // "status" is absent.
                        if (json.has("status")) {
                            onSuccess(new String(response.getBytes(), "UTF-8"));
                        } else if (json.has("user_status")) {
                            String user_status = json.getString("user_status");
                            // For {"user_status":"4"} the login hint dialog is shown and onSuccess
                            // is never called; with no current BaseActivity the response is
                            // dropped. {"user_status":"1"} goes to onSuccess.
                            if (user_status.equals("4")) {
                                if (BaseActivity.activity != null) {
                                    BaseActivity.activity.ShowLoginHintDialog();
                                }
                            } else {
                                onSuccess(new String(response.getBytes(), "UTF-8"));
                            }
                        } else {
                            onSuccess(new String(response.getBytes(), "UTF-8"));
                        }
                    }

                } catch (Exception e1) {
                    // Bodies that are not JSON end up here and are passed on unchanged. An
                    // exception thrown inside onSuccess also lands here and is thrown on without
                    // a second call.
                    if (handled) throw new RuntimeException(e1);
                    try {
                        onSuccess(new String(response.getBytes(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {

                        // Reached only if UTF-8 decoding fails, in which case onSuccess is
                        // skipped.
                        e.printStackTrace();
                    }
                }
            }
        };
        return mListener;

    }

    /**
     * Every Volley error is forwarded to onError unchanged.
     */
    public Response.ErrorListener getErrorListener() {
        mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        };
        return mErrorListener;
    }
}
