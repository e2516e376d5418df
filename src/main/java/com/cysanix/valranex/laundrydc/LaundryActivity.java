/*
 * Shows a laundry list screen with a floating filter bar that is shown or hidden as the list
 * scrolls. The pull-to-refresh and load-more gestures are wired to finish at once. setupPage
 * configures the refresh layout, then calls initData, initView and setupScrollListener in that
 * order. That order matters because initView reads the activity field set by initData, and the
 * scroll listener reads the headerCount set by initView. Scroll state lives in instance fields
 * that the listener reaches through static get and set helpers, each taking the activity
 * explicitly.
 */
package com.cysanix.valranex.laundrydc;

import com.cysanix.valranex.common.DensityUtil;
import util.FilterDataProvider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.laundry.view.FilterView;
import com.cysanix.valranex.laundry.view.HeaderFilterView;
import com.cysanix.valranex.laundry.view.HeaderOperationView;
import com.cysanix.valranex.laundrydc.adapter.TravelingAdapter;
import com.cysanix.valranex.laundrydc.model.FilterData;
import com.cysanix.valranex.laundrydc.model.OperationEntity;
import com.cysanix.valranex.laundrydc.model.ResultListBean;
import com.cysanix.valranex.laundrydc.view.SmoothListView.SmoothListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class LaundryActivity extends BaseActivity implements SmoothListView.SmoothListViewListener {

    @BindView(R.id.listView)
    public ListView smoothListView;
    @BindView(R.id.real_filterView)
    public FilterView realFilterView;

    @BindView(R.id.home_refresh)
    public SmartRefreshLayout mHomeRefresh;
    @BindView(R.id.header)
    public ClassicsHeader header;
    @BindView(R.id.footer)
    public ClassicsFooter footer;

    public HeaderOperationView headerOperationView;

    public HeaderFilterView headerFilterView;

    public FilterData filterData;

    public List<OperationEntity> operationEntities = new ArrayList<>();

    // 列表数据
    public List<ResultListBean> resultList = new ArrayList<>();
    /**
     * Adapter over resultList, which starts empty; nothing in this class adds rows to it.
     */
    public TravelingAdapter adapter;
    /**
     * Child view whose top edge is tracked while scrolling; it is captured on the first non-idle
     * scroll that finds it and is never reset in this class.
     */
    public View stickyHeaderView;
    // 滚动停止属性
    public boolean scrollIdle = true;
    // 下拉框属性
    public int stickyOffset;
    public Context activityContext;
    public Activity activity;
    // 下拉距离全局变量
    public int scrollThreshold = 65;
    public boolean filterVisible = false;
    public boolean filterHidePending = false;
    // headerCount个header View
    public int headerCount = 4;

    public LaundryActivity() {
    }

    /**
     * Required by SmoothListViewListener and does nothing; mHomeRefresh has its own refresh
     * listener, which only closes the indicator.
     */
    @Override
    public void onRefresh() {
        return;
    }


    @Override
    public int getLayoutId() {
        return R.layout.laundryactivity;
    }


    @Override
    public void onAttachData() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setupPage(Bundle savedInstanceState) {
        try {
            setupTitleBar(false, true, "洗衣", "", 0, 0);
            mHomeRefresh.setRefreshHeader(header);
            mHomeRefresh.setRefreshFooter(footer);
            // Blocks touches on the content while a refresh animation runs.
            mHomeRefresh.setDisableContentWhenRefresh(true);
            mHomeRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // No data is reloaded; the indicator is closed straight away, and the
                    // load-more listener below does the same.
                    mHomeRefresh.finishRefresh();
                }

            });
            mHomeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    mHomeRefresh.finishLoadMore();
                }
            });
            mHomeRefresh.setEnableLoadMore(true);
            // An exception in any of these steps is caught below, and the steps after it are
            // skipped.
            initData();
            initView();
            setupScrollListener();
        } catch (Exception ex) {
        }
    }

    public final void initData() {
        try {
            activityContext = LaundryActivity.this;
            activity = LaundryActivity.this;
            filterData = new FilterData();
            filterData.setCategory(FilterDataProvider.getCategory());
            filterData.setSorts(FilterDataProvider.getSorts());
            filterData.setFilters(FilterDataProvider.getFilters());
            // Replaces the empty list created when the field was initialized.
            operationEntities = FilterDataProvider.getOperations();
        } catch (Exception ex) {

        }
    }

    public final void initView() {
        try {
            headerOperationView = new HeaderOperationView(this);
            // Both header views are attached before the adapter is set and before
            // getHeaderViewsCount is read, so any headers they add are counted.
            headerOperationView.fillView(null, smoothListView, false);
            headerFilterView = new HeaderFilterView(this);
            headerFilterView.fillView(new Object(), smoothListView, false);
            realFilterView.setFilterData(activity);
            // Starts hidden; from then on onScroll decides its visibility.
            realFilterView.setVisibility(View.GONE);
            adapter = new TravelingAdapter(this, resultList);
            smoothListView.setAdapter(adapter);
            // Header views take adapter positions 0 to count-1, so this is the position of the
            // last header; for example, three headers give 2.
            headerCount = smoothListView.getHeaderViewsCount() - 1;
        } catch (Exception ex) {

        }
    }

    public final void setupScrollListener() {
        try {
            smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    // scrollIdle starts true, so nothing below runs until onScrollStateChanged
                    // reports a non-idle state.
                    if (getScrollIdle(LaundryActivity.this)) {
                        return;
                    }
                    // getChildAt indexes only visible children, so subtracting firstVisibleItem
                    // turns the header's adapter position into a child index; for example,
                    // headerCount 2 and firstVisibleItem 1 give child 1. Once the header has
                    // scrolled off the top the index is negative, getChildAt returns null, and
                    // capture is tried again on later calls.
                    if (getStickyHeaderView(LaundryActivity.this) == null) {
                        setStickyHeaderView(LaundryActivity.this, smoothListView.getChildAt(getHeaderCount(LaundryActivity.this) - firstVisibleItem));
                    }
                    if (getStickyHeaderView(LaundryActivity.this) != null) {
                        // The header's top relative to the list, converted to dp so it can be
                        // compared with scrollThreshold.
                        setStickyOffset(LaundryActivity.this, DensityUtil.px2dip(getContext(LaundryActivity.this), getStickyHeaderView(LaundryActivity.this).getTop()));
                    }
                    // 筛选头部滚到阈值以上时显示悬浮的筛选栏
                    if (getStickyOffset(LaundryActivity.this) > getScrollThreshold(LaundryActivity.this) && firstVisibleItem <= getHeaderCount(LaundryActivity.this)) {
                        // The bar stays hidden while the header sits low in view: an offset of 80
                        // > 65 with firstVisibleItem at or above the header position hides it,
                        // while an offset of 40, or scrolling past the header, shows it.
                        setFilterVisible(LaundryActivity.this, false);
                        realFilterView.setVisibility(View.GONE);
                    } else {
                        setFilterVisible(LaundryActivity.this, true);
                        realFilterView.setVisibility(View.VISIBLE);
                    }
                    // A pending hide is dropped once the bar is visible again.
                    if (getFilterHidePending(LaundryActivity.this) && getFilterVisible(LaundryActivity.this)) {
                        setFilterHidePending(LaundryActivity.this, false);
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Any state other than idle, such as a touch scroll or a fling, lets onScroll
                    // do its work.
                    setScrollIdle(LaundryActivity.this, scrollState == SCROLL_STATE_IDLE);
                }

                @Override
                public void onScrollDone(View currentFocus) {
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Each static helper below reads or writes one field of the given activity; the setters return
     * the value they store.
     */
    public static boolean getScrollIdle(LaundryActivity laundryActivity) {
        return laundryActivity.scrollIdle;
    }

    public static boolean setScrollIdle(LaundryActivity laundryActivity, boolean scrollIdle) {
        laundryActivity.scrollIdle = scrollIdle;
        return laundryActivity.scrollIdle;
    }

    public static View getStickyHeaderView(LaundryActivity laundryActivity) {
        return laundryActivity.stickyHeaderView;
    }

    public static View setStickyHeaderView(LaundryActivity laundryActivity, View view) {
        laundryActivity.stickyHeaderView = view;
        return laundryActivity.stickyHeaderView;
    }

    public static int getHeaderCount(LaundryActivity laundryActivity) {
        return laundryActivity.headerCount;
    }

    public static int getStickyOffset(LaundryActivity laundryActivity) {
        return laundryActivity.stickyOffset;
    }

    public static int setStickyOffset(LaundryActivity laundryActivity, int stickyOffset) {
        laundryActivity.stickyOffset = stickyOffset;
        return laundryActivity.stickyOffset;
    }

    public static Context getContext(LaundryActivity laundryActivity) {
        return laundryActivity.activityContext;
    }

    public static int getScrollThreshold(LaundryActivity laundryActivity) {
        return laundryActivity.scrollThreshold;
    }

    public static boolean getFilterVisible(LaundryActivity laundryActivity) {
        return laundryActivity.filterVisible;
    }

    public static boolean setFilterVisible(LaundryActivity laundryActivity, boolean filterVisible) {
        laundryActivity.filterVisible = filterVisible;
        return laundryActivity.filterVisible;
    }
    public static boolean getFilterHidePending(LaundryActivity laundryActivity) {
        return laundryActivity.filterHidePending;
    }

    public static boolean setFilterHidePending(LaundryActivity laundryActivity, boolean filterHidePending) {
        laundryActivity.filterHidePending = filterHidePending;
        return laundryActivity.filterHidePending;
    }
}
