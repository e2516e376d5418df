/*
 * Shows a paged list of orders for one order state, which is passed in through the fragment
 * arguments, with pull-to-refresh and pull-up load-more. The first load in initViews, both
 * gestures and a successful-payment event all go through requestOrders. When a request is sent,
 * an empty lastOrderId makes its response replace the messages list, and any other value append.
 * This gives cursor paging keyed by the id of the last loaded order. The adapter is built over
 * messages, and the response handler edits that list and then notifies the adapter. onFinish ends
 * whichever refresh or load-more animation is running.
 */
package com.cysanix.valranex.home.activity.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseFragment;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.activity.order.adapter.OrderListNoPayFragmentAdapter;
import com.cysanix.valranex.home.model.OrderListNoPayModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiHelper;

import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;


import com.scwang.smartrefresh.layout.api.RefreshLayout;


import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;


/**
 * 描述：按订单状态展示的订单列表
 */
public class OrderListNoPayFragment extends BaseFragment {

    /**
     * 描述：订单列表 RecyclerView
     */
    @BindView(R.id.newhomerecyclerView)
    public RecyclerView newhomerecyclerView;

    /**
     * Pull-to-refresh container that holds the list. initViews attaches the header, the footer and
     * both listeners to it, and onFinish stops its animations.
     */
    @BindView(R.id.home_refresh)
    public SmartRefreshLayout mHomeRefresh;


    /**
     * 描述：刷新 ClassicsHeader
     */
    @BindView(R.id.header)
    public ClassicsHeader header;
    /**
     * 描述：加载更多 ClassicsFooter
     */
    @BindView(R.id.footer)
    public ClassicsFooter footer;


    /**
     * Built once in initViews over messages. requestOrders calls notifyDataSetChanged on it after
     * each successful page.
     */
    public OrderListNoPayFragmentAdapter adapter;

    /**
     * 描述：ButterKnife 绑定初始化
     */
    public Unbinder unbinder;


    /**
     * 描述：按订单状态创建实例
     * @param fragment 订单状态
     */
    public static OrderListNoPayFragment newInstance(String fragment) {
        // The state is read back under the same "orderState" key in initViews, so both places must
        // use the same key.
        Bundle args = new Bundle();
        args.putString("orderState", fragment);
        OrderListNoPayFragment fragment1 = new OrderListNoPayFragment();
        fragment1.setArguments(args);
        return fragment1;
    }

