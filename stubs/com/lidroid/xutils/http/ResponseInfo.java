/*
 * Stand-in for xUtils 2's ResponseInfo: what a successful request delivered (the body text, or the
 * downloaded file) and its status code.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
