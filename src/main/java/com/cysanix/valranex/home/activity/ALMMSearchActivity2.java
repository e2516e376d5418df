/*
 * Runs a paged product search and shows the results in a two-column grid with pull-to-refresh and
 * load-more. Every user action (a history tag, a sort or filter tap, a refresh) first changes the
 * query fields `pageNo`, `keyword`, `salesSort`, `priceSort` and `freeShipment`, then calls
 * `loadData`. `loadData` builds a GET URL from those fields and, on a success code, replaces or
 * extends `items`, the list the adapter draws from. Search history is a JSON list kept under the
 * `SPUtils` key "ALMMSearch", which `setupHistoryTags` reads into `searchHistory` for the tag
 * layout. `keyword` is static, so a value assigned while this screen is in the background is shown
 * and searched on the next `onResume`.
 */
package com.cysanix.valranex.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.adapter.ALMMFragmentAdapter;
import com.cysanix.valranex.laundrydc.model.ALMMModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.config.ApiHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;



public class ALMMSearchActivity2 extends BaseActivity {

    @BindView(R.id.edittextMall)
    public TextView edittextMall;
    @BindView(R.id.rl_bar)
    public AutoLinearLayout rlBar;
    @BindView(R.id.myyuyuefragmentheader)

    public ClassicsHeader myyuyuefragmentheader;
    @BindView(R.id.myyuyuefragmentrecyclerView)
    public RecyclerView myyuyuefragmentrecyclerView;
    @BindView(R.id.myyuyuefragmentfooter)
    public ClassicsFooter myyuyuefragmentfooter;
    @BindView(R.id.myyuyuefragmenthome_refresh)
    public SmartRefreshLayout myyuyuefragmenthomeRefresh;
    @BindView(R.id.imgBack)
    public ImageView imgBack;
    @BindView(R.id.id_flowlayout)
    public TagFlowLayout id_flowlayout;
    @BindView(R.id.delete)
    public ImageView delete;
    @BindView(R.id.linearLishi)
    public LinearLayout linearLishi;
    @BindView(R.id.contentLinear)
    public LinearLayout contentLinear;
    @BindView(R.id.xialliangTv)
    public TextView xialliangTv;
    @BindView(R.id.xialliangImg)
    public ImageView xialliangImg;
    @BindView(R.id.xialliang)
    public LinearLayout xialliang;
    @BindView(R.id.jiageTv)
    public TextView jiageTv;
    @BindView(R.id.jiageImg)
    public ImageView jiageImg;
    @BindView(R.id.jiage)
    public LinearLayout jiage;
    @BindView(R.id.saixuanTv)
    public TextView saixuanTv;
    @BindView(R.id.saixuanImg)
    public ImageView saixuanImg;
    @BindView(R.id.saixuan)
    public LinearLayout saixuan;
    @BindView(R.id.bantouming)
    public LinearLayout bantouming;
    @BindView(R.id.caidan)
    public LinearLayout caidan;
    /**
     * Only created in `initViews`, and only when the refresh layout was bound; `onResume` calls
     * `notifyDataSetChanged` on it without a null check.
     */
    public ALMMFragmentAdapter adapter;
    /**
     * The adapter is given this same list object, so changing it and then calling
     * `notifyDataSetChanged` redraws the grid. Page 1 replaces the contents and later pages append
     * to them.
     */
    public List<ALMMModel.DataBean.TbkDgMaterialOptionalResponseBean.ResultListBean.MapDataBean> items = new ArrayList<>();
    /**
     * Every sort, filter or history action resets this to 1, and load-more increments it.
     * `loadData` empties `items` only when it is 1.
     */
    public int pageNo = 1;//页码 默认1
    private int loadRequestId = 0;
    /**
     * Sent unchanged as the `cat` parameter; no code here changes it.
     */
    public String category = "hot";
    public String[] searchHistory = {"华为", "小米", "运动鞋子"};
    /**
     * These three strings are appended to the URL exactly as they are, so an empty string sends
     * the parameter with no value.
     */
    public String priceSort = "";
    public String salesSort = "";
    public String freeShipment = "";


    /**
     * Cycles 0 → 1 → 2 → 0 on each tap and tracks whether `salesSort` is "1", "2" or empty.
     */
    public int salesState = 0; // 默认状态为0，1、2 为两种排序状态
    public int priceState = 0; // 默认状态为0

    /**
     * Flipped at the end of every `toggleFreeShipment` call, after the request has been started
     * with the previous value.
     */
    public boolean filterChecked = false;

    public static String keyword = ""; //搜索关键字


