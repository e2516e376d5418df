/*
 * The overtime orders a locker manager clears (listType 3): each row has the scan button that
 * opens the lattice. Loaded ten at a time; pull-down reloads page one,
 * pull-up loads the next page and an UPDATEZHGZLIST bus event reloads page one.
 */
package com.cysanix.valranex.zhgz.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.widget.FeedRootRecyclerView;
import com.cysanix.valranex.h5web.BaseFragment;
import com.cysanix.valranex.home.newmodel.Message;
import com.cysanix.valranex.zhgz.entity.ZhgzHomeEntity;
import com.cysanix.valranex.zhgz.ui.fragment.adapter.MyTakeFragmentAdapter;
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

/**
 * initViews builds the list and its adapter before the first load. Every later load goes through
 * loadData, with pageNum set by whoever calls it.
 */
public class AdminMyTakeFragment extends BaseFragment {

    @BindView(R.id.Takefragmentheader)
    public ClassicsHeader Takefragmentheader;
    @BindView(R.id.TakefragmentrecyclerView)
    public FeedRootRecyclerView TakefragmentrecyclerView;
    @BindView(R.id.Takefragmentfooter)
    public ClassicsFooter Takefragmentfooter;
    @BindView(R.id.Takefragmenthome_refresh)
    public SmartRefreshLayout TakefragmenthomeRefresh;
    /**
     * The other order lists use this layout too, so it must hold all four ids that the view
     * binding looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.mydepositfragment;
    }

    /**
     * typeName is stored under "moshi". initViews reads it back into type, and every loaded row
     * then gets it through setType.
     */
    public static AdminMyTakeFragment newInstance(String typeName) {
        Bundle bun= new Bundle();  
        bun.putString("moshi", typeName);
        AdminMyTakeFragment tf =new AdminMyTakeFragment();
        tf.setArguments(bun);  
        return tf;  
    }

    /**
     * Null until initViews builds it; setContent checks it before reloading.
     */
    public MyTakeFragmentAdapter adapter;
    /**
     * Rows from page one up to the last applied page. initViews replaces it with the list it hands
     * to the adapter.
     */
    public List<Message> messages = new ArrayList<>();
    /**
     * The page the next or pending request asks for. Callers set it before calling loadData, and
     * onFinish steps it back after a later page fails.
     */
    public int pageNum = 1;
    public String type = "";
    /**
     * Builds the URL from the stored campus and user ids and the current pageNum, then fetches it
     * asynchronously. isDialog only decides whether the loading dialog is shown.
     */
    public  void loadData(boolean isDialog) {
        try{
            if(isDialog){
                showLoadingDialog();
            }
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            SPUtils.getInstance().getString("user_account");
            String useriId = SPUtils.getInstance().getString("user_id");
            // Snapshot of the page this request is for, so the callback can tell whether pageNum
            // moved on while the request was in flight.
            final int requestPage = pageNum;
            String url = "https://api-locker.campus.example/dcxy/api/locker/app/list/" + campusId +"/" + useriId +"/store?listType=3&pageNum="+pageNum+"&pageSize=10";
            // Tagged with the fragment, so OkGo can cancel its requests by that tag.
            OkGo.get(url)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        // Set only once a page has been applied; onFinish reads it to decide
                        // whether to roll pageNum back.
                        private boolean loaded;

                        // Does nothing beyond the superclass, because cleanup and the page
                        // rollback happen in onFinish, which also runs after errors.
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);

                        }


                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();
                            // Drops a stale reply. For example, pull-up asks for page 3, then
                            // pull-down resets pageNum to 1; page 3's reply arrives with
                            // requestPage 3, which is not 1, so it is ignored and its rows don't
                            // land on the fresh page one.
                            if (requestPage != pageNum) {
                                return;
                            }
                            try {
                                ApiHelper.handleResponse(response.body(), activity);
                                org.json.JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.optInt("code");
                                String msg = jsonObject.optString("msg");
                                // 1000 is success, -2 goes to the expired-login flow, and any
                                // other code shows the server's msg.
                                if (code == 1000) {

                                    // Page one replaces the list; later pages are appended to it.
                                    if (requestPage == 1) {
                                        messages.clear();
                                    }
                                    ZhgzHomeEntity model = gson.fromJson(response.body(), ZhgzHomeEntity.class);
                                    if (model != null) {

                                        // Each row is tagged with the fragment's type and base
                                        // type "1" before it is appended. A success reply without
                                        // a data object throws here and ends in the parse toast
                                        // below.
                                        for (int k = 0; k < model.getData().getContent().size(); k++) {
                                            model.getData().getContent().get(k).setType(type);

                                            Message message = model.getData().getContent().get(k);
                                            message.setBaseType("1");
                                            messages.add(message);
                                        }
                                    }
                                    // Runs even when the page was empty, so an emptied page one
                                    // still redraws as an empty list.
                                    adapter.notifyDataSetChanged();
                                    // Only this branch counts as loaded. Expired login, other
                                    // codes and parse failures all leave it false.
                                    loaded = true;
                                } else if (code == -2) {
                                    ApiHelper.handleExpiredLogin(activity);
                                } else {

                                    ToastUtils.showToast(activity, msg);

                                }
                            }catch (Exception e){
                                // Any exception while parsing or applying the reply ends here,
                                // including a body that is not JSON.
                                ToastUtils.showToast(activity, "数据解析失败");
                            }

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // For example, pull-up raised pageNum to 4 and the request fails, so
                            // pageNum returns to 3 and the next pull-up asks for page 4 again.
                            // Page one is never stepped back, and neither is a page the user has
                            // already left.
                            if (!loaded && requestPage > 1 && pageNum == requestPage) {
                                pageNum--;
                            }

