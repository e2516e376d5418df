/*
 * A Scroller whose scroll length is always its own duration field, 1000 ms unless setDuration
 * changes it. Both startScroll overloads ignore any duration a caller passes in.
 */
package com.cysanix.valranex.laundry.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {
    public int duration = 1000;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int time) {
        duration = time;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration parameter is shadowed; this.duration is passed instead of the requested
        // value.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Here duration refers to the field, since this overload has no duration parameter.
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
