/*
 * Runnable that re-enables a button; BleUtils posts it to the UI thread when permissions are
 * denied in callback mode 1. Null-safe.
 */
package com.cysanix.valranex.common.utils;

import androidx.appcompat.widget.AppCompatButton;

public class EnableButtonOnModeTask implements Runnable {
    private final AppCompatButton button;

    public EnableButtonOnModeTask(AppCompatButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        if (button != null) {
            button.setEnabled(true);
        }
    }
}
