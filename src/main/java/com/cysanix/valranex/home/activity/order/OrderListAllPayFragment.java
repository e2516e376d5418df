/*
 * Loads a customer's orders page by page from the pageAllList endpoint and shows them as named
 * groups in a RecyclerView inside a pull-to-refresh layout with sticky group headers. initViews
 * wires the refresh and load-more listeners, creates the adapter over the shared orderList and
 * makes the first request; every later load goes through requestOrderList. The lastOrderId field
 * chooses the mode: empty replaces the whole list, non-empty merges the new page into the existing
 * groups by group name. A BusEventData of type Successfulpayment also triggers a reload, and
 * ButterKnife binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.cysanix.valranex.home.activity.order;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseFragment;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.activity.order.adapter.OrderListNoALLPayFragmentAdapter;
import com.cysanix.valranex.home.model.OrderListNoPayModelALL;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;


import app.config.ApiHelper;

public class OrderListAllPayFragment extends BaseFragment {


    @BindView(R.id.newhomerecyclerView)
    public RecyclerView newhomerecyclerView;
    @BindView(R.id.home_refresh)
    public SmartRefreshLayout mHomeRefresh;
    @BindView(R.id.header)
    public ClassicsHeader header;
    @BindView(R.id.footer)
    public ClassicsFooter footer;

    public Unbinder binding;

    /**
     * Paging cursor sent as lastOrderId: empty asks for the first page and makes the response
     * replace orderList; otherwise it holds the id of the last order of the last group, set by the
     * load-more listener.
     */
    public String lastOrderId = "";
    /**
     * Copied from the newInstance arguments in initViews.
     */
    public String orderState = "";
    /**
     * Page size sent with every request, fixed at 10.
     */
    public int pageSize = 10;
    /**
     * Built over orderList in initViews; requestOrderList calls notifyDataSetChanged after every
     * change to that list.
     */
    public OrderListNoALLPayFragmentAdapter adapter;

    @BindView(R.id.sticky_layout)
    public StickyHeaderLayout sticky_layout;
    /**
     * Groups shown by the adapter, one DataBeanX per group name with its orders in getData();
     * replaced on a first page and merged into on later pages.
     */
    public List<OrderListNoPayModelALL.DataBeanX> orderList = new ArrayList<>();

    /**
     * Puts orderState into the argument bundle, where Android keeps it across fragment recreation;
     * initViews reads it back.
     */
    public static OrderListAllPayFragment newInstance(String orderState) {
        Bundle bundle = new Bundle();
        bundle.putString("orderState", orderState);
        OrderListAllPayFragment fragment = new OrderListAllPayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields are null until the bind on the next line runs against the view
        // returned by BaseFragment.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so a response that arrives later finds
        // mHomeRefresh null, which onFinish checks for.
        binding.unbind();
    }

    @Override
    public int getLayoutId() {
        // Both fragments in this package inflate this same layout, so both expect the same view
        // ids.
        return R.layout.orderlistnopayfragment;
    }

    // 接收支付成功消息
    @EventSubscribe
    public void setContent(BusEventData event) {
        try {
            if (event != null) {
                if (event.getType().equals("Successfulpayment")) {
                    lastOrderId = "";
                    requestOrderList(true);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initViews(Bundle saveInstanceState) {
        try {
            // The header and footer are bound from the layout and attached here as the refresh
            // indicators.
            mHomeRefresh.setRefreshHeader(header);
            mHomeRefresh.setRefreshFooter(footer);
            // 获得传递过来的参数
            orderState = getArguments().getString("orderState");
            // 使用一个默认的布局来显示数据
            newhomerecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mHomeRefresh.setDisableContentWhenRefresh(true);//刷新的时候禁止列表的操作
            mHomeRefresh.setDisableContentWhenLoading(false);//加载的时候允许列表的操作
            // Pull-to-refresh clears the cursor so the response replaces the whole list, and it
            // skips the blocking loading indicator.
            mHomeRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    try {
                        lastOrderId = "";
                        requestOrderList(false);
                    } catch (Exception e) {
                    }
                }
            });
            mHomeRefresh.setEnableLoadMore(true);
            mHomeRefresh.setEnableAutoLoadMore(true);
            // Load-more takes the cursor from the last order of the last group; with an empty
            // orderList or an empty last group the get throws, the catch ends the load-more and
            // no request is sent.
            mHomeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    try {

                        OrderListNoPayModelALL.DataBeanX entity = orderList.get(orderList.size()-1);
                        // The id is turned into a string for the URL; for example an id of 5821
                        // gives lastOrderId "5821".
                        lastOrderId = entity.getData().get(entity.getData().size()-1).getId() + "";

                        requestOrderList(false);

                    } catch (Exception e) {
                        refreshLayout.finishLoadMore();
                    }
                }
            });
            adapter = new OrderListNoALLPayFragmentAdapter(getActivity(),orderList);
            newhomerecyclerView.setAdapter(adapter);
            sticky_layout.setSticky(true); //支持吸顶和悬停
            // First request with the loading indicator; lastOrderId is still empty here, so the
            // response replaces the list.
            requestOrderList(true);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches one page and updates orderList. The replace-or-merge choice reads lastOrderId when
     * the response is handled, not when the request is sent, so callers set the cursor before
     * calling and should not change it while a request is pending.
     */
    public final void requestOrderList(boolean showLoading) {
        try {
            if (showLoading) {
                showLoading();
            }
            // customerId comes from the stored user_id preference, and the cursor is appended as
            // is, so a first page sends an empty lastOrderId parameter.
            String urlAll = "https://api.service.example/consumeOrder/pageAllList?customerId=" + SPUtils.getInstance().getString("user_id") + "&lastOrderId=" + lastOrderId + "&pageSize=" + pageSize;
            // The request is tagged with this fragment and carries the headers from ApiHelper; the
            // callback's onSuccess parses the body, onError shows an error, and onFinish ends the
            // refresh state.
            OkGo.<String>get(urlAll)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            try {
                                // Shows the shared HTTP error text through ApiHelper.
                                ApiHelper.showError(mActivity, getString(R.string.app_http_error_txt));
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String decodeStr = response.body();
                                // The raw body goes to ApiHelper.checkResponse first; parsing
                                // continues afterwards unless that call throws.
                                ApiHelper.checkResponse(decodeStr, mActivity);
                                Gson gson = new Gson();
                                OrderListNoPayModelALL listModel = gson.fromJson(decodeStr, OrderListNoPayModelALL.class);
                                if (listModel != null) {
                                    // Only code 1000 changes the list; any other code shows the
                                    // server's message as a toast and leaves the list as it was.
                                    if (listModel.getCode() == 1000) {
                                        if (StringUtils2.isEmpty(lastOrderId)) {
                                            orderList.clear();
                                            orderList.addAll(listModel.getData());
                                        } else {
                                            // Merge for a later page: an incoming group whose name
                                            // equals an existing group's has its orders appended
                                            // to that group, and an incoming group with a new name
                                            // is collected in temId. Example: existing A, B and
                                            // incoming A, C give A with the new A orders, then B,
                                            // then C.
                                            List<OrderListNoPayModelALL.DataBeanX> temId = new ArrayList<>();
                                            for (int i = 0; i < orderList.size(); i++) {
                                                for (int j = 0; j < listModel.getData().size(); j++) {
                                                    if(listModel.getData().get(j).getGroupName().equals(orderList.get(i).getGroupName())){

                                                        orderList.get(i).getData().addAll(listModel.getData().get(j).getData());

                                                    }else{
                                                        for (int k = 0; k < orderList.size(); k++) {
                                                            if(!listModel.getData().get(j).getGroupName().equals(orderList.get(k).getGroupName())){
                                                                // The incoming name is checked against both temId
                                                                // and orderList, so a new group is collected once
                                                                // however many existing groups it differs from; in
                                                                // the example, C is skipped when B is visited
                                                                // because temId already holds it.
                                                                if(temId.size()>0){
                                                                    boolean isHasData = false;
                                                                    for (int l = 0; l <temId.size(); l++) {
                                                                        if(listModel.getData().get(j).getGroupName().equals(temId.get(l).getGroupName())){
                                                                            isHasData = true;
                                                                        }
                                                                    }
                                                                    for (int l = 0; l <orderList.size(); l++) {
                                                                        if(listModel.getData().get(j).getGroupName().equals(orderList.get(l).getGroupName())){
                                                                            isHasData = true;
                                                                        }
                                                                    }
                                                                    if(!isHasData){
                                                                        temId.add(listModel.getData().get(j));
                                                                    }
                                                                }else{
                                                                    boolean isHasData = false;
                                                                    for (int l = 0; l <orderList.size(); l++) {
                                                                        if(listModel.getData().get(j).getGroupName().equals(orderList.get(l).getGroupName())){
                                                                            isHasData = true;
                                                                        }
                                                                    }
                                                                    if(!isHasData){
                                                                        temId.add(listModel.getData().get(j));
                                                                    }
                                                                }

                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                            // New groups go after all existing ones, in their
                                            // order in the page; addAll copies the references
                                            // first, so clearing temId afterwards leaves orderList
                                            // intact.
                                            orderList.addAll(temId);
                                            temId.clear();
                                        }
                                        // A full refresh is needed because merged orders change
                                        // existing groups in place, not just the end of the list.
                                        adapter.notifyDataSetChanged();
                                        if (!StringUtils2.isEmpty(lastOrderId)) {
                                            //加载更多后让布局滚动到之前的位置
                                            int mPosition = 0;
                                            // The offset adds each incoming group's order count
                                            // minus one; for example incoming groups of 4 and 3
                                            // orders give 3 + 2 = 5, so with 40 adapter items the
                                            // list scrolls to position 35.
                                            for (int i = 0; i < listModel.getData().size(); i++) {
                                                mPosition += listModel.getData().get(i).getData().size()-1;
                                            }
                                            newhomerecyclerView.scrollToPosition(adapter.getItemCount() - mPosition);
                                        }


                                    } else {
                                        ToastUtils.showToast(mActivity, listModel.getMsg());
                                    }
                                } else {
                                    // Gson yields null for an empty body, which lands here with a
                                    // fixed message instead of the server's.
                                    showMessage("没有获取到订单信息");
                                }

                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            try {
                                if (mHomeRefresh != null) {
                                    mHomeRefresh.finishRefresh();
                                    mHomeRefresh.finishLoadMore();
                                }
                                hideLoading();
                            } catch (Exception e) {
                            }
                        }
                    });

        } catch (Exception e) {
        }
    }


}
