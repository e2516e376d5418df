/*
 * Response callback that discards every successful reply; it only keeps the load callback it was
 * built with, so requests sent with it are fire-and-forget.
 */
package com.cysanix.valranex.home.activity.rsinformation.adapter;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;


// StringCallback class with no implementation for success callback
public class NoOpStringCallback extends StringCallback {
    public final AdLoadCallback loadCallback;

    public NoOpStringCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onSuccess(Response<String> response) {
    }
}
