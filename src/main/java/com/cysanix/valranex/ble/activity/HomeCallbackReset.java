/*
 * A confirmation callback for WashBathHomeFragment whose onConfirm passes the held activity to
 * WashBathActivity.onHomeDialogConfirmed; onCancel is empty, so a cancel changes nothing.
 */
package com.cysanix.valranex.ble.activity;

import com.cysanix.valranex.ble.fragment.WashBathHomeFragment;

public class HomeCallbackReset implements WashBathHomeFragment.ConfirmCallback {
    public final WashBathActivity activity;

    public HomeCallbackReset(WashBathActivity activity) {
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
