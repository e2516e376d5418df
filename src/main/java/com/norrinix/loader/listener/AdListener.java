package com.norrinix.loader.listener;

/**
 * The caller's listener of an ad request. Every kind of request ends here when no ad comes.
 */
public interface AdListener {

    void onFailed(String requestId, String errMsg);
}
