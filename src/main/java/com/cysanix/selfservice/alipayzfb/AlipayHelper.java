package com.cysanix.selfservice.alipayzfb;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.tsy.sdk.pay.alipay.Alipay;

/**
 * Pays a self-service order with Alipay: getOrderInfo builds the order string that the server
 * signs, pay hands the signed order to Alipay and posts the answer to the screen's handler as
 * message 1 with Alipay's result string (see PayResult).
 */
public class AlipayHelper {
    public static final int SDK_PAY_FLAG = 1;

    private final Activity activity;
    private final Handler handler;

    public AlipayHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public String getOrderInfo(String outTradeNo, String partner, String seller, String notifyUrl,
                               String subject, String body, String price) {
        return "partner=\"" + partner + "\""
                + "&seller_id=\"" + seller + "\""
                + "&out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
    }

    /**
     * Starts the payment of orderInfo with the server's sign; the answer arrives at the handler.
     */
    public void pay(String orderInfo, String sign) {
        String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        new Alipay(activity, payInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                post("9000");
            }

            @Override
            public void onDealing() {
                post("8000");
            }

            @Override
            public void onError(int error_code) {
                post(error_code == Alipay.ERROR_NETWORK ? "6002" : "4000");
            }

            @Override
            public void onCancel() {
                post("6001");
            }
        }).doPay();
    }

    private void post(String status) {
        Message msg = Message.obtain(handler, SDK_PAY_FLAG);
        msg.obj = "resultStatus={" + status + "};memo={};result={}";
        handler.sendMessage(msg);
    }
}
