/*
 * Stand-in for OkGo 3's com.lzy.okgo.request.PutRequest (not served): an HTTP PUT.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PutRequest<T> extends BodyRequest<T, PutRequest> {
    public PutRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "PUT";
    }
}
