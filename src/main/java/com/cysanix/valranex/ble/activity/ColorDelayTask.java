/*
 * Blocks its own thread for 500 ms, then hands a ColorApplyTask to the activity's runOnUiThread,
 * so the layout repaint itself happens on the main thread.
 */
package com.cysanix.valranex.ble.activity;

import android.widget.RelativeLayout;

public class ColorDelayTask implements Runnable {
    public final WashBathActivity activity;
    public final RelativeLayout layout;

    public ColorDelayTask(WashBathActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
        } catch (Exception e) {
            // an interrupted wait still applies the color
        }
        activity.runOnUiThread(new ColorApplyTask(this));
    }
}
