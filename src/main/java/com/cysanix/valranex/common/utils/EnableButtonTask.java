/*
 * Runnable that re-enables a button, posted by BleUtils when Bluetooth is off after permissions
 * are granted; null buttons are skipped.
 */
package com.cysanix.valranex.common.utils;

import androidx.appcompat.widget.AppCompatButton;

public class EnableButtonTask implements Runnable {
    private final AppCompatButton button;

    public EnableButtonTask(AppCompatButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        if (button != null) {
            button.setEnabled(true);
        }
    }
}
