/*
 * Shows one category of goods in a two-column grid with pull-to-refresh and load-more. initData
 * reads the keyword saved by newInstance, wires up the refresh layout and adapter, then calls
 * loadData. loadData requests page pageNo with that keyword, the device id and the category. A
 * successful reply is parsed with Gson, and its nested item list is appended to dataList, the same
 * list the adapter displays, so notifyDataSetChanged is enough to show it. Refresh resets pageNo
 * to 1, which makes the next success clear the list first, while load-more increments pageNo.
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
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.adapter.ALMMFragmentAdapter;
import com.cysanix.valranex.laundrydc.model.ALMMModel;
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

public class ALMMFragment extends BaseFragment {

    @BindView(R.id.myyuyuefragmentheader)
    public ClassicsHeader myyuyuefragmentheader;
    @BindView(R.id.myyuyuefragmentrecyclerView)
    public RecyclerView myyuyuefragmentrecyclerView;
    @BindView(R.id.myyuyuefragmenthome_refresh)
    public SmartRefreshLayout myyuyuefragmenthomeRefresh;
    @BindView(R.id.myyuyuefragmentfooter)
    public ClassicsFooter myyuyuefragmentfooter;
    public ALMMFragmentAdapter adapter;
    /**
     * Shared with the adapter by reference; it is only cleared on a successful page-1 reply and
     * only grows by appending later pages.
     */
    public List<ALMMModel.DataBean.TbkDgMaterialOptionalResponseBean.ResultListBean.MapDataBean> dataList = new ArrayList();
    public int pageNo = 1;
    private int loadedPageNo = 0;
    public String category = "hot";
    public String keyword = "";
    public Unbinder unbinder;

    /**
     * Starts over from the first page without the loading dialog; the refresh header's animation
     * is ended in onFinish.
     */
    private void onRefresh(final RefreshLayout refreshLayout) {
        pageNo = 1;
        loadData(false);
    }

    private void onLoadMore(final RefreshLayout refreshLayout) {
        // For example, after pages 1 and 2 have loaded, a load-more asks for page 3 and its items
        // are appended after the earlier ones.
        pageNo = pageNo + 1;
        loadData(false);
    }

    /**
     * The key is stored under "title", which initData reads back as the search keyword, so the
     * fragment must be built through this factory or getArguments is null there.
     */
    public static ALMMFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("title", key);

        ALMMFragment fragment = new ALMMFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void loadData(boolean dialog) {
        if (dialog) {
            showLoading();
        }
        // For pageNo 2 and keyword K, the query carries pageNo=2, q=K, the device type and id,
        // then cat=hot.
        String url = "https://api.shop-service.example/alimama/tbk/dg/material/optional?pageNo=" + pageNo +
                "&q=" + keyword + "&deviceType=IMEI&deviceValue="
                + ClickUtils.getDeviceId(mContext)
                + "&cat=" + category;

        OkGo.get(url)
                .tag(this)
                .headers(ApiHelper.getCommonHeaders())
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        pageNo = loadedPageNo;
                        // getString needs an attached fragment, so the toast is wrapped to survive
                        // a reply that arrives after the fragment has gone.
                        try {
                            showToast(getString(R.string.app_http_error_txt));
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response1) {
                        // A body that is not valid JSON shows a failure toast, and other
                        // exceptions are not caught here.
                        try {
                            // This local named category shadows the category field, so inside this
                            // method it means the parsed reply, not the filter string.
                            ALMMModel category = new Gson().fromJson(response1.body(), ALMMModel.class);
                            if (category != null) {
                                // Only a code of 1000 counts as success; any other code, like a
                                // null parse, shows a failure toast and adds nothing.
                                if (category.getCode() == 1000) {
                                    loadedPageNo = pageNo;
                                    if (pageNo == 1) {
                                        dataList.clear();
                                    }
                                    // Every level of the nested reply is checked, so a missing
                                    // level adds nothing.
                                    if (category.getData() != null && category.getData().getTbkDgMaterialOptionalResponse() != null && category.getData().getTbkDgMaterialOptionalResponse().getResultList() != null && category.getData().getTbkDgMaterialOptionalResponse().getResultList().getMapData() != null) {
                                        dataList.addAll(category.getData().getTbkDgMaterialOptionalResponse().getResultList().getMapData());
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    pageNo = loadedPageNo;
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
                        // One callback serves the first load, refresh and load-more, so it ends
                        // the dialog and both animations whichever of them started the request.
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
        // The returned Unbinder is the generated ALMMFragment_ViewBinding, which fills the four
        // view fields; it is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views after the view is destroyed, and a second call throws, as the
        // binding class shows.
        unbinder.unbind();
    }

    @Override
    public void initData(Bundle bundle) {
        //初始化SmartRefreshLayout下拉刷新
        keyword = getArguments().getString("title");
        try {
            // View setup is skipped if binding left the layout null, but the first load still runs
            // below.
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
                // This later call overrides the false set above, so auto load-more ends up
                // enabled.
                myyuyuefragmenthomeRefresh.setEnableAutoLoadMore(true);

                adapter = new ALMMFragmentAdapter(dataList);
                myyuyuefragmentrecyclerView.setAdapter(adapter);
            }
            loadData(true);
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.almmfragment;
    }
}
