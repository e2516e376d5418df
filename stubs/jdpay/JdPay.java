/*
 * Plain stand-in for the JD pay SDK (not served; a pay service; also named JdPayRequest in the
 * code): there is no JD pay app here, so pay opens nothing, answers false and the order stays
 * unpaid.
 */
package jdpay;

import android.app.Activity;

public class JdPay {

    public boolean pay(Activity activity, String orderId, String merchant, String appId, String signData, String extraInfo) {
        return false;
    }
}
