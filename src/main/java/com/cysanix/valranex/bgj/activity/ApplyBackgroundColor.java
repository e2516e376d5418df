/*
 * Runs on the UI thread after DelayedColorReset's pause and sets the stored layout's background to
 * the R.color.ffffff resource.
 */
package com.cysanix.valranex.bgj.activity;

import com.cysanix.valranex.R;

public class ApplyBackgroundColor implements Runnable {
    public final DelayedColorReset reset;

    public ApplyBackgroundColor(DelayedColorReset reset) {
        this.reset = reset;
    }

    @Override
    public void run() {
        reset.layout.setBackgroundColor(reset.activity.getResources().getColor(R.color.ffffff));
    }
}
