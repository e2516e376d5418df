/*
 * Completion callback for impression tracking GETs that AdLoadCallback sends on its
 * closedAdIds-mismatch branch; responses are ignored.
 */
package com.cysanix.valranex.home.newadapter.provider;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class ImpTrackingCallback extends StringCallback {
    public final AdLoadCallback loadCallback;

    public ImpTrackingCallback(AdLoadCallback adLoadCallback) {
        this.loadCallback = adLoadCallback;
    }

    @Override
    public void onSuccess(Response<String> response) {
    }

}
