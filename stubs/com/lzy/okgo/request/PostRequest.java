/*
 * Stand-in for OkGo 3's com.lzy.okgo.request.PostRequest (not served): an HTTP POST.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.RequestBody;

public class PostRequest<T> extends BodyRequest<T, PostRequest> {
    public PostRequest(String url) {
        super(url);
    }

    // The chain methods again, so that a chain on this request stays a PostRequest (its callers
    // chain tag and headers before the body).
    @Override
    public PostRequest tag(Object tag) {
        return super.tag(tag);
    }

    @Override
    public PostRequest headers(HttpHeaders headers) {
        return super.headers(headers);
    }

    @Override
    public PostRequest headers(String key, String value) {
        return super.headers(key, value);
    }

    @Override
    public PostRequest params(HttpParams params) {
        return super.params(params);
    }

    @Override
    public PostRequest params(String key, String value, boolean... isReplace) {
        return super.params(key, value, isReplace);
    }

    @Override
    public PostRequest upRequestBody(RequestBody requestBody) {
        return super.upRequestBody(requestBody);
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
