/*
 * Shows a paged list of laundry records with order status USED in a RecyclerView inside a
 * SmartRefreshLayout, fetched from LaundryHomeFragment.BASE_URL. initView wires pull-to-refresh
 * and load-more, creates the adapter over the shared orders list and starts the first load with a
 * loading dialog. Every load reads the shared pageNum: refresh resets it to 1 and load-more
 * increments it. A successful page-1 response clears orders before appending, so refresh replaces
 * the list while later pages extend it. Code -2 wipes stored session data and restarts at
 * SplashActivity, and event-bus messages can trigger a reload or hide the ad view.
 */
package com.cysanix.valranex.laundry.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.widget.FeedRootRecyclerView;
import com.cysanix.valranex.h5web.BaseFragment;
import com.cysanix.valranex.h5web.utils.WebCacheUtil;
import com.cysanix.valranex.h5web.utils.PrefsUtils;
import com.cysanix.valranex.home.activity.SplashActivity;
import com.cysanix.valranex.home.newmodel.Message;
import com.cysanix.valranex.home.widget.CommonAdView;
import com.cysanix.valranex.laundry.adapter.LaundryRecordAdapter;
import com.cysanix.valranex.laundry.model.ResultListBeanEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;


import org.json.JSONObject;


import app.config.ApiHelper;
import app.config.UserPrefs;


/**
 * @des 我的
 */

public class MyDingDanFragment extends BaseFragment {


    @BindView(R.id.common_ad)
    public CommonAdView common_ad;
    @BindView(R.id.myyuyuefragmentheader)
    public ClassicsHeader myyuyuefragmentheader;
    @BindView(R.id.myyuyuefragmentrecyclerView)
    public FeedRootRecyclerView myyuyuefragmentrecyclerView;
    @BindView(R.id.myyuyuefragmentfooter)
    public ClassicsFooter myyuyuefragmentfooter;
    @BindView(R.id.myyuyuefragmenthome_refresh)
    public SmartRefreshLayout myyuyuefragmenthomeRefresh;


    /**
     * The adapter is built over this list instance in initView, and loadOrders only mutates it in
     * place and then notifies the adapter.
     */
    public List<Message> orders = new ArrayList<>();
    public LaundryRecordAdapter adapter;
    /**
     * One-based page index sent with pageSize=20; only page 1 clears orders on success.
     */
    public int pageNum = 1;
    /**
     * Status segment of the request path; every load in this fragment passes this value.
     */
    public final String orderStatus = "USED";

    public MyDingDanFragment() {
        // Required empty public constructor
    }

