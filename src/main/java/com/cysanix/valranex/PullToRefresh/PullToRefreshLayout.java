/*
 * Watches every touch that passes to the wrapped scrolling view without taking it away. A downward
 * drag from the top shows a label and, if released past a threshold, calls onRefresh; an upward
 * drag past the same threshold at the bottom calls onLoadMore on release. The refreshing and
 * loading flags block a second request of the same kind until the screen calls refreshFinish or
 * loadmoreFinish. Those calls show the outcome and hide the label half a second later.
 */
package com.cysanix.valranex.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysanix.valranex.pullableview.PullableScrollView;

/**
 * A layout around a scrolling view: pulled down while its content is at the top it asks the
 * listener to refresh, pulled up at the bottom to load more. The screen ends each with
 * refreshFinish / loadmoreFinish (SUCCEED or FAIL).
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * Result codes for refreshFinish and loadmoreFinish; any value other than SUCCEED shows the
     * failure text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * Threshold in dp; distance() turns it into pixels for the current screen.
     */
    private static final int PULL_DISTANCE_DP = 60;

    private OnRefreshListener mListener;
    /**
     * The label is added as the first child in the constructor, so children inflated from the
     * layout come after it and content() has to skip it.
     */
    private final TextView mStateView;
    private float mDownY;
    private float mLastY;
    /**
     * Finger travel since ACTION_DOWN in pixels: positive when dragged down, negative when dragged
     * up. It is reset to 0 on each down and each up.
     */
    private float mPulled;
    /**
     * True from a qualifying release until the matching finish call. While set, the same gesture
     * does not fire again, and the delayed hide in finish leaves the label shown.
     */
    private boolean mRefreshing;
    private boolean mLoading;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStateView = new TextView(context);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setVisibility(View.GONE);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_TOP);
        addView(mStateView, lp);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void refreshFinish(int refreshResult) {
        mRefreshing = false;
        finish(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
    }

    public void loadmoreFinish(int refreshResult) {
        mLoading = false;
        finish(refreshResult == SUCCEED ? "加载成功" : "加载失败");
    }

    /**
     * Hides the label after 500 ms only if no refresh or load is running by then, so a new request
     * started inside that window keeps its label.
     */
    private void finish(String text) {
        mStateView.setText(text);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing && !mLoading) {
                    mStateView.setVisibility(View.GONE);
                }
            }
        }, 500);
    }

    /**
     * The first child that is not the label; null when the layout wraps nothing.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mStateView) {
                return child;
            }
        }
        return null;
    }

    /**
     * At the top when the content cannot scroll further up; with no content, a pull down is always
     * allowed.
     */
    private boolean canPullDown() {
        View content = content();
        if (content instanceof PullableScrollView) {
            return ((PullableScrollView) content).canPullDown();
        }
        return content == null || !content.canScrollVertically(-1);
    }

    /**
     * Only a PullableScrollView, or a plain ScrollView scrolled to its end, allows loading more;
     * any other content never does.
     */
    private boolean canPullUp() {
        View content = content();
        if (content instanceof PullableScrollView) {
            return ((PullableScrollView) content).canPullUp();
        }
        return content instanceof ScrollView && !content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mPulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not from the previous move.
                mPulled = ev.getY() - mDownY;
                mLastY = ev.getY();
                // Only the hint text changes while moving; the request itself waits for the
                // release.
                if (mPulled > 0 && canPullDown() && !mRefreshing) {
                    mStateView.setVisibility(View.VISIBLE);
                    mStateView.setText(mPulled > distance() ? "释放立即刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
                // The two branches need opposite signs of mPulled, so one release fires at most
                // one of them. Example: density 2 gives a 120 px threshold, so a 150 px downward
                // drag from the top refreshes, while a 100 px one only hides the label.
                if (mPulled > distance() && canPullDown() && !mRefreshing) {
                    mRefreshing = true;
                    mStateView.setText("正在刷新...");
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (mPulled < -distance() && canPullUp() && !mLoading) {
                    mLoading = true;
                    mStateView.setVisibility(View.VISIBLE);
                    mStateView.setText("正在加载...");
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else if (!mRefreshing && !mLoading) {
                    mStateView.setVisibility(View.GONE);
                }
                mPulled = 0;
                break;
            default:
                break;
        }
        // Always passes the event on, so the content keeps scrolling under the gesture.
        return super.dispatchTouchEvent(ev);
    }

    private float distance() {
        // Example: 60 dp at density 3 is 180 px.
        return PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
    }
}
