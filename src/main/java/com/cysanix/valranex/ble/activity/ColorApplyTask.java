/*
 * Runs on the main thread after ColorDelayTask's wait and sets that task's layout background to
 * the R.color.ffffff resource, read through the activity's resources.
 */
package com.cysanix.valranex.ble.activity;

import com.cysanix.valranex.R;

public class ColorApplyTask implements Runnable {
    public final ColorDelayTask colorDelayTask;

    public ColorApplyTask(ColorDelayTask colorDelayTask) {
        this.colorDelayTask = colorDelayTask;
    }

    @Override
    public void run() {
        colorDelayTask.layout.setBackgroundColor(colorDelayTask.activity.getResources().getColor(R.color.ffffff));
    }
}
