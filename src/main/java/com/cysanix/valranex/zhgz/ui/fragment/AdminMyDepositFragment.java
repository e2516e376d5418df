/*
 * Shows a paged list of locker records for the current user and campus, fetched ten at a time with
 * listType 4. newInstance stores a mode string that initViews reads into type. initViews then sets
 * up the pull-to-refresh layout and the RecyclerView and loads page one. Pull-down sets pageNum to
 * 1, pull-up increments it, and an UPDATEZHGZLIST bus event also reloads page one. All three go
 * through loadData, whose success callback appends Message items to the list shared with the
 * adapter.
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

public class AdminMyDepositFragment extends BaseFragment {

    @BindView(R.id.Takefragmentheader)
    public ClassicsHeader Takefragmentheader;
    @BindView(R.id.TakefragmentrecyclerView)
    public FeedRootRecyclerView TakefragmentrecyclerView;
    @BindView(R.id.Takefragmentfooter)
    public ClassicsFooter Takefragmentfooter;
    @BindView(R.id.Takefragmenthome_refresh)
    public SmartRefreshLayout TakefragmenthomeRefresh;
    @Override
    public int getLayoutId() {
        return R.layout.mydepositfragment;
    }

    /**
     * The mode string travels in the arguments bundle under "moshi", so it is still there when the
     * fragment is recreated; initViews reads it back.
     */
    public static AdminMyDepositFragment newInstance(String typeName) {
        Bundle bun= new Bundle();  
        bun.putString("moshi", typeName);
        AdminMyDepositFragment tf =new AdminMyDepositFragment();
        tf.setArguments(bun);  
        return tf;  
    }

    /**
     * Created in initViews around the messages list. It renders that same list object, so loadData
     * changes it in place and then notifies.
     */
    public MyTakeFragmentAdapter adapter;
    /**
     * Replaced once in initViews before the adapter is built. Reassigning it after that would
     * detach it from the adapter.
     */
    public List<Message> messages = new ArrayList<>();
    /**
     * One-based page index. A successful page one replaces the list; any higher page appends to
     * it.
     */
    public int pageNum = 1;
    public String type = "";
    /**
     * isDialog only decides whether a loading dialog is shown. The refresh gestures pass false
     * because the layout shows its own header or footer.
     */
    public  void loadData(boolean isDialog) {
        try{
            if(isDialog){
                showLoadingDialog();
            }
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            SPUtils.getInstance().getString("user_account");
            String useriId = SPUtils.getInstance().getString("user_id");
            // campusId and the user id from SPUtils are joined into the path as is. On page 2 the
            // query carries listType=4, pageNum=2 and pageSize=10.
            final int requestPage = pageNum;
            String url = "https://api-locker.campus.example/dcxy/api/locker/app/list/" + campusId +"/" + useriId +"/store?listType=4&pageNum="+pageNum+"&pageSize=10";
            OkGo.get(url)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        private boolean loaded;

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);

                        }


                        @Override
                        public void onSuccess(Response<String> response) {
                            if (requestPage != pageNum) {
                                return;
                            }
                            Gson gson = new Gson();
                            try {
                                ApiHelper.handleResponse(response.body(), activity);
                                org.json.JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.optInt("code");
                                // optString gives an empty text when msg is absent, so a reply
                                // without it still reaches the branches below.
                                String msg = jsonObject.optString("msg");
                                // Code 1000 is handled as success, -2 as an expired login, and any
                                // other code shows the server's msg as a toast.
                                if (code == 1000) {

                                    // Clearing waits for a successful response, so a failed
                                    // refresh keeps the old rows on screen.
                                    if (pageNum == 1) {
                                        messages.clear();
                                    }
                                    ZhgzHomeEntity model = gson.fromJson(response.body(), ZhgzHomeEntity.class);
                                    if (model != null) {

                                        // Each item is stamped with this fragment's type and base
                                        // type "3" before being appended. Three items on page 1
                                        // give a list of size 3, and a following page of ten makes
                                        // it 13.
                                        for (int k = 0; k < model.getData().getContent().size(); k++) {
                                            model.getData().getContent().get(k).setType(type);

                                            Message message = model.getData().getContent().get(k);
                                            message.setBaseType("3");
                                            messages.add(message);
                                        }
                                    }
                                    // Runs even when the model is null, so a cleared first page is
                                    // drawn as empty.
                                    adapter.notifyDataSetChanged();
                                    loaded = true;
                                } else if (code == -2) {
                                    ApiHelper.handleExpiredLogin(activity);
                                } else {

                                    ToastUtils.showToast(activity, msg);

                                }
                            }catch (Exception e){
                                ToastUtils.showToast(activity, "数据解析失败");
                            }

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (!loaded && requestPage > 1 && pageNum == requestPage) {
                                pageNum--;
                            }

                            TakefragmenthomeRefresh.finishRefresh();
                            TakefragmenthomeRefresh.finishLoadMore();
                            dismissLoadingDialog();
                        }
                    });
        }catch (Exception e){

        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        try{
            type =getArguments().getString("moshi");
            // Without the refresh layout no adapter is created. setContent then ignores
            // list-update events.
            if (TakefragmenthomeRefresh != null) {
                TakefragmenthomeRefresh.setRefreshHeader(Takefragmentheader);
                TakefragmenthomeRefresh.setRefreshFooter(Takefragmentfooter);
                // Keeps the list from being touched while a refresh is in progress.
                TakefragmenthomeRefresh.setDisableContentWhenRefresh(true);
                //下拉刷新
                TakefragmenthomeRefresh.setOnRefreshListener(refreshLayout -> onRefreshList(refreshLayout));
                //上拉加载更多
                TakefragmenthomeRefresh.setOnLoadMoreListener(refreshLayout -> onLoadMoreList(refreshLayout));

                //禁止列表自动加载更多
                TakefragmenthomeRefresh.setEnableAutoLoadMore(false);

                // The next page is requested only by an explicit pull-up, not when the list
                // scrolls to its end.
                TakefragmentrecyclerView.setHasFixedSize(true);
                //创建默认的线性LayoutManager
                TakefragmentrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                TakefragmenthomeRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
                // A fresh list is created and handed to the adapter; from here on messages and the
                // adapter share it.
                messages = new ArrayList<>();
                adapter = new MyTakeFragmentAdapter(messages);
                TakefragmentrecyclerView.setAdapter(adapter);

            }
            // The first load shows the loading dialog, unlike the later gesture and event reloads.
            loadData(true);
        }catch (Exception e){

        }

    }

    private void onRefreshList(RefreshLayout refreshLayout) {
        //刷新数据操作
        pageNum = 1;
        loadData(false);
    }

    private void onLoadMoreList(RefreshLayout refreshLayout) {
        //加载数据操作
        pageNum++;
        loadData(false);
    }

    // 收到列表更新事件时重新加载第一页
    @EventSubscribe
    public void setContent(BusEventData args) {
        try{
            // Reacts only to the UPDATEZHGZLIST type, and only once initViews has created the
            // adapter. It restarts from page one without a loading dialog.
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
