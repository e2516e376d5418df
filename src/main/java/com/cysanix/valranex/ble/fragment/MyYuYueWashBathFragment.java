/*
 * Shows the stored user's shower appointment records in a paged pull-to-refresh list. initViews
 * wires the refresh layout, builds the adapter over the shared records list and starts the first
 * load with a loading dialog. Pull-to-refresh resets pageNum to 1 and load-more increments it, and
 * both then call loadRecords. loadRecords requests 10 records for the current page, parses the
 * JSON reply, replaces or appends records and notifies the adapter, and its finish callback stops
 * the refresh indicators. setContent hides the ad view when a BusEventData of type closePG03
 * arrives.
 */
package com.cysanix.valranex.ble.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.adapter.MyYuYueWashBathAdapter;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.widget.FeedRootRecyclerView;
import com.cysanix.valranex.h5web.BaseFragment;
import com.cysanix.valranex.home.model.MyYuYueWashBathRecordModel;
import com.cysanix.valranex.home.widget.CommonAdView;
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



public class MyYuYueWashBathFragment  extends BaseFragment {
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

    public MyYuYueWashBathAdapter adapter;
/**
 * The one list the adapter is created over. loadRecords changes it only in place with clear and
 * addAll and then notifies the adapter.
 */
public List<MyYuYueWashBathRecordModel.DataBean.ListBean>records = new
        ArrayList<>();
/**
 * One-based page index sent with every request. It is reset to 1 on refresh and incremented before
 * each load-more.
 */
public int pageNum = 1;
    public static  MyYuYueWashBathFragment newInstance() {

        return new MyYuYueWashBathFragment();
    }


    private void onRefresh(RefreshLayout refreshLayout) {

        // Setting the page back to 1 makes the success path clear records before adding, so a
        // refresh replaces the list instead of appending to it.
        pageNum = 1;
        loadRecords(false);


    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent. With 10 per page, the first load-more
        // asks for page 2, records 11 to 20. The number is stepped back if that request yields
        // no list update.
        pageNum++;
        loadRecords(false);}



    /**
     * Requests page pageNum and merges it into records. showDialog only decides whether
     * showLoading is called first; the finish callback calls hideLoading in every case.
     */
    public final void loadRecords(boolean showDialog) {

        try {
            if (showDialog) {

                showLoading();

            }

            SPUtils.getInstance().getString("user_campus_id");

            String userId = SPUtils.getInstance().getString("user_id") ;




            // The query asks for 10 records per page, plus the current page number and the stored
            // user id, which is inserted as read without encoding.
            String url ="https://shower-app-server.example//dcxy/api/shower/appointment/appointRecords?" +
                    "pageSize=10" +
                    "&pageNum=" + pageNum +
                    "&userId=" + userId;



            // The request is tagged with this fragment and carries ApiHelper's common headers.
            // Replies are handled in the callback object below.
            OkGo.get(url).tag(this).headers(ApiHelper.commonHeaders()).execute(new StringCallback() {

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (pageNum > 1) {
                        pageNum--;
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    new Gson();
                    try {

                        // The body string from response.body() is passed through
                        // ApiHelper.checkResponse with the host activity before it is parsed.
                        ApiHelper.checkResponse(response.body(), MyYuYueWashBathFragment.this.activity);

                        MyYuYueWashBathRecordModel laundryRecordModel = new Gson().fromJson(response.body(), MyYuYueWashBathRecordModel.class);

                        // Only code 1000 updates the list; any other code shows the model's msg
                        // and leaves records untouched. On page 1 the list is cleared first, so a
                        // refresh replaces it, while page 2 and later are appended.
                        if (laundryRecordModel.getCode() == 1000) {

                            if (pageNum == 1) {

                                records.clear();
                            }
                            records.addAll(laundryRecordModel.getData().getList());;

                            adapter.notifyDataSetChanged();

                        } else {



                            if (pageNum > 1) {
                                pageNum--;
                            }
                            showMessage(laundryRecordModel.getMsg());

                        }

                    }catch (Exception e){
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        Log.e("wdnmd","MyYuYueWashBathFragment 加载记录失败",e);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    // Both finish calls are made because this one callback serves refresh and
                    // load-more alike. The loading dialog is hidden even when none was shown.
                    myyuyuefragmenthomeRefresh.finishRefresh();
                    myyuyuefragmenthomeRefresh.finishLoadMore();
                    hideLoading();
                }

            });

        } catch (Exception e){

        }




    }
    @Override
    public int getLayoutId() {

        return R.layout.myyuyuewashbathfragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {



    }
    @EventSubscribe
    public void setContent(BusEventData wxEvent){

        // Only the closePG03 type is acted on, and it hides the ad view; every other type is
        // ignored.
        if(wxEvent.getType().equals("closePG03")){

            common_ad.setVisibility(View.GONE);

        }



    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        try {
            // Views are configured only when binding produced the refresh layout, but the first
            // loadRecords call runs either way.
            if(myyuyuefragmenthomeRefresh!=null) {

                myyuyuefragmenthomeRefresh.setRefreshHeader(myyuyuefragmentheader);
                myyuyuefragmenthomeRefresh.setRefreshFooter(myyuyuefragmentfooter);
                // Content is disabled during a refresh, and auto load-more is turned off, so the
                // next page loads only on an explicit pull-up.
                myyuyuefragmenthomeRefresh.setDisableContentWhenRefresh(true);
                myyuyuefragmenthomeRefresh.setOnRefreshListener(refreshLayout -> MyYuYueWashBathFragment.this.onRefresh(refreshLayout));
                myyuyuefragmenthomeRefresh.setOnLoadMoreListener(refreshLayout -> MyYuYueWashBathFragment.this.onLoadMore(refreshLayout));
                myyuyuefragmenthomeRefresh.setEnableAutoLoadMore(false);


                myyuyuefragmentrecyclerView.setHasFixedSize(true);

                myyuyuefragmentrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                myyuyuefragmenthomeRefresh.setEnableLoadMore(true);

              adapter = new MyYuYueWashBathAdapter(records);

                myyuyuefragmentrecyclerView.setAdapter(adapter);


            }




            // The first load passes true to show the loading dialog; refresh and load-more pass
            // false.
            loadRecords(true);

        }catch (Exception e){

            // Any setup failure is logged with the fragment name instead of being rethrown.
            Log.e("wdnmd","MyYuYueWashBathFragment 初始化失败",e);
        }


    }


}
