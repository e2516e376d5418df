/*
 * Shows a paged list of laundry orders of one status for the stored campus and user, fetched over
 * HTTP into a RecyclerView. initData wires the pull-to-refresh layout and the adapter, then loads
 * page one with a loading dialog. Pull-to-refresh, pull-up load-more and a FINISH bus event all go
 * through loadOrders. They share the pageNum counter and the messages list that the adapter
 * displays. A successful page one replaces the list, and later pages are appended to it.
 */
package com.cysanix.valranex.laundrydc.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.widget.FeedRootRecyclerView;
import com.cysanix.valranex.h5web.BaseFragment;
import com.cysanix.valranex.home.newmodel.Message;
import com.cysanix.valranex.laundrydc.adapter.LaundryRecordAdapter;
import com.cysanix.valranex.laundrydc.model.ResultListBeanEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.config.ApiHelper;

import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;


import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;


import org.json.JSONObject;


public class MyDingDanFragment extends BaseFragment {
    /**
     * These static accessors let the anonymous response callback reach a fragment's host activity
     * and adapter. Both activity accessors return the same mActivity.
     */
    public static Activity getHostActivity(MyDingDanFragment mdf) {
        return mdf.mActivity;
    }

    public static LaundryRecordAdapter getAdapter(MyDingDanFragment mdf) {
        return mdf.adapter;
    }

    public static Activity getContextActivity(MyDingDanFragment mdf) {
        return mdf.mActivity;
    }


    @BindView(R.id.myyuyuefragmentheader)
    public ClassicsHeader myyuyuefragmentheader;
    @BindView(R.id.myyuyuefragmentrecyclerView)
    public FeedRootRecyclerView myyuyuefragmentrecyclerView;
    @BindView(R.id.myyuyuefragmentfooter)
    public ClassicsFooter myyuyuefragmentfooter;
    @BindView(R.id.myyuyuefragmenthome_refresh)
    public SmartRefreshLayout myyuyuefragmenthomeRefresh;
    // 默认订单状态
    public final String defaultType = "USED";
    /**
     * The adapter is built on this same list object. loadOrders changes it in place and then calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    public List<Message> messages = new ArrayList<>();
    /**
     * One-based page number sent with every request. When it is 1, a successful response clears
     * messages before appending.
     */
    public int pageNum = 1;
    public LaundryRecordAdapter adapter;

    public MyDingDanFragment() {

    }

    public static MyDingDanFragment newInstance() {
        return new MyDingDanFragment();
    }



    /**
     * Resets to the first page so the next successful response replaces the list; the old rows
     * stay in the list until then. The layout argument is unused, and onFinish stops the refresh
     * animation.
     */
    private void onRefresh(final RefreshLayout refreshlayout) {
        pageNum = 1;
        loadOrders(false, defaultType);
    }

