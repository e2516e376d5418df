/*
 * On confirmation, sets the drink_grey icon on the activity's openClose image and passes true to
 * WashBathActivity.setClosed. Both happen before the shared onHomeDialogConfirmed handler runs.
 * Cancelling does nothing.
 */
package com.cysanix.valranex.ble.activity;

import com.cysanix.valranex.ble.fragment.WashBathHomeFragment;

public class HomeCallbackDrinkOff implements WashBathHomeFragment.ConfirmCallback {
    public final WashBathActivity activity;

    public HomeCallbackDrinkOff(WashBathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.openClose.setImageResource(com.cysanix.valranex.R.mipmap.drink_grey);
        WashBathActivity.setClosed(activity, true);
        WashBathActivity.onHomeDialogConfirmed(activity);
    }

    @Override
    public void onCancel() {
    }
}
