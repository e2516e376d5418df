package com.cysanix.valranex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that asks its listener for more rows when it is pulled down from its top (the chat's
 * older messages).
 */
public class RefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mListener;
    /** Where the pull started, or -1 when the list was not at its top. */
    private float mDownY = -1;

    public RefreshListView(Context context) {
        super(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // a pull of a sixth of the list's height asks for more
                if (mDownY >= 0 && ev.getY() - mDownY > getHeight() / 6f && mListener != null) {
                    mListener.onRefresh();
                }
                mDownY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Ends the pull; loaded tells whether it brought rows (the list shows them itself). */
    public void onRefreshComplete(boolean loaded) {
        mDownY = -1;
    }
}
