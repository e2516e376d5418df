/*
 * Stand-in for SmartRefreshLayout 1.x's DefaultRefreshFooterCreator: builds the footer a layout
 * gets when its XML names none; the 2.x kernel calls it through the 2.x creator method.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator extends com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);

    @Override
    default com.scwang.smart.refresh.layout.api.RefreshFooter createRefreshFooter(
            Context context, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return createRefreshFooter(context, (RefreshLayout) layout);
    }
}
