/*
 * Each scroll event is forwarded to the listener set through setOnScrollChangeListener, and then
 * the rendered content height is compared with the visible bottom edge to send either a bottom or
 * a top signal. Without a listener, nothing beyond the default scrolling runs.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that tells its listener when the page starts scrolling from the top and when it
 * reaches the bottom (a notice must be read to the end).
 */
public class MyWebView extends WebView {

    /**
     * Stays null until setOnScrollChangeListener is called; while it is null, onScrollChanged
     * returns right after the default handling.
     */
    public ScrollChangeListener scrollChangeListener;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overloads View's own setter by parameter type, and only stores the listener that
     * onScrollChanged reads.
     */
    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener == null) {
            return;
        }
        scrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        // getContentHeight is in CSS pixels, so it is scaled to screen pixels first; for example,
        // 1000 × a scale of 2.0 gives 2000 px.
        float contentHeight = getContentHeight() * getScale();
        // With 2000 px of content and a view 800 px high, a scrollY of 1200 leaves 0 px and sends
        // onScrollEnd. The bottom test runs first, so a page shorter than the view reports an end
        // at scrollY 0, never a start.
        if (contentHeight - (getHeight() + getScrollY()) <= 1) {
            scrollChangeListener.onScrollEnd(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            scrollChangeListener.onScrollStart(l, t, oldl, oldt);
        }
    }

    public interface ScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollStart(int l, int t, int oldl, int oldt);

        void onScrollEnd(int l, int t, int oldl, int oldt);
    }
}
