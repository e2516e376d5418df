/*
 * Loads a customer's recharge records page by page from the pageAllListRecharge endpoint and shows
 * them as named groups with sticky headers in a pull-to-refresh RecyclerView. initViews wires the
 * refresh and load-more listeners, creates the adapter over the shared rechargeList and makes the
 * first request; every later load goes through requestRechargeList. An empty lastOrderId makes a
 * response replace the list, a non-empty one merges the page into existing groups by group name.
 * Views are bound in onCreateView through the generated binding class and unbound in
 * onDestroyView.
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
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.activity.order.adapter.OrderListNoALLPayFragmentAdapter2;
import com.cysanix.valranex.home.model.TopUpModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.config.ApiHelper;

public class OrderListAllPayFragment2 extends BaseFragment {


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
     * Paging cursor: empty means first page and replacement, otherwise it holds the id of the last
     * record of the last group, set by the load-more listener.
     */
    public String lastOrderId = "";
    /**
     * Copied from the newInstance arguments in initViews.
     */
    public String orderState = "";
    public int pageSize = 10;
    /**
     * Built over rechargeList in initViews; requestRechargeList calls notifyDataSetChanged after
     * every change to that list.
     */
    public OrderListNoALLPayFragmentAdapter2 adapter;

    @BindView(R.id.sticky_layout)
    public StickyHeaderLayout sticky_layout;
    /**
     * Groups shown by the adapter, one DataBeanX per group name with its records in getData().
     */
    public List<TopUpModel.DataBeanX> rechargeList = new ArrayList<>();

    /**
     * Puts orderState into the argument bundle, where Android keeps it across fragment recreation;
     * initViews reads it back.
     */
    public static OrderListAllPayFragment2 newInstance(String orderState) {
        Bundle bundle = new Bundle();
        bundle.putString("orderState", orderState);
        OrderListAllPayFragment2 fragment = new OrderListAllPayFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Assigns the five @BindView fields through OrderListAllPayFragment2_ViewBinding; they are
        // null before this line.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so a response that arrives later finds mHomeRefresh null, which
        // onFinish checks for.
        binding.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.orderlistnopayfragment;
    }




    @Override
    public void initViews(Bundle saveInstanceState) {
        try {
            mHomeRefresh.setRefreshHeader(header);
            mHomeRefresh.setRefreshFooter(footer);
            // 获得传递过来的参数
            orderState = getArguments().getString("orderState");
            // 使用一个默认的布局来显示数据
            newhomerecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mHomeRefresh.setDisableContentWhenRefresh(true);//刷新的时候禁止列表的操作
            mHomeRefresh.setDisableContentWhenLoading(false);//加载的时候允许列表的操作
            // Pull-to-refresh clears the cursor so the response replaces the whole list, without
            // the blocking loading indicator.
            mHomeRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    try {
                        lastOrderId = "";
                        requestRechargeList(false);
                    } catch (Exception e) {
                    }
                }
            });
            mHomeRefresh.setEnableLoadMore(true);
            mHomeRefresh.setEnableAutoLoadMore(true);
            // Load-more reads the id of the last record in the last group; an empty list or empty
            // last group makes the get throw, the catch ends the load-more and no request is sent.
            mHomeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    try {

                        TopUpModel.DataBeanX entity = rechargeList.get(rechargeList.size()-1);
                        // The id is turned into a string for the URL; for example an id of 913
                        // gives lastOrderId "913".
                        lastOrderId = entity.getData().get(entity.getData().size()-1).getId() + "";

                        requestRechargeList(false);

                    } catch (Exception e) {
                        refreshLayout.finishLoadMore();
                    }
                }
            });
            adapter = new OrderListNoALLPayFragmentAdapter2(getActivity(),rechargeList);
            newhomerecyclerView.setAdapter(adapter);
            sticky_layout.setSticky(true); //支持吸顶和悬停
            // First request with the loading indicator; the cursor is still empty, so the response
            // replaces the list.
            requestRechargeList(true);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches one page of recharge groups into rechargeList. The replace-or-merge choice reads
     * lastOrderId when the response is handled, so callers set the cursor before calling and
     * should not change it while a request is pending.
     */
    public final void requestRechargeList(boolean showLoading) {
        try {
            if (showLoading) {
                showLoading();
            }
            // customerId comes from the stored user_id preference and the cursor is appended as
            // is, so a first page sends an empty lastOrderId parameter.
            String urlAll = "https://api.service.example/svc/client/rechargeOrder/pageAllListRecharge?customerId=" + SPUtils.getInstance().getString("user_id") + "&lastOrderId=" + lastOrderId + "&pageSize=" + pageSize;
            OkGo.<String>get(urlAll)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            // Only the base handling runs here; unlike the order list, no error
                            // text is shown.
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String decodeStr = response.body();
                                // The raw body goes to ApiHelper.checkResponse first; parsing
                                // continues afterwards unless that call throws.
                                ApiHelper.checkResponse(decodeStr, mActivity);
                                Gson gson = new Gson();
                                TopUpModel listModel = gson.fromJson(decodeStr, TopUpModel.class);
                                if (listModel != null) {
                                    // Only code 1000 changes the list; any other code shows the
                                    // server's message as a toast.
                                    if (listModel.getCode() == 1000) {
                                        if (StringUtils2.isEmpty(lastOrderId)) {
                                            rechargeList.clear();
                                            rechargeList.addAll(listModel.getData());
                                        } else {
                                            // Merge for a later page: an incoming group with an
                                            // existing name has its records appended to that
                                            // group, and an incoming group with a new name is
                                            // collected once in temId. Example: existing A, B and
                                            // incoming B, D give A, B with the new B records, then
                                            // D.
                                            List<TopUpModel.DataBeanX> temId = new ArrayList<>();
                                            for (int i = 0; i < rechargeList.size(); i++) {
                                                for (int j = 0; j < listModel.getData().size(); j++) {
                                                    if(listModel.getData().get(j).getGroupName().equals(rechargeList.get(i).getGroupName())){

                                                        rechargeList.get(i).getData().addAll(listModel.getData().get(j).getData());

                                                    }else{
                                                        for (int k = 0; k < rechargeList.size(); k++) {
                                                            if(!listModel.getData().get(j).getGroupName().equals(rechargeList.get(k).getGroupName())){
                                                                // The new name is checked against both temId and
                                                                // rechargeList so it is added once, however many
                                                                // existing groups it differs from.
                                                                if(temId.size()>0){
                                                                    boolean isHasData = false;
                                                                    for (int l = 0; l <temId.size(); l++) {
                                                                        if(listModel.getData().get(j).getGroupName().equals(temId.get(l).getGroupName())){
                                                                            isHasData = true;
                                                                        }
                                                                    }
                                                                    for (int l = 0; l <rechargeList.size(); l++) {
                                                                        if(listModel.getData().get(j).getGroupName().equals(rechargeList.get(l).getGroupName())){
                                                                            isHasData = true;
                                                                        }
                                                                    }
                                                                    if(!isHasData){
                                                                        temId.add(listModel.getData().get(j));
                                                                    }
                                                                }else{
                                                                    boolean isHasData = false;
                                                                    for (int l = 0; l <rechargeList.size(); l++) {
                                                                        if(listModel.getData().get(j).getGroupName().equals(rechargeList.get(l).getGroupName())){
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
                                            // New groups go after the existing ones; addAll copies
                                            // the references first, so clearing temId leaves
                                            // rechargeList intact.
                                            rechargeList.addAll(temId);
                                            temId.clear();
                                        }
                                        // A full refresh is needed because merged records change
                                        // existing groups in place.
                                        adapter.notifyDataSetChanged();
                                        if (!StringUtils2.isEmpty(lastOrderId)) {
                                            //加载更多后让布局滚动到之前的位置
                                            int mPosition = 0;
                                            // The offset adds each incoming group's size minus
                                            // one; for example groups of 5 and 2 records give 4 +
                                            // 1 = 5, so with 30 adapter items the list scrolls to
                                            // position 25.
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
                                    // fixed message.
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