    public static MyDingDanFragment newInstance() {
        return new MyDingDanFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.myyuyuefragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            if (myyuyuefragmenthomeRefresh != null) {
                myyuyuefragmenthomeRefresh.setRefreshHeader(myyuyuefragmentheader);
                myyuyuefragmenthomeRefresh.setRefreshFooter(myyuyuefragmentfooter);
                // Content interaction is disabled while a refresh is running.
                myyuyuefragmenthomeRefresh.setDisableContentWhenRefresh(true);
                //下拉刷新
                myyuyuefragmenthomeRefresh.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
                //上拉加载
                myyuyuefragmenthomeRefresh.setOnLoadMoreListener(refreshlayout -> onLoadMore(refreshlayout));
                // Auto load-more is off, so further pages load only on an explicit pull-up.
                myyuyuefragmenthomeRefresh.setEnableAutoLoadMore(false);
                myyuyuefragmentrecyclerView.setHasFixedSize(true);
                myyuyuefragmentrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                myyuyuefragmenthomeRefresh.setEnableLoadMore(true);
                //adapter 数据
                adapter = new LaundryRecordAdapter(orders);
                myyuyuefragmentrecyclerView.setAdapter(adapter);
            }
            // Runs even when the refresh layout is not bound; this first load is the only one that
            // shows the loading dialog.
            loadOrders(true, orderStatus);
        } catch (Exception e) {

        }
    }

    private void onRefresh(RefreshLayout refreshListener) {
        // Resetting to 1 makes the success handler clear orders, so a refresh replaces the list
        // rather than appending to it.
        pageNum = 1;
        loadOrders(false, orderStatus);
    }

    private void onLoadMore(RefreshLayout refreshListener) {
        // Example: after the first page pageNum is 1, so the first pull-up requests pageNum=2 and
        // appends up to 20 more records.
        pageNum++;
        loadOrders(false, orderStatus);
    }

    /**
     * The orderStatus parameter shadows the field of the same name, and the callers here always
     * pass that field.
     */
    public final void loadOrders(boolean isShowLoadingDialog, String orderStatus) {
        try {
            if (isShowLoadingDialog)
                showLoadingDialog();
            // Campus and user ids come from SPUtils and are inserted into the path unchanged.
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String userId = SPUtils.getInstance().getString("user_id");
            // Example: campus 12, user 34 and pageNum 2 give baseUrl +
            // /third/laundry/list/12/34/washersorder/USED?pageSize=20&pageNum=2. The request is
            // tagged with this fragment and carries ApiHelper's headers.
            GetRequest request = (GetRequest) OkGo.get(LaundryHomeFragment.baseUrl + "/third/laundry/list/" + campusId + "/" + userId + "/washersorder/" + orderStatus + "?" + "pageSize=20&" + "pageNum=" + pageNum).tag(this)
                    .headers(ApiHelper.getHeaders());
            request.execute(new StringCallback() {
                @Override
                public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                    super.onStart(request);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    Gson gSon = new Gson();
                    try {
                        // ApiHelper.handleResponse sees the raw body before it is parsed here.
                        ApiHelper.handleResponse(response.body(), MyDingDanFragment.this.mActivity);
                        JSONObject con = new JSONObject(response.body());
                        int code = con.optInt("code");
                        // getString throws when msg is missing, and the catch below absorbs that,
                        // so such a response changes nothing even with code 1000.
                        String msg = con.getString("msg");
                        if (code == 1000) {
                            //获取订单数据成功
                            if (pageNum == 1) {
                                // The clear happens only when the response arrives, so the old
                                // list stays visible while a refresh is loading.
                                orders.clear();
                            }
                            // data and its nested page are read as strings and parsed again, and
                            // Gson then maps resultList into ResultListBeanEntity objects.
                            String data = con.getString("data");
                            JSONObject jsonObject = new JSONObject(data);
                            String page = jsonObject.getString("page");
                            JSONObject jsonObject1 = new JSONObject(page);
                            String resultList = jsonObject1.getString("resultList");
                            List<ResultListBeanEntity> resultListBeanEntity = gSon.fromJson(resultList, new TypeToken<List<ResultListBeanEntity>>() {
                            }.getType());
                            for (int i = 0; i < resultListBeanEntity.size(); i++) {
                                ResultListBeanEntity item = resultListBeanEntity.get(i);
                                // Every item is stamped with this type and baseType before it
                                // joins orders.
                                item.setType("我的订单");
                                item.setBaseType("1");
                                orders.add(item);
                            }
                            // A full notify covers both cases, a clear followed by an append or a
                            // plain append.
                            adapter.notifyDataSetChanged();
                        } else if (code == -2) {
                            //重新登录
                            try {
                                // Failures while showing the toast or deleting the two databases
                                // are ignored, so the rest of the reset still runs.
                                MyDingDanFragment.this.showToast(msg);
                                MyDingDanFragment.this.mActivity.deleteDatabase("webview.db");
                                MyDingDanFragment.this.mActivity.deleteDatabase("webviewCache.db");
                            } catch (Exception e) {

                            }
                            // Session reset: clears the WebView cache and OkGo state,
                            // finishes every activity, rewrites the mianzhexieyi preference, drops
                            // saved user info and blanks success and gz_seller_id, then opens
                            // SplashActivity.
                            WebCacheUtil.clear(MyDingDanFragment.this.getActivity());
                            OkGo.getInstance().clear();
                            BaseActivity.finishAllActivities();
                            PrefsUtils.put(MyDingDanFragment.this.mActivity, "mianzhexieyi", "mianzhexieyikey");
                            UserPrefs.saveUserInfo(null);
                            SPUtils.getInstance().put("success", "");
                            SPUtils.getInstance().put("gz_seller_id", "");
                            MyDingDanFragment.this.launchActivity(SplashActivity.class);
                            MyDingDanFragment.this.getActivity().finish();
                        } else {
                            //其它异常
                            if (pageNum > 1) pageNum--;
                            ToastUtils.show(MyDingDanFragment.this.mActivity, msg);
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (pageNum > 1) pageNum--;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Both the refresh and load-more indicators are stopped whichever one started
                    // the request, and the dialog is dismissed even for loads that did not show
                    // it.
                    myyuyuefragmenthomeRefresh.finishRefresh();
                    myyuyuefragmenthomeRefresh.finishLoadMore();
                    MyDingDanFragment.this.dismissLoadingDialog();
                }
            });

        } catch (Exception w) {

        }
    }


    /**
     * eventbus 传递数据监听
     */
    @EventSubscribe
    public void setContent(BusEventData data) {
        try {
            // FINISH reloads from page 1 without the dialog; a null type throws here and is
            // ignored by the catch.
            if (data.getType().equals("FINISH")) {
                pageNum = 1;
                loadOrders(false, orderStatus);

            } else if (data.getType().equals("STAERORDER2")) {
                //无需处理
            } else if (data.getType().equals("closePG03")) {
                //关闭广告
                common_ad.setVisibility(View.GONE);

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onInitState(@Nullable Bundle savedInstanceState) {
        // Only delegates to BaseFragment.
        super.onInitState(savedInstanceState);
    }
}
