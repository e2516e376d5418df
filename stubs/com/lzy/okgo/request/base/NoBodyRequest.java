/*
 * Stand-in for OkGo 3's com.lzy.okgo.request.base.NoBodyRequest (not served): a request whose
 * params go into the URL's query.
 */
package com.lzy.okgo.request.base;

import okhttp3.RequestBody;

@SuppressWarnings("rawtypes")
public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {
    public NoBodyRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody() {
        return null;
    }
}
