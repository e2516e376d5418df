/*
 * Shows a paged list of announcements fetched by POST from the agencyBulletinList endpoint, with
 * pull-down to reload page one and pull-up for the next page. onCreate sends the first request
 * with an empty page value. Later requests go through UpLoadNewInfo with mCurrentpage, which
 * onRefresh resets to 1 and onLoadMore increments. Each response is parsed with Gson: a
 * user_status of "1" hands the bulletin list to notifyDatalistData, while any other status, a
 * parse exception or a network error goes to onLoadFailed.
 */
package com.cysanix.valranex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.adapter.other.AnnouncementAdapter;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.AnnouncementBean;
import com.cysanix.valranex.bean.AnnouncementStrings;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业公告
 */
public class AnnouncementActivity extends BaseActivity implements XListView.IXListViewListener {
    private ImageView gonggao_back;
    private XListView gonggao_list;
    private List<AnnouncementBean> a_list_data;
    private AnnouncementAdapter adapter;
    /**
     * Page the next response belongs to. notifyDatalistData reads it to choose between replacing
     * the list (1) and appending to it (anything else), so it must be set before each request is
     * sent.
     */
    private int mCurrentpage = 1;  // 初始化当前页默认为1
    private int mAllpage;  // 总页数
    private String name;

    private void bindListener() {
        gonggao_back.setOnClickListener(mListener);
    }

    //点击监听
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.gonggao_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    // 初始化控件
    private void initViews() {
        a_list_data = new ArrayList<>();
        gonggao_list = (XListView) findViewById(R.id.gonggao_list);
        gonggao_back = (ImageView) findViewById(R.id.gonggao_back);
    }

    //上拉分页刷新数据
    public void UpLoadNewInfo(int listPageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("name", BaseApplication.getLoginedPhone(this));
        params.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(this));
        params.put("page", String.valueOf(listPageIndex));
        params.put("sid", getIntent().getStringExtra("sid"));
        getAnnouncementData(this, params);
    }

    //企业公告列表
    public void getAnnouncementData(final AnnouncementActivity context, Map<String, String> params) {
        String url_ = CampusConfig.URL_USER + "agencyBulletinList";
        VolleyHttpRequest.requestPost(context, url_, "agencyBulletinList", params,
                new VolleyListenerInterface(context, VolleyListenerInterface.mListener,
                        VolleyListenerInterface.mErrorListener) {

            @Override
            public void onSuccess(String result) {
                try {
                    AnnouncementStrings a_strings = new Gson().fromJson(result,
                            AnnouncementStrings.class);
                    // A missing status field makes equals throw, and the catch below turns that
                    // into onLoadFailed as well.
                    if (a_strings.getUser_status().equals("1")) {
                        notifyDatalistData(a_strings.getBulletin_list());
                    } else {
                        onLoadFailed();
                    }
                } catch (Exception e) {
                    onLoadFailed();
                }
            }

            @Override
            public void onError(VolleyError error) {
                onLoadFailed();
            }
        });
    }

    //更新适配器的数据
    public void notifyDatalistData(List<AnnouncementBean> data) {
        // A page with fewer than 10 items is taken as the last one, so the pull-up footer is
        // turned off; for example, 7 items disable it and 10 keep it on. A null list leaves the
        // footer setting unchanged.
        if (data != null) {
            if (data.size() < 10) {
                gonggao_list.setPullLoadEnable(false);
            } else {
                gonggao_list.setPullLoadEnable(true);
            }
        }
        if (mCurrentpage == 1) {
            // A null first page keeps the current rows and only stops the indicators.
            if (data == null) {
                gonggao_list.stopRefresh();
                gonggao_list.stopLoadMore();
                return;
            }
            // Clearing first also empties the list object the adapter was built with, before the
            // field is pointed at the response list.
            this.a_list_data.clear();
            this.a_list_data = data;
            adapter.change_A_Data(a_list_data);
        } else {
            this.a_list_data.addAll(data);
            adapter.change_A_Data(a_list_data);
        }
        gonggao_list.stopRefresh();
        gonggao_list.stopLoadMore();
    }

    private void onLoadFailed() {
        gonggao_list.stopRefresh();
        gonggao_list.stopLoadMore();
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_gong_gao);
        initViews();
        name = getIntent().getStringExtra("name");
        bindListener();
        Map<String, String> params = new HashMap<>();
        params.put("name", BaseApplication.getLoginedPhone(this));
        params.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(this));
        // The first request sends an empty page value rather than "1". The response is still
        // handled as page 1 because mCurrentpage starts at 1.
        params.put("page", "");
        params.put("sid", getIntent().getStringExtra("sid"));
        getAnnouncementData(this, params);
        // The adapter is created after the request is sent, and notifyDatalistData calls it when
        // the response arrives.
        adapter = new AnnouncementAdapter(this, a_list_data, name);
        gonggao_list.setAdapter(adapter);
        gonggao_list.setPullLoadEnable(false); // 首次初始化禁止加载更多
        gonggao_list.setXListViewListener(this);
    }

    //上拉刷新加载,如果到底了,就不刷新
    @Override
    public void onLoadMore() {
        // When mCurrentpage equals mAllpage, the footer is stopped and a toast is shown.
        // Otherwise the next page is requested.
        if (mCurrentpage == mAllpage) {
            Toast.makeText(this, "没有更多啦...", Toast.LENGTH_SHORT).show();
            gonggao_list.stopLoadMore();
        } else {
            mCurrentpage++;
            UpLoadNewInfo(mCurrentpage);
        }
    }

    //下拉刷新,每次重新加载第一页数据
    @Override
    public void onRefresh() {
        // Resetting to 1 makes notifyDatalistData replace the rows instead of appending to them.
        mCurrentpage = 1;
        UpLoadNewInfo(mCurrentpage);
    }
}
