/*
 * Stand-in for tkrefreshlayout's RefreshListenerAdapter (not served; also named
 * SimpleRefreshListener in the code): the refresh and load-more callbacks of a
 * TwinklingRefreshLayout, both empty until overridden.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