    /**
     * Advances the page before requesting, for example from 2 to 3, so the returned rows are
     * appended after those already shown.
     */
    private void onLoadMore(final RefreshLayout refreshlayout) {
        pageNum++;
        loadOrders(false, defaultType);
    }

    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNum == requestPage) {
            pageNum--;
        }
    }

    /**
     * isDialog only decides whether a loading dialog is shown. dismissLoading runs in onFinish
     * either way, and the request is tagged with this fragment.
     */
    public final void loadOrders(boolean isDialog, String type) {
        try {
            if (isDialog) {
                showLoading();
            }
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String userId = SPUtils.getInstance().getString("user_id");
            final int requestPage = pageNum;
            // Example: with pageNum 3 and type USED, the path ends in
            // /washersorder/USED?pageSize=20&pageNum=3. The campus and user ids are read from
            // SPUtils.
            GetRequest tGet = OkGo.get(com.cysanix.valranex.laundry.fragment.LaundryHomeFragment.baseUrl + "/third/laundry/list/" + campusId + "/" + userId + "/washersorder/" + type + "?pageSize=20&pageNum=" + pageNum).tag(this);
            tGet.headers(ApiHelper.getHeaders());
            tGet.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    rollBackPage(requestPage);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    Gson gson = new Gson();
                    try {
                        ApiHelper.checkResponse(response.body(), getHostActivity(MyDingDanFragment.this));
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.getString("msg");
                        // Only code 1000 is treated as data. Any other code shows msg as a toast,
                        // leaves the list unchanged and takes pageNum back.
                        if (code == 1000) {
                            if (requestPage != pageNum) {
                                return;
                            }
                            if(requestPage == 1) {
                                messages.clear();
                            }
                            // The rows sit at data.page.resultList. data and page are each read as
                            // strings and parsed again, and then Gson turns resultList into
                            // ResultListBeanEntity objects.
                            String data = jsonObject.getString("data");
                            JSONObject dataObj = new JSONObject(data);
                            String pageobj = dataObj.getString("page");
                            JSONObject pageObj = new JSONObject(pageobj);
                            String resultList = pageObj.getString("resultList");

                            List<ResultListBeanEntity> resultListBeanEntities = gson.fromJson(resultList, new TypeToken<List<ResultListBeanEntity>>() {
                            }.getType());

                            // Each entity gets a fixed type and baseType "1" before it is added to
                            // the shared list.
                            for (int i = 0; i < resultListBeanEntities.size(); i++) {
                                ResultListBeanEntity resultListBeanEntity = resultListBeanEntities.get(i);
                                resultListBeanEntity.setType("我的订单");
                                resultListBeanEntity.setBaseType("1");
                                messages.add(resultListBeanEntity);
                            }

                            getAdapter(MyDingDanFragment.this).notifyDataSetChanged();
                        } else {
                            ToastUtils.show(getContextActivity(MyDingDanFragment.this), msg);
                            rollBackPage(requestPage);
                        }
                    } catch (Exception e) {
                        rollBackPage(requestPage);
                        ToastUtils.show(getContextActivity(MyDingDanFragment.this), getContextActivity(MyDingDanFragment.this).getString(R.string.app_http_error_txt));
                        if (getAdapter(MyDingDanFragment.this) != null) {
                            getAdapter(MyDingDanFragment.this).notifyDataSetChanged();
                        }
                    }

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    myyuyuefragmenthomeRefresh.finishRefresh();
                    myyuyuefragmenthomeRefresh.finishLoadMore();
                    dismissLoading();
                }
            });
        } catch (Exception e) {

        }
    }


    @EventSubscribe
    public void setContent(BusEventData busEventData){
        try {
            // A FINISH event reloads from the first page without a dialog, the same way a
            // pull-to-refresh does.
            if(busEventData.getType().equals("FINISH")){
                pageNum = 1;
                loadOrders(false, defaultType);
            } else if (busEventData.getType().equals("STAERORDER2")){

            }
        } catch (Exception e){

        }
    }

    @Override
    public void initExtras(Bundle extras) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        try {
            if (null != myyuyuefragmenthomeRefresh) {
                myyuyuefragmenthomeRefresh.setRefreshHeader(myyuyuefragmentheader);
                myyuyuefragmenthomeRefresh.setRefreshFooter(myyuyuefragmentfooter);
                myyuyuefragmenthomeRefresh.setDisableContentWhenRefresh(true);

                //刷新列表数据
                myyuyuefragmenthomeRefresh.setOnRefreshListener(refreshlayout -> MyDingDanFragment.this.onRefresh(refreshlayout));
                myyuyuefragmenthomeRefresh.setOnLoadMoreListener(refreshlayout -> MyDingDanFragment.this.onLoadMore(refreshlayout));

                // Auto load-more is off, so the next page is requested only when the user pulls
                // up. Load-more itself is enabled further down.
                myyuyuefragmenthomeRefresh.setEnableAutoLoadMore(false);

                myyuyuefragmentrecyclerView.setHasFixedSize(true);
                myyuyuefragmentrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                // 允许加载更多
                myyuyuefragmenthomeRefresh.setEnableLoadMore(true);
                //数据适配
                adapter = new LaundryRecordAdapter(messages);
                myyuyuefragmentrecyclerView.setAdapter(adapter);
            }
            loadOrders(true, defaultType);
        } catch (Exception e){

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.myyuyuefragment;
    }
}
