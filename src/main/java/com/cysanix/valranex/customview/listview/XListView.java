/*
 * Adds a text header and an optional text footer to a ListView and drives them from touches and
 * scroll state. Downward pulls while the first position is at the top add up in mPulled, and
 * releasing past pullDistance starts a refresh, which shows the header and calls onRefresh. Once
 * setPullLoadEnable(true) adds the footer, a tap on it or a scroll that stops at the list's end
 * starts a load. mPullRefreshing and mPullLoading block repeat requests until the screen calls
 * stopRefresh or stopLoadMore.
 */
package com.cysanix.valranex.customview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh and load-more: pulling down past the top asks the listener to
 * refresh, and the footer (tapped, or reached by scrolling) asks it to load more. The screen calls
 * stopRefresh / stopLoadMore when its request is done.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** The screen's refresh and load-more handlers. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * This is the pull threshold in dp; pullDistance turns it into pixels.
     */
    private static final int PULL_DISTANCE = 60;

    private IXListViewListener mListener;
    private OnScrollListener mScrollListener;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private boolean mFooterAdded;
    private String mFooterText = "查看更多";
    /**
     * -1 marks that no touch is being tracked, so the first move after it measures from its own
     * position.
     */
    private float mLastY = -1;
    private float mPulled;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setText("下拉刷新");
        mHeaderView.setVisibility(View.GONE);
        // The header is added as not selectable. It starts gone and is shown only while pulling or
        // refreshing.
        addHeaderView(mHeaderView, null, false);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setMinHeight((int) (40 * context.getResources().getDisplayMetrics().density));
        mFooterView.setText(mFooterText);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // This calls super because setOnScrollListener is overridden below to keep the outside
        // listener, which receives every scroll event forwarded from here.
        super.setOnScrollListener(this);
    }

    /** Sets a list's height to that of all its rows, for a list inside a scrolling page. */
    public static void setListViewHight(ListView listView) {
        android.widget.ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is made fresh with no recycled view and measured at its natural height.
        // Dividers come only between rows, so 3 rows of 100 px with a 2 px divider give 304 px.
        // Nothing changes if the list has no adapter or no layout params.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params != null) {
            params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
            listView.setLayoutParams(params);
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // mFooterAdded keeps the footer from being added twice or removed when absent. A new list
        // has no footer until this is called with true.
        if (enable && !mFooterAdded) {
            addFooterView(mFooterView, null, false);
            mFooterAdded = true;
        } else if (!enable && mFooterAdded) {
            removeFooterView(mFooterView);
            mFooterAdded = false;
        }
        mFooterView.setText(mFooterText);
    }

    /** The footer's text while no load is running. */
    public void setPullLoadButtomText(String text) {
        mFooterText = text;
        // During a load the loading text stays, and the new text appears at stopLoadMore.
        if (!mPullLoading) {
            mFooterView.setText(text);
        }
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderView.setVisibility(View.GONE);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterView.setText(mFooterText);
    }

    private void startRefresh() {
        // The call is ignored while a refresh runs or when pull refresh is off, so one pull gives
        // at most one onRefresh until stopRefresh.
        if (mPullRefreshing || !mEnablePullRefresh) {
            return;
        }
        mPullRefreshing = true;
        mHeaderView.setText("正在刷新...");
        mHeaderView.setVisibility(View.VISIBLE);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (mPullLoading || !mEnablePullLoad) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The pull counts only while the first position is visible, and it keeps taking
                // upward moves once begun, so moving back up shrinks it down to the clamp at zero.
                // At density 3 the threshold is 180 px, so a 200 px pull shows the release prompt.
                if (getFirstVisiblePosition() == 0 && (deltaY > 0 || mPulled > 0)) {
                    mPulled = Math.max(0, mPulled + deltaY);
                    if (mEnablePullRefresh && !mPullRefreshing && mPulled > 0) {
                        mHeaderView.setVisibility(View.VISIBLE);
                        mHeaderView.setText(mPulled > pullDistance() ? "松开刷新" : "下拉刷新");
                    }
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the gesture. A pull past the
                // threshold starts a refresh; otherwise the header hides unless a refresh is
                // already running.
                mLastY = -1;
                if (mPulled > pullDistance()) {
                    startRefresh();
                } else if (!mPullRefreshing) {
                    mHeaderView.setVisibility(View.GONE);
                }
                mPulled = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private float pullDistance() {
        return PULL_DISTANCE * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load starts only when scrolling stops with the footer attached and the last position
        // (the footer) visible. It also needs at least one data row: one header, one footer and no
        // rows give a count of 2, which is not more than 2.
        if (scrollState == SCROLL_STATE_IDLE && mFooterAdded
                && getLastVisiblePosition() == getCount() - 1 && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
