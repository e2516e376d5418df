package com.cysanix.valranex.home.activity.rsinformation.adapter;

import callbacks.StringCallback;

import responses.Response2;

// Another StringCallback class with no implementation for success callback
public class NoOpStringCallbackAlt extends StringCallback {
    public final AdLoadCallback loadCallback;

    public NoOpStringCallbackAlt(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onSuccess(Response2<String> response) {
    }
}