                            // Both states are ended because loadData doesn't know whether
                            // pull-down or pull-up started the request.
                            TakefragmenthomeRefresh.finishRefresh();
                            TakefragmenthomeRefresh.finishLoadMore();
                            dismissLoadingDialog();
                        }
                    });
        }catch (Exception e){

        }
    }

    /**
     * Wires the refresh layout, builds the adapter over a fresh list, then loads page one with the
     * dialog. Any exception is swallowed.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        try{
            type =getArguments().getString("moshi");
            if (TakefragmenthomeRefresh != null) {
                TakefragmenthomeRefresh.setRefreshHeader(Takefragmentheader);
                TakefragmenthomeRefresh.setRefreshFooter(Takefragmentfooter);
                // Blocks touches on the list while a pull-down refresh runs.
                TakefragmenthomeRefresh.setDisableContentWhenRefresh(true);
                //下拉刷新
                TakefragmenthomeRefresh.setOnRefreshListener(refreshLayout -> onRefreshList(refreshLayout));
                //上拉加载更多
                TakefragmenthomeRefresh.setOnLoadMoreListener(refreshLayout -> onLoadMoreList(refreshLayout));

                //禁止列表自动加载更多
                TakefragmenthomeRefresh.setEnableAutoLoadMore(false);

                TakefragmentrecyclerView.setHasFixedSize(true);
                //创建默认的线性LayoutManager
                TakefragmentrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                TakefragmenthomeRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
                // This is the list handed to the adapter, and onSuccess fills this same field
                // before it calls notifyDataSetChanged.
                messages = new ArrayList<>();
                adapter = new MyTakeFragmentAdapter(messages);
                TakefragmentrecyclerView.setAdapter(adapter);

            }
            // First load of page one, with the loading dialog shown.
            loadData(true);
        }catch (Exception e){

        }

    }

    /**
     * pageNum must be reset before loadData runs, because loadData reads it for both the URL and
     * the stale-reply check.
     */
    private void onRefreshList(RefreshLayout refreshLayout) {
        //刷新数据操作
        pageNum = 1;
        loadData(false);
    }

    /**
     * Advances the page before loading; onFinish undoes the step if that page fails.
     */
    private void onLoadMoreList(RefreshLayout refreshLayout) {
        //加载数据操作
        pageNum++;
        loadData(false);
    }

    /**
     * The adapter null check keeps a bus event from starting a load before initViews has built the
     * list. Other event types are ignored, and exceptions are swallowed.
     */
    @EventSubscribe
    public void setContent(BusEventData args) {
        try{
            if(args.getType().equals("UPDATEZHGZLIST")){
                if(adapter!=null){
                    pageNum = 1;
                    loadData(false);
                }
            }
        }catch (Exception e){

        }

    }
}
