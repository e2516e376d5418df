/*
 * Stand-in for OkGo 3's com.lzy.okgo.convert.Converter (not served): turns OkHttp's response into
 * the body type; runs on the background thread.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
