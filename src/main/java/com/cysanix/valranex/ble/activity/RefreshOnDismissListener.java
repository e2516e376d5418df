/*
 * Dialog callback that reloads the activity's data when the dialog is confirmed and does nothing
 * on cancel.
 */
package com.cysanix.valranex.ble.activity;

import com.cysanix.valranex.ble.fragment.WashBathHomeFragment;

public class RefreshOnDismissListener implements WashBathHomeFragment.DialogListener {
        public final WashBathActivity activity;


        public RefreshOnDismissListener(WashBathActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDialogConfirm() {
            // Unlike CloseOpenIconListener, the icon and closed flag are left untouched; only the
            // data is reloaded.
            WashBathActivity.reloadData(activity);
        }

        @Override
        public void onDialogCancel() {
            // 不执行任何操作
        }
    }