    /**
     * 描述：分页用的最后一个订单 id，为空时从头加载
     */
    public String lastOrderId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view. Binding it here fills the @BindView fields,
        // and the returned Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定
        unbinder = ButterKnife.bind(this, view);
        // 返回 View
        return view;
    }

    /**
     * 描述：订单状态
     */
    public String orderState = "";

    @Override
    public int getLayoutId() {
        return R.layout.orderlistnopayfragment;
    }

    @Override
    public void onDestroyView() {
        //解除绑定
        super.onDestroyView();
        // Unbinding sets the bound view fields to null. That is why onFinish checks mHomeRefresh
        // before using it when a request completes after the view is gone.
        unbinder.unbind();
    }

    /**
     * 描述：handle callback 事件接受回调函数
     */
    @EventSubscribe
    public void setContent(BusEventData event) {
        try {
            if (event == null) {
                return;
            }
            // After a "Successfulpayment" event the list restarts from the first page with the
            // loading dialog shown. Clearing lastOrderId makes the response replace the rows
            // instead of appending them. A null type makes equals throw, and the catch absorbs it.
            if (event.getType().equals("Successfulpayment")) {//支付成功
                lastOrderId = "";
                requestOrders(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 描述：初始化视图和数据
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            mHomeRefresh.setRefreshHeader(header);
            mHomeRefresh.setRefreshFooter(footer);

            // orderState must be set before the requestOrders call at the end of this method,
            // because it goes straight into the request URL.
            orderState = getArguments().getString("orderState");
            //设置 RecyclerView 纵向型布局
            newhomerecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Touches on the list are blocked while a refresh or a load-more is running.
            mHomeRefresh.setDisableContentWhenRefresh(true);
            mHomeRefresh.setDisableContentWhenLoading(true);

            mHomeRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    try {//下拉刷新
                        // Clearing the cursor turns this into a first-page reload. Passing false
                        // skips the loading dialog, since the pull header already shows progress.
                        lastOrderId = "";
                        requestOrders(false);

                    } catch (Exception e) {
                    }
                }
            });

            mHomeRefresh.setEnableLoadMore(true);
            // Load-more runs only when the user pulls up at the end of the list, not automatically
            // when the list reaches its end.
            mHomeRefresh.setEnableAutoLoadMore(false);
            mHomeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    try {
                        // The cursor is the id of the last loaded order. If that id is 57,
                        // lastOrderId becomes "57" and the next request carries lastOrderId=57.
                        // With an empty list, no request is sent.
                        if (messages != null && messages.size() > 0) {
                            Object messagesObj = messages.get(messages.size() - 1);
                            if (messagesObj != null) {
                                OrderListNoPayModel.DataBean messages1 = ((OrderListNoPayModel.DataBean) messagesObj);
                                lastOrderId = messages1.getId() + "";
                                requestOrders(false);
                            }
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    } catch (Exception e) {
                    }
                }
            });

            adapter = new OrderListNoPayFragmentAdapter(messages);
            newhomerecyclerView.setAdapter(adapter);
            // The first load shows the loading dialog.
            requestOrders(true);
        } catch (Exception e) {
        }
    }

    /**
     * 描述：Default pageSize 默认pageSize
     */
    public int pageSize = 10;

    /**
     * 描述：Order information 订单信息列表
     */
    public List<OrderListNoPayModel.DataBean> messages = new ArrayList<>();

    /**
     * 描述：请求订单列表
     *
     * @param isTrue 是否显示加载框
     */
    public final void requestOrders(final boolean isTrue) {
        try {
            if (isTrue) {
                showLoading();
            }
            // On a first page lastOrderId is empty, so the query ends with
            // lastOrderId=&orderState=<state>&pageSize=10. The customer id comes from the
            // "user_id" preference.
            String url = "https://api.example/consumeOrder/pageList?customerId=" + SPUtils.getInstance().getString("user_id") + "&lastOrderId=" + lastOrderId + "&orderState=" + orderState + "&pageSize=" + pageSize;
            // The request is tagged with this fragment and sent with the headers from
            // ApiHelper.getHeaders.
            final boolean firstPage = StringUtils2.isEmpty(lastOrderId);
            GetRequest req = OkGo.get(url).tag(this);
            req.headers(ApiHelper.getHeaders());
            req.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // The raw body goes to ApiHelper.checkResponse before Gson parses it into
                        // OrderListNoPayModel.
                        ApiHelper.checkResponse(response.body(), mActivity);
                        //获取Json 对象
                        OrderListNoPayModel model = new Gson().fromJson(response.body(), OrderListNoPayModel.class);
                        if (model != null) {
                            // Only code 1000 changes the list. Any other code shows the server's
                            // msg and leaves the rows as they were.
                            if (model.getCode() == 1000) {
                                //从头加载时先清空列表
                                if (firstPage) {
                                    // Replace or append is decided by lastOrderId as it stood
                                    // when the request was sent. An empty value means a first
                                    // page, so the old rows are dropped; otherwise the new page is
                                    // added after them.
                                    messages.clear();
                                }
                                messages.addAll(model.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.show(mActivity, model.getMsg());
                            }
                        } else {
                            showToast("\u6ca1\u6709\u83b7\u53d6\u5230\u8ba2\u5355\u4fe1\u606f");
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (mHomeRefresh != null) {
                        // Both animations are finished because this one callback serves refresh
                        // and load-more alike. hideLoading pairs with the showLoading from a first
                        // load, and it is skipped once the view is unbound.
                        mHomeRefresh.finishRefresh();
                        mHomeRefresh.finishLoadMore();
                        hideLoading();
                    }
                }
            });

        } catch (Exception e) {
        }
    }
}
