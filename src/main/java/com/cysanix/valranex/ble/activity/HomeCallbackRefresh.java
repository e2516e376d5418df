/*
 * A confirmation callback whose onConfirm only calls WashBathActivity.onHomeDialogConfirmed for
 * the held activity; onCancel is empty, so dismissing leaves the activity as it was.
 */
package com.cysanix.valranex.ble.activity;

import com.cysanix.valranex.ble.fragment.WashBathHomeFragment;

public class HomeCallbackRefresh implements WashBathHomeFragment.ConfirmCallback {
    public final WashBathActivity activity;

    public HomeCallbackRefresh(WashBathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        WashBathActivity.onHomeDialogConfirmed(activity);
    }

    @Override
    public void onCancel() {
    }
}
