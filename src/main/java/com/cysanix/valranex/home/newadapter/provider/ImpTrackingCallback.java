package com.cysanix.valranex.home.newadapter.provider;

import callback.StringCallback;
import response.Response2;

public class ImpTrackingCallback extends StringCallback {
    public final AdLoadCallback loadCallback;

    public ImpTrackingCallback(AdLoadCallback adLoadCallback) {
        this.loadCallback = adLoadCallback;
    }

    @Override
    public void onSuccess(Response2<String> response) {
    }

}
