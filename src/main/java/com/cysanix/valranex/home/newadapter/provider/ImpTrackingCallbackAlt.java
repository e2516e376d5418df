package com.cysanix.valranex.home.newadapter.provider;

import callback.StringCallback;
import response.Response2;

public class ImpTrackingCallbackAlt extends StringCallback {
    public final AdLoadCallback loadCallback;
    public ImpTrackingCallbackAlt(AdLoadCallback adLoadCallback) {
        this.loadCallback = adLoadCallback;
    }

    @Override
    public void onSuccess(Response2<String> response) {
    }

}
