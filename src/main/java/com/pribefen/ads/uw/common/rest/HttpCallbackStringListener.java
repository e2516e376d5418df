/*
 * Receives a doPost result: the 2xx body, an error, or the target of a 3xx Location.
 */
package com.pribefen.ads.uw.common.rest;

public interface HttpCallbackStringListener {
    void onSuccess(String result);

    void onError(Exception e);

    void onJump(String url);
}
