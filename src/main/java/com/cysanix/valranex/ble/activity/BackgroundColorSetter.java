/*
 * Runnable for the UI thread that paints the task's layout with the R.color.ffffff colour
 * resource.
 */
package com.cysanix.valranex.ble.activity;

import com.cysanix.valranex.R;

/**
 * 背景颜色设置
 */
public  class BackgroundColorSetter implements Runnable {
    public final BackgroundResetTask task;

    public BackgroundColorSetter(BackgroundResetTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Touches a view, so it must run on the UI thread; BackgroundResetTask posts it there.
        task.layout.setBackgroundColor(task.activity.getResources().getColor(R.color.ffffff));
    }
}
