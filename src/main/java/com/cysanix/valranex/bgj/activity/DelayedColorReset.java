/*
 * Runs off the UI thread and then hands itself to ApplyBackgroundColor, which reads this object's
 * activity and layout fields.
 */
package com.cysanix.valranex.bgj.activity;

import android.widget.RelativeLayout;

public class DelayedColorReset implements Runnable {
    public final BgjActivity activity;
    public final RelativeLayout layout;

    public DelayedColorReset(BgjActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    // Waits briefly, then resets the layout's background on the UI thread.
    @Override
    public void run() {
        // Any exception, including an interruption, is swallowed, so the reset still happens, just
        // sooner than 500 ms.
        try {
            Thread.sleep(500);
        } catch (Exception ignored) {
        }
        activity.runOnUiThread(new ApplyBackgroundColor(this));
    }
}
