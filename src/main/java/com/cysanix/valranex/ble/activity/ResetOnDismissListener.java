/*
 * Dialog callback with the same behaviour as RefreshOnDismissListener: confirm reloads the
 * activity's data, cancel is ignored.
 */
package com.cysanix.valranex.ble.activity;

import com.cysanix.valranex.ble.fragment.WashBathHomeFragment;

public class ResetOnDismissListener implements WashBathHomeFragment.DialogListener {
        public final WashBathActivity activity;

        public ResetOnDismissListener(WashBathActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDialogConfirm() {
            // Confirming only reloads data; the icon and closed flag stay as they are.
            WashBathActivity.reloadData(activity);
        }

        @Override
        public void onDialogCancel() {
            // 不执行任何操作
        }
    }
