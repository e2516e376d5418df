/*
 * Runnable that disables a button when run, posted to the UI thread by BleUtils before connecting;
 * a null button is ignored.
 */
package com.cysanix.valranex.common.utils;

import androidx.appcompat.widget.AppCompatButton;

public class DisableButtonTask implements Runnable {
    private final AppCompatButton button;

    public DisableButtonTask(AppCompatButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        if (button != null) {
            button.setEnabled(false);
        }
    }
}
