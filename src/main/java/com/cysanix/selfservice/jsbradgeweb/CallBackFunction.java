package com.cysanix.selfservice.jsbradgeweb;

/**
 * Receives the answer to one message: the page's answer to callHandler, or the app's answer that
 * goes back to the page's send.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
