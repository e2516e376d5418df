package com.cysanix.valranex.laundry.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * The list of the laundry screens: a ListView whose screens listen for refresh and load-more
 * requests and follow its scrolling (to pin the filter bar).
 */
public class SmoothListView extends ListView {

    public interface SmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnSmoothScrollListener extends AbsListView.OnScrollListener {
        void onSmoothScrolling(View view);
    }

    public SmoothListView(Context context) {
        super(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
