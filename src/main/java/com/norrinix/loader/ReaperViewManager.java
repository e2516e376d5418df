/*
 * Counts open views, clamped between 0 and MAX_VIEW_COUNT, and reports enter and exit events to a
 * single registered ReaperViewListener. Each event is posted to the UI thread, and exceptions from
 * the listener are logged rather than thrown.
 */
package com.norrinix.loader;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.ReaperViewListener;

/**
 * View管理类。
 */
public class ReaperViewManager {
    public static final String TAG = "ReaperViewManager";
    /**
     * Upper bound for the counter; extra openView calls past it are absorbed.
     */
    public static final int MAX_VIEW_COUNT = 2;
    public static ReaperViewManager mInstance;
    /**
     * 已经打开的View数量。
     */
    public int mOpenedViewCount;

    /**
     * 用于监听View进入和退出事件。
     */
    public ReaperViewListener mViewOutListener;

    public ReaperViewManager() {

    }

    /**
     * Lazily creates the shared instance without locking.
     */
    public static ReaperViewManager getInstance() {
        if (mInstance == null) {
            mInstance = new ReaperViewManager();
        }
        return mInstance;
    }

    /**
     * Calls at 0 are ignored. onViewOut fires only on the step from 1 to 0, e.g. open, open, open,
     * close, close gives one exit event.
     */
    public void closeView() {
        Logger.debug(TAG, "closeView. view count: " + mOpenedViewCount);
        if (mOpenedViewCount > 0) {
            mOpenedViewCount--;
            if (mOpenedViewCount == 0) {
                onViewOut();
            }
        }
    }

    /**
     * onViewIn fires on every call, even when the count is already capped at 2.
     */
    public void openView() {
        mOpenedViewCount++;
        if (mOpenedViewCount > MAX_VIEW_COUNT) {
            mOpenedViewCount = MAX_VIEW_COUNT;
        }
        Logger.debug(TAG, "openView. view count: " + mOpenedViewCount);
        onViewIn();
    }

    public void setViewOutListener(ReaperViewListener viewOutListener) {
        Logger.debug(TAG, "setViewOutListener. viewOutListener: " + viewOutListener);
        this.mViewOutListener = viewOutListener;
    }

    /**
     * Without a listener the event is only logged, not queued for later.
     */
    private void onViewIn() {
        if (mViewOutListener != null) {
            Logger.debug(TAG, "onViewIn.");
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    try {
                        mViewOutListener.onViewIn();
                    } catch (Exception e) {
                        Logger.error(TAG, "onViewIn error. exception: "
                                + e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Logger.debug(TAG, "onViewIn. mViewOutListener is null.");
        }

    }

    private void onViewOut() {
        if (mViewOutListener != null) {
            Logger.debug(TAG, "onViewOut.");
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    try {
                        mViewOutListener.onViewOut();
                    } catch (Exception e) {
                        Logger.error(TAG, "onViewOut error. exception: "
                                + e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Logger.debug(TAG, "onViewOut. mViewOutListener is null.");
        }
    }
}
