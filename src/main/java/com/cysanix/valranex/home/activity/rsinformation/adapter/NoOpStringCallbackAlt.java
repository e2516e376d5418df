/*
 * Second response callback of the same shape: it stores the given load callback and ignores every
 * successful response body, leaving the request's effect to the server side.
 */
package com.cysanix.valranex.home.activity.rsinformation.adapter;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;


// Another StringCallback class with no implementation for success callback
public class NoOpStringCallbackAlt extends StringCallback {
    public final AdLoadCallback loadCallback;

    public NoOpStringCallbackAlt(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onSuccess(Response<String> response) {
    }
}
