package com.cysanix.valranex.home.activity.rsinformation.adapter;

import callbacks.StringCallback;

import responses.Response2;

// StringCallback class with no implementation for success callback
public class NoOpStringCallback extends StringCallback {
    public final AdLoadCallback loadCallback;

    public NoOpStringCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onSuccess(Response2<String> response) {
    }
}
