package com.cysanix.valranex.pullableview;

import android.os.Handler;
import android.os.Looper;

import com.cysanix.valranex.PullToRefresh.PullToRefreshLayout;

/**
 * The default pull handlers: a refresh or load-more started by the screen is ended shortly after
 * as succeeded. Screens override them to start their requests and then call super.
 */
public class MyPullRefreshListener implements PullToRefreshLayout.OnRefreshListener {

    private static final long FINISH_DELAY = 1500;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }, FINISH_DELAY);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }, FINISH_DELAY);
    }
}
