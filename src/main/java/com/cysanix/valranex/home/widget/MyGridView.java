package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cysanix.valranex.common.widget.NoScrollerGridView;

/**
 * The showcase grid of the home feed: a grid that shows all its rows inside the list.
 */
public class MyGridView extends NoScrollerGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
