package com.cysanix.valranex.laundrydc.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * The list of the washer screens: a ListView whose screens listen for refresh and for the data
 * to attach, and follow its scrolling (to pin the filter bar).
 */
public class SmoothListView extends ListView {

    public interface SmoothListViewListener {
        void onRefresh();

        void onAttachData();
    }

    public interface OnSmoothScrollListener extends AbsListView.OnScrollListener {
        void onScrollDone(View currentFocus);
    }

    public SmoothListView(Context context) {
        super(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
