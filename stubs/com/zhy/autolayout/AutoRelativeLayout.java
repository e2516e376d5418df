/*
 * Stand-in for zhy AutoLayout's AutoRelativeLayout (not served). AutoLayout scales px sizes from a
 * design draft; the layouts here are written in dp, so a plain RelativeLayout does the work.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
