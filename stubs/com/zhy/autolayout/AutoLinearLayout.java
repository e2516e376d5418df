/*
 * Stand-in for zhy AutoLayout's AutoLinearLayout (not served). AutoLayout scales px sizes from a
 * design draft; the layouts here are written in dp, so a plain LinearLayout does the work.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
