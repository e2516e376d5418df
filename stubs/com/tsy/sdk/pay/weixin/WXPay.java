/*
 * Stand-in for the tsy WeChat-pay wrapper (com.tsy.sdk.pay, not served), handing on to the served
 * WeChat SDK: without a WeChat app (always here) doPay answers "not installed"; with one it
 * would send the PayReq built from the JSON pay parameters, and a malformed JSON answers a
 * parameter error.
 */
package com.tsy.sdk.pay.weixin;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPay {

    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private static WXPay sInstance;

    private IWXAPI api;
    private WXPayResultCallBack callback;

    public static void init(Context context, String appId) {
        if (sInstance == null) {
            sInstance = new WXPay();
        }
        sInstance.api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        sInstance.api.registerApp(appId);
    }

    public static WXPay getInstance() {
        if (sInstance == null) {
            sInstance = new WXPay();
        }
        return sInstance;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        this.callback = callback;
        if (api == null || !api.isWXAppInstalled()) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }
        try {
            JSONObject param = new JSONObject(payParam);
            PayReq req = new PayReq();
            req.appId = param.getString("appid");
            req.partnerId = param.getString("partnerid");
            req.prepayId = param.getString("prepayid");
            req.packageValue = param.getString("package");
            req.nonceStr = param.getString("noncestr");
            req.timeStamp = param.getString("timestamp");
            req.sign = param.getString("sign");
            if (!api.sendReq(req)) {
                callback.onError(ERROR_PAY);
            }
        } catch (JSONException e) {
            callback.onError(ERROR_PAY_PARAM);
        }
    }
}
