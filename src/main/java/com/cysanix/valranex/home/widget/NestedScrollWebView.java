package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view inside a scrolling list: it takes part in nested scrolling, so the list scrolls on
 * when the page has reached its end.
 */
public class NestedScrollWebView extends WebView {

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
