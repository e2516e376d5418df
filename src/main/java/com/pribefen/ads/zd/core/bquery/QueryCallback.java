/*
 * Error callback of a query, with a code and a message.
 */
package com.pribefen.ads.zd.core.bquery;

public interface QueryCallback<T> {
    void onError(int code, String msg);
}
