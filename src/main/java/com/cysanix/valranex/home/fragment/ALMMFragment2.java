/*
 * Shows a single paged list of goods in a two-column grid with pull-to-refresh and load-more.
 * Unlike the keyword tabs, its request URL carries only the page number. initData sets up the
 * refresh layout and adapter, then loadData fetches page pageNo, parses it into ALMMModel2 with
 * Gson and appends the nested item list to dataList, which the adapter reads directly. Refresh
 * sets pageNo back to 1 so the next success clears the list, and load-more advances pageNo so the
 * next success appends.
 */
package com.cysanix.valranex.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseFragment;
import com.cysanix.valranex.home.adapter.ALMMFragmentAdapter2;
import com.cysanix.valranex.laundrydc.model.ALMMModel2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.config.ApiHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ALMMFragment2 extends BaseFragment {


    @BindView(R.id.myyuyuefragmentheader)
    public ClassicsHeader myyuyuefragmentheader;
    @BindView(R.id.myyuyuefragmentrecyclerView)
    public RecyclerView myyuyuefragmentrecyclerView;
    @BindView(R.id.myyuyuefragmenthome_refresh)
    public SmartRefreshLayout myyuyuefragmenthomeRefresh;
    @BindView(R.id.myyuyuefragmentfooter)
    public ClassicsFooter myyuyuefragmentfooter;
    public ALMMFragmentAdapter2 adapter;
    /**
     * Held by the adapter as its data, so changes here show after notifyDataSetChanged; it is
     * cleared only by a successful page-1 reply.
     */
    public List<ALMMModel2.DataBean.TbkUatmFavoritesItemGetResponseBean.ResultsBean.UatmTbkItemBean> dataList = new ArrayList();
    public Unbinder unbinder;
    public int pageNo = 1;
    private int loadedPageNo = 0;
    public String category = "search";
    public String keyword = "";

    /**
     * Restarts at page 1 with no dialog, and onFinish ends the pull animation.
     */
    private void onRefresh(final RefreshLayout refreshLayout) {
        pageNo = 1;
        loadData(false);
    }

    private void onLoadMore(final RefreshLayout refreshLayout) {
        // With pages 1 to 3 shown, this requests page 4 and its items land after the existing
        // ones.
        pageNo = pageNo + 1;
        loadData(false);
    }

    /**
     * initData reads this key back under "title", so instances need to come from here for
     * getArguments to be set.
     */
    public static ALMMFragment2 newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("title", key);

        ALMMFragment2 fragment = new ALMMFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    public final void loadData(boolean dialog) {
        if (dialog) {
            showLoading();
        }
        // For pageNo 1 the query is just pageNo=1, and no keyword or category is sent.
        String url = "https://api.shop-service.example/alimama/tbk/uatm/favorites/item?pageNo=" + pageNo ;

        OkGo.get(url)
                .tag(this)
                .headers(ApiHelper.getCommonHeaders())
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        pageNo = loadedPageNo;
                        // Guarded because getString fails once the fragment is detached, which a
                        // late error reply can hit.
                        try {
                            showToast(getString(R.string.app_http_error_txt));
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response1) {
                        // Only malformed JSON is caught, and it shows a failure toast.
                        try {
                            // The local category is the parsed reply and hides the string field of
                            // the same name within this callback.
                            ALMMModel2 category = new Gson().fromJson(response1.body(), ALMMModel2.class);
                            if (category != null) {
                                // A code other than 1000, or a null parse result, shows the
                                // failure toast and leaves the list as it was.
                                if (category.getCode() == 1000) {
                                    loadedPageNo = pageNo;
                                    if (pageNo == 1) {
                                        dataList.clear();
                                    }
                                    // Each nested level must be present before anything is added,
                                    // so a partial reply adds nothing.
                                    if (category.getData() != null && category.getData().getTbkUatmFavoritesItemGetResponse() != null && category.getData().getTbkUatmFavoritesItemGetResponse().getResults() != null && category.getData().getTbkUatmFavoritesItemGetResponse().getResults().getUatmTbkItem() != null) {
                                        dataList.addAll(category.getData().getTbkUatmFavoritesItemGetResponse().getResults().getUatmTbkItem());
                                    }
                                    adapter.notifyDataSetChanged();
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
                        super.onFinish();
                        // Shared by the first load, refresh and load-more, so it closes the dialog
                        // and both refresh states without knowing which one began the request.
                        try {
                            hideLoading();
                            myyuyuefragmenthomeRefresh.finishRefresh();
                            myyuyuefragmenthomeRefresh.finishLoadMore();
                        } catch (Exception p) {

                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the view fields through ALMMFragment2_ViewBinding, and the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; unbinding twice throws.
        unbinder.unbind();
    }

    @Override
    public void initData(Bundle bundle) {
        //初始化SmartRefreshLayout下拉刷新
        keyword = getArguments().getString("title");
        try {
            // Setup only runs when the views were bound, while loadData below runs either way.
            if (myyuyuefragmenthomeRefresh != null) {
                myyuyuefragmenthomeRefresh.setRefreshHeader(myyuyuefragmentheader);
                myyuyuefragmenthomeRefresh.setRefreshFooter(myyuyuefragmentfooter);
                myyuyuefragmenthomeRefresh.setDisableContentWhenRefresh(true);
                myyuyuefragmenthomeRefresh.setOnRefreshListener(layout -> onRefresh(layout));
                myyuyuefragmenthomeRefresh.setOnLoadMoreListener(layout -> onLoadMore(layout));
                myyuyuefragmenthomeRefresh.setEnableAutoLoadMore(false);
                myyuyuefragmentrecyclerView.setHasFixedSize(true);
                GridLayoutManager mLayoutManager = new GridLayoutManager(this.mContext, 2);
                myyuyuefragmentrecyclerView.setLayoutManager(mLayoutManager);

                myyuyuefragmenthomeRefresh.setEnableLoadMore(true);
                // Overrides the earlier false, leaving auto load-more on.
                myyuyuefragmenthomeRefresh.setEnableAutoLoadMore(true);

                adapter = new ALMMFragmentAdapter2(dataList);
                myyuyuefragmentrecyclerView.setAdapter(adapter);
            }
            // Only this first load shows the loading dialog.
            loadData(true);
        } catch (Exception e) {

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.almmfragment;
    }
}
