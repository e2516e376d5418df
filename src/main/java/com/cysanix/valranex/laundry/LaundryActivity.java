/*
 * Shows the laundry screen: a ListView with header views built from local model data, a refresh
 * layout whose refresh and load-more finish at once, and a floating filter bar shown or hidden
 * while the list scrolls. initialize wires the refresh layout, then calls initData, initView and
 * setupScrollListener in that order, because initView reads operationList and activity set by
 * initData. The scroll listener keeps its state in fields: idle, headerView, headerPosition,
 * scrollOffset and filterVisible. Every step swallows its exceptions, so a failure leaves later
 * fields at their defaults.
 */
package com.cysanix.valranex.laundry;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.laundry.adapter.TravelingAdapter;
import com.cysanix.valranex.laundry.model.FilterData;
import com.cysanix.valranex.laundry.model.OperationEntity;
import com.cysanix.valranex.laundry.model.ResultListBean;
import com.cysanix.valranex.laundry.view.FilterView;
import com.cysanix.valranex.laundry.view.HeaderFilterView;
import com.cysanix.valranex.laundry.view.HeaderOperationView;
import com.cysanix.valranex.laundry.view.SmoothListView.SmoothListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.cysanix.valranex.common.DensityUtil;
import util.ModelUtil;

public class LaundryActivity extends BaseActivity implements SmoothListView.SmoothListViewListener {
    @BindView(R.id.listView)
    public ListView smoothListView;
    /**
     * 操作栏
     */
    public HeaderOperationView headerOperationView;

    /**
     * 筛选栏
     */
    public HeaderFilterView headerFilterView;
    @BindView(R.id.real_filterView)
    public FilterView realFilterView;
    public FilterData filterData;
    public Activity activity;
    public Context context;
    public View headerView;
    /**
     * Replaced by ModelUtil.getOperationData() in initData; the empty list remains only if that
     * step throws first.
     */
    public List<OperationEntity> operationList = new ArrayList<>();
    /**
     * Handed to TravelingAdapter in initView as its backing list.
     */
    public List<ResultListBean> resultList = new ArrayList<>();
    public TravelingAdapter travelingAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.laundryactivity;
    }
    @BindView(R.id.home_refresh)
    public SmartRefreshLayout mHomeRefresh;
    @BindView(R.id.header)
    public ClassicsHeader header;
    @BindView(R.id.footer)
    public ClassicsFooter footer;
    /**
     * 列表是否处于静止状态
     */
    public boolean idle = true;

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
    /**
     * 滑动偏移量
     */
    public int scrollOffset;
    /**
     * 隐藏筛选栏滑动偏移量阀值
     */
    public int threshold = 65;
    @Override
    public void initialize(Bundle savedInstanceState) {
        try {
            setupTitleBar(false,true,"洗衣","",0,0);
            //将头布局 和刷新的头部尾部布局进行绑定
            mHomeRefresh.setRefreshHeader(header);
            mHomeRefresh.setRefreshFooter(footer);
            // Touch input to the content is blocked while a refresh is running.
            mHomeRefresh.setDisableContentWhenRefresh(true);
            // Both callbacks close their indicator at once without loading anything.
            mHomeRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    mHomeRefresh.finishRefresh();
                }
            });
            mHomeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    mHomeRefresh.finishLoadMore();
                }
            });
            mHomeRefresh.setEnableLoadMore(true);

            // initData must come before initView, which passes operationList and activity on.
            initData();
            initView();
            setupScrollListener();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
    /**
     * Index of the last header row; 4 holds only until initView replaces it with the header count
     * minus one.
     */
    public int headerPosition = 4;
    public boolean filterVisible = false;
    /**
     * 数据初始化
     */
    public final void initData() {
        try {
            // context is read later by the scroll listener for the px2dip conversion; it stays
            // null if this method fails before this line.
            context = LaundryActivity.this;
            activity = LaundryActivity.this;
            filterData = new FilterData();
            filterData.setCategory(ModelUtil.getCategoryData());
            filterData.setSorts(ModelUtil.getSortData());
            filterData.setFilters(ModelUtil.getFilterData());
            operationList = ModelUtil.getOperationData();
        } catch (Exception e) {

        }

    }

    /**
     * 视图初始化
     */
    public final void initView() {
        try {
            headerOperationView = new HeaderOperationView(LaundryActivity.this);
            headerOperationView.fillView(operationList, smoothListView, true);
            headerFilterView = new HeaderFilterView(LaundryActivity.this);
            headerFilterView.fillView(new Object(), smoothListView, true);
            realFilterView.setFilterData(activity);
            // The floating bar starts hidden; onScroll decides its visibility from then on.
            realFilterView.setVisibility(View.GONE);
            travelingAdapter = new TravelingAdapter(LaundryActivity.this, resultList);
            smoothListView.setAdapter(travelingAdapter);
            // With two header views, for example, the count is 2 and headerPosition becomes 1. It
            // has to run after the adapter is set so the count is final.
            headerPosition =smoothListView.getHeaderViewsCount() - 1;
        } catch (Exception e) {

        }
    }

    public boolean pendingFilter = false;

    public final void setupScrollListener() {
        try {
            smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Calls while the list is at rest are skipped; only calls after a non-idle
                    // state change are handled.
                    if (idle) {
                        return;
                    }

                    if (headerView == null) {
                        // getChildAt counts only visible children, so the adapter position is
                        // shifted by firstVisibleItem: headerPosition 1 with firstVisibleItem 0
                        // gives child 1. Once a view is found it is kept for all later calls. If
                        // the header has already scrolled off, the index is out of range,
                        // getChildAt returns null and the lookup repeats on the next call.
                        headerView = smoothListView.getChildAt(headerPosition - firstVisibleItem);
                    }

                    if (headerView != null) {
                        // getTop is in pixels; after conversion to dip the 65 threshold means the
                        // same on any screen density. While headerView is null the previous
                        // scrollOffset is kept.
                        scrollOffset = DensityUtil.px2dip(context, headerView.getTop());
                    }

                    // The bar hides only while the header row is still on screen and its top lies
                    // more than 65 dip down. For example, top 120 dip with firstVisibleItem 0 and
                    // headerPosition 1 hides it; top 40 dip, or firstVisibleItem 3, shows it.
                    if (scrollOffset > threshold && firstVisibleItem <= headerPosition) {
                        filterVisible = false;
                        realFilterView.setVisibility(View.GONE);
                    } else {
                        filterVisible = true;
                        realFilterView.setVisibility(View.VISIBLE);
                    }

                    // The flag is cleared only once the bar is actually visible.
                    if (pendingFilter && filterVisible) {
                        pendingFilter = false;
                    }

                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Any state other than SCROLL_STATE_IDLE, such as touch scrolling or a fling,
                    // turns onScroll handling on.
                    idle = scrollState == SCROLL_STATE_IDLE;

                }

                @Override
                public void onSmoothScrolling(View view) {

                }

            });
        } catch (Exception e) {

        }
    }

}
