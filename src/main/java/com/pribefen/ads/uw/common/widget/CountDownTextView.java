/*
 * A plain TextView subclass with the two standard constructors, so it can be created in code or
 * from layout XML.
 */
package com.pribefen.ads.uw.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Skip label of the interstitial templates.
 */
public class CountDownTextView extends TextView {

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
