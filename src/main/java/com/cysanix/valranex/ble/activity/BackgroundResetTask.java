/*
 * Background job that waits half a second, then posts a BackgroundColorSetter to the activity's UI
 * thread to reset the layout's background colour.
 */
package com.cysanix.valranex.ble.activity;

import android.widget.RelativeLayout;

public class BackgroundResetTask implements Runnable {
    public final WashBathActivity activity;
    public final RelativeLayout layout;

    public BackgroundResetTask(WashBathActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        try {
            // Blocks the calling thread for 500 ms, so it should run off the UI thread; an
            // interrupt just ends the wait early.
            Thread.sleep(500);
        } catch (Exception ignored) {
            // 忽略异常
        }
        activity.runOnUiThread(new BackgroundColorSetter(this));
    }
}
