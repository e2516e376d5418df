/*
 * Stand-in for SmartRefreshLayout 1.x's OnRefreshListener: called with the 1.x RefreshLayout when
 * the user pulls to refresh or autoRefresh runs; the 2.x kernel calls the bridge method.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);

    @Override
    default void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
