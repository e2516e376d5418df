/*
 * Dialog callback that, on confirm, switches the activity's open/close icon to grey, marks the
 * activity closed and reloads its data; cancel changes nothing.
 */
package com.cysanix.valranex.ble.activity;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.fragment.WashBathHomeFragment;

public class CloseOpenIconListener implements WashBathHomeFragment.DialogListener {
        /**
         * Activity whose icon, closed flag and data this listener updates.
         */
        public final WashBathActivity activity;

        public CloseOpenIconListener(WashBathActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDialogConfirm() {
            // 图标切换为灰色
            activity.openClose.setImageResource(R.mipmap.drink_grey);
            // Set before the reload, so the closed flag is already in place when reloadData runs.
            WashBathActivity.setClosed(activity, true);

            WashBathActivity.reloadData(activity);
        }

        @Override
        public void onDialogCancel() {
            // 不执行任何操作
        }
    }
