package com.cysanix.valranex.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView inside a PullToRefreshLayout: it tells the layout whether it may be pulled down
 * (at the top) or up (at the bottom), each of which the screen can switch off, and reports its
 * scroll position to the screen.
 */
public class PullableScrollView extends ScrollView {

    public interface IScrollViewOnScrollListener {
        void oOnScrllChanged(int x, int y, int oldX, int oldy);
    }

    private IScrollViewOnScrollListener mScrollViewListener;
    private boolean mCanScrollDown = true;
    private boolean mCanScrollUp = true;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(IScrollViewOnScrollListener listener) {
        mScrollViewListener = listener;
    }

    /** Whether pulling down (refresh) is allowed. */
    public void setCanScrollFlagDown(boolean can) {
        mCanScrollDown = can;
    }

    /** Whether pulling up (load more) is allowed. */
    public void setCanScrollFlagUp(boolean can) {
        mCanScrollUp = can;
    }

    public boolean canPullDown() {
        return mCanScrollDown && getScrollY() == 0;
    }

    public boolean canPullUp() {
        return mCanScrollUp && (getChildCount() == 0
                || getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewListener != null) {
            mScrollViewListener.oOnScrllChanged(l, t, oldl, oldt);
        }
    }
}
