package com.cysanix.valranex.customview.scroll;

import android.content.Context;
import android.util.AttributeSet;

import com.cysanix.valranex.pullableview.PullableScrollView;

/**
 * The scrolling page of the bedroom screen inside its PullToRefreshLayout: pulled down at the top
 * it refreshes the room, pulled up at the bottom it loads more statements.
 */
public class PullNewsableScrollView extends PullableScrollView {

    public PullNewsableScrollView(Context context) {
        super(context);
    }

    public PullNewsableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