    @Override
    public int getLayoutId() {
        return R.layout.almmsearchactivity2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The grid is emptied before the reload, so stale rows are not shown. The reload starts
        // again from page 1.
        items.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        loadData(true);
        edittextMall.setText(keyword);

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            initTitleBar(false, false, "", "", 0, 0);
            // If the refresh layout is not bound, the whole grid setup is skipped and `adapter`
            // stays null.
            if (null != myyuyuefragmenthomeRefresh) {
                //这里替换代码为自定义的下拉刷新头
                myyuyuefragmenthomeRefresh.setRefreshHeader(myyuyuefragmentheader);
                //这里替换代码为自定义的加载更多
                myyuyuefragmenthomeRefresh.setRefreshFooter(myyuyuefragmentfooter);
                //刷新时禁止操作内容区域
                myyuyuefragmenthomeRefresh.setDisableContentWhenRefresh(true);

                // A pull-down restarts at page 1 without the loading dialog, because the refresh
                // header shows progress; `onFinish` in `loadData` stops the header.
                myyuyuefragmenthomeRefresh.setOnRefreshListener(refreshLayout -> {
                    reloadFromFirstPage(refreshLayout);
                });

                // Load-more asks for the next page with the same query fields. The results are
                // appended because `pageNo` is no longer 1.
                myyuyuefragmenthomeRefresh.setOnLoadMoreListener(refreshLayout -> {
                    loadNextPage(refreshLayout);
                });

                // The later call at the `setEnableAutoLoadMore(true)` line wins, so automatic
                // load-more ends up enabled.
                myyuyuefragmenthomeRefresh.setEnableAutoLoadMore(false);
                myyuyuefragmentrecyclerView.setHasFixedSize(true);
                GridLayoutManager lm = new GridLayoutManager(mActivity, 2);
                myyuyuefragmentrecyclerView.setLayoutManager(lm);
                myyuyuefragmenthomeRefresh.setEnableLoadMore(true);
                myyuyuefragmenthomeRefresh.setEnableAutoLoadMore(true);
                adapter = new ALMMFragmentAdapter(items);
                myyuyuefragmentrecyclerView.setAdapter(adapter);
            }

            // Tapping the search text opens `ALMMSearchActivity` instead of editing the keyword
            // here.
            edittextMall.setOnClickListener(this::openSearch);
            imgBack.setOnClickListener(this::closePage);
            delete.setOnClickListener(this::clearHistory);

            // The screen starts on the results panel with the history panel hidden; the tag click
            // handler sets the same state.
            contentLinear.setVisibility(View.VISIBLE);
            linearLishi.setVisibility(View.GONE);

            setupHistoryTags();

            bindClickListeners();

            loadData(true);
            edittextMall.setText(keyword);




        } catch (Exception e) {
        }


    }

    private void reloadFromFirstPage(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadData(false);

    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        pageNo += 1;
        loadData(false);
    }

    /**
     * The URL is built from the field values at the time of the call, so callers must set `pageNo`
     * and the sort fields before calling. On page 1, `items` is cleared inside the success
     * callback and not before the request, so the old results stay visible until new ones arrive.
     */
    public final void loadData(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        final int requestId = ++loadRequestId;

        // 关键字需编码后再拼入查询参数
        String encodedKeyword = keyword;
        // `URLEncoder` percent-encodes non-ASCII characters and turns a space into "+", so "a b"
        // is sent as "a+b". If encoding throws, the raw keyword is used.
        try {
            encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (Exception e) {
        }

        // Every request asks for 20 items. The device id, category and sort values are appended
        // without encoding.
        String api = "https://shop.example/alimama/tbk/dg/material/optional?"
                + "pageNo=" + pageNo
                + "&pageSize=20"
                + "&q=" + encodedKeyword
                + "&deviceType=IMEI"
                + "&deviceValue=" + ClickUtils.getDeviceId(mActivity)
                + "&cat=" + category
                + "&priceSort=" + priceSort
                + "&totalSalesSort=" + salesSort
                + "&needFreeShipment=" + freeShipment;

        OkGo
                .get(api)
                .tag(this)
                .headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        try {
                            showToast(getString(R.string.app_http_error_txt));
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (requestId != loadRequestId) {
                            return;
                        }
                        try {
                            ALMMModel mall = new Gson().fromJson(response.body(), ALMMModel.class);
                            if (mall != null) {
                                // Only code 1000 counts as success. Any other code, or a null
                                // parse result, shows the same failure toast.
                                if (mall.getCode() == 1000) {
                                    if (pageNo == 1) {
                                        items.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                    // If any level of the nested response is missing, `items` is
                                    // left as it is and no toast is shown. Page 1 has already been
                                    // cleared by then, so the grid shows empty.
                                    if (mall.getData() != null && mall.getData().getTbkDgMaterialOptionalResponse() != null && mall.getData().getTbkDgMaterialOptionalResponse().getResultList() != null && mall.getData().getTbkDgMaterialOptionalResponse().getResultList().getMapData() != null) {
                                        items.addAll(mall.getData().getTbkDgMaterialOptionalResponse().getResultList().getMapData());
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    showToast("数据获取失败");
                                }
                            } else {
                                showToast("数据获取失败");
                            }
                        } catch (JsonSyntaxException e) {
                            showToast("数据获取失败");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the dialog, the refresh header and
                        // the load-more footer are all stopped, whichever of them was started.
                        super.onFinish();
                        try {
                            hideLoading();
                            myyuyuefragmenthomeRefresh.finishRefresh();
                            myyuyuefragmenthomeRefresh.finishLoadMore();
                        } catch (Exception e) {
                        }
                    }

                });
    }

    private void openSearch(View view) {
        Intent intent = new Intent(mActivity, ALMMSearchActivity.class);
        startActivity(intent);
    }

    private void closePage(View view) {
        finish();
    }

    /**
     * The stored key is removed first, so the `setupHistoryTags` call that follows finds nothing
     * and shows no tags.
     */
    private void clearHistory(View view) {
        searchHistory = new String[0];
        SPUtils.getInstance().remove("ALMMSearch");
        setupHistoryTags();
    }

    /**
     * Rebuilds the tag list from storage each time it is called. The click handler keeps the
     * parsed `list` for reordering and saving.
     */
    public final void setupHistoryTags() {
        String historyJson = SPUtils.getInstance().getString("ALMMSearch");
        Type listType = new TypeToken<List<HistoryItem>>() {
        }.getType();
        // Gson returns null for an empty or null string. In that case the empty check below leaves
        // `searchHistory` as an empty array and `list` stays null.
        List<HistoryItem> list = new Gson().fromJson(historyJson, listType);
        if (!StringUtils2.isEmpty(historyJson)) {
            searchHistory = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                searchHistory[i] = list.get(i).getKeyword();
            }
        } else {
            searchHistory = new String[0];
        }

        id_flowlayout.setAdapter(new TagAdapter<String>(searchHistory) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // The item is inflated with no parent, so the layout parameters on the item's root
                // are not applied.
                View item = LayoutInflater.from(mActivity).inflate(R.layout.almmsearchactivityitem, null);
                TextView tv = item.findViewById(R.id.itemTv);
                tv.setText(o);
                return item;
            }
        });

        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tapped keyword is moved to the front and saved again: stored [A, B, C] with C
                // tapped becomes [C, A, B]. The tags on screen are not redrawn, so the order
                // changes only after the next `setupHistoryTags`. With no stored list, nothing is
                // saved but the search still runs.
                if (list != null && list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getKeyword().equals(searchHistory[position])) {
                            try {
                                list.remove(j);
                            } catch (Exception e) {
                            }
                        }
                    }
                    try {
                        HistoryItem historyItem = new HistoryItem();
                        historyItem.setKeyword(searchHistory[position]);
                        list.add(0, historyItem);
                        String listStr = new Gson().toJson(list);
                        SPUtils.getInstance().put("ALMMSearch", listStr);
                    } catch (Exception e) {
                    }
                }


                contentLinear.setVisibility(View.VISIBLE);
                linearLishi.setVisibility(View.GONE);

                // The static `keyword` is set before `loadData`, because `loadData` reads it when
                // building the URL.
                keyword = searchHistory[position];
                edittextMall.setText(searchHistory[position]);
                pageNo = 1;
                loadData(true);

                // Returning true marks the tag click as handled.
                return true;
            }
        });


    }

    /**
     * Index 0 matches none of the sort columns, so all three states are cleared and drawn in their
     * idle style.
     */
    public final void bindClickListeners() {
        caidan.setVisibility(View.GONE);
        resetFilterStates(0);
        xialliang.setOnClickListener(this::toggleSalesSort);
        jiage.setOnClickListener(this::togglePriceSort);
        caidan.setOnClickListener(ALMMSearchActivity2::onMenuClick);
        saixuan.setOnClickListener(this::toggleFreeShipment);
    }

    public static void onMenuClick(View view) {

    }

    /**
     * Clears the price and free-shipment parameters so only the sales sort applies.
     * `resetFilterStates(1)` keeps `salesState` and paints every column grey before the branch
     * below recolors this one. Three taps send `totalSalesSort` as "1", then "2", then empty.
     */
    private void toggleSalesSort(View view) {
        caidan.setVisibility(View.GONE);
        priceSort = "";
        freeShipment = "";
        resetFilterStates(1);
        // 处理销量排序的切换逻辑
        if (salesState == 0) {
            xialliangTv.setTextColor(getResColor(R.color.color_fc5200));
            xialliangImg.setImageResource(R.mipmap.almmsearchssic_sle_top);
            salesSort = "1";
            salesState = 1;
            pageNo = 1;
            loadData(true);
        } else if (salesState == 1) {
            xialliangTv.setTextColor(getResColor(R.color.color_fc5200));
            xialliangImg.setImageResource(R.mipmap.almmsearchic_sel_down);
            salesSort = "2";
            salesState = 2;
            pageNo = 1;
            loadData(true);
        } else {
            xialliangTv.setTextColor(getResColor(R.color.grey_66));
            xialliangImg.setImageResource(R.mipmap.almmsearchssic_nor);
            salesSort = "";
            salesState = 0; // 设置为默认状态
            pageNo = 1;
            loadData(true);

        }

    }

    /**
     * Cycles the same way as the sales sort, but the third tap sends `priceSort` as "0" instead of
     * an empty string. Three taps send "1", "2", "0".
     */
    private void togglePriceSort(View view) {
        resetFilterStates(2);
        caidan.setVisibility(View.GONE);
        salesSort = "";
        freeShipment = "";

        if (priceState == 0) {
            jiageTv.setTextColor(getResColor(R.color.color_fc5200));
            jiageImg.setImageResource(R.mipmap.almmsearchssic_sle_top);
            priceSort = "1";
            priceState = 1;
            pageNo = 1;
            loadData(true);
        } else if (priceState == 1) {
            jiageTv.setTextColor(getResColor(R.color.color_fc5200));
            jiageImg.setImageResource(R.mipmap.almmsearchic_sel_down);
            priceSort = "2";
            priceState = 2;
            pageNo = 1;
            loadData(true);
        } else {
            jiageTv.setTextColor(getResColor(R.color.grey_66));
            jiageImg.setImageResource(R.mipmap.almmsearchssic_nor);
            priceSort = "0";
            priceState = 0; // 重置为默认状态
            pageNo = 1;
            loadData(true);
        }
    }

    /**
     * Clears the two sort parameters and keeps `filterChecked` through `resetFilterStates(3)`.
     * Successive taps send `needFreeShipment` as "1", then "0", then "1" again. A sales or price
     * tap afterwards sets `filterChecked` to false and `freeShipment` to empty.
     */
    private void toggleFreeShipment(View view) {
        // 处理筛选逻辑
        resetFilterStates(3);
        salesSort = "";
        priceSort = "";
        if (!filterChecked) {
            saixuanTv.setTextColor(getResColor(R.color.color_fc5200));
            saixuanImg.setImageResource(R.mipmap.ic_shaixuan_sel);
            caidan.setVisibility(View.GONE);
            freeShipment = "1";
            pageNo = 1;
            loadData(true);
        } else {
            saixuanTv.setTextColor(getResColor(R.color.grey_66));
            saixuanImg.setImageResource(R.mipmap.ic_shaixuan);
            caidan.setVisibility(View.GONE);
            freeShipment = "0";
            pageNo = 1;
            loadData(true);
        }
        filterChecked = !filterChecked; // 切换状态

    }

    /**
     * Index 1 keeps the sales state, 2 keeps the price state and 3 keeps the filter state; any
     * other index clears all three. All columns are always repainted grey, and the caller recolors
     * the active one.
     */
    public final void resetFilterStates(int activeIndex) {
        // 重置除当前选中项外的筛选状态
        if (activeIndex != 1) salesState = 0;
        if (activeIndex != 2) priceState = 0;
        if (activeIndex != 3) filterChecked = false;
        // 重置背景及文本和图像样式
        bantouming.getBackground().setAlpha(200);
        xialliangTv.setTextColor(getResColor(R.color.grey_66));
        xialliangImg.setImageResource(R.mipmap.almmsearchssic_nor);
        jiageTv.setTextColor(getResColor(R.color.grey_66));
        jiageImg.setImageResource(R.mipmap.almmsearchssic_nor);
        saixuanTv.setTextColor(getResColor(R.color.grey_66));
        saixuanImg.setImageResource(R.mipmap.ic_shaixuan);

    }

    /**
     * One entry of the stored history list. `setupHistoryTags` reads and writes entries only
     * through `getKeyword` and `setKeyword`, so each entry's JSON carries the keyword in field
     * `a`.
     */
    public class HistoryItem {
        // 字段名与已保存的 JSON 键一致
        public String a;

        public String getKeyword() {
            return a;
        }

        public void setKeyword(String keyword) {
            a = keyword;
        }
    }
}
