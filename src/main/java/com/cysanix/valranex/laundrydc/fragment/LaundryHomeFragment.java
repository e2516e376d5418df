/*
 * First tab of the washer home: the washers of the campus as a list, with the operation header
 * (type a washer number), the filter bar (free first, ending soon, pick a position) that pins to
 * the top once its header row scrolls away, and the scan button. A washer tapped in the list, a
 * number typed in or scanned opens the washer's function screen. The statics keep the search
 * between visits: the positions last loaded, the chosen position name, the sort order and whether
 * the list has to be loaded again when the tab shows.
 */
package com.cysanix.valranex.laundrydc.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.activity.CustomCaptureActivity;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.BaseFragment;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.newmodel.Message;
import com.cysanix.valranex.laundry.view.FilterView;
import com.cysanix.valranex.laundry.view.HeaderFilterView;
import com.cysanix.valranex.laundry.view.HeaderOperationView;
import com.cysanix.valranex.laundrydc.activity.LaundryFunctionActivity;
import com.cysanix.valranex.laundrydc.activity.LaundryHomeActivity;
import com.cysanix.valranex.laundrydc.adapter.TravelingAdapter;
import com.cysanix.valranex.laundrydc.adapter.provider.DialogType5Provider;
import com.cysanix.valranex.laundrydc.model.LaundryLocatuinEntity;
import com.cysanix.valranex.laundrydc.model.ResultListBean;
import com.cysanix.valranex.laundrydc.view.SmoothListView.SmoothListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.config.ApiHelper;

import com.lzy.okgo.OkGo;

import com.lzy.okgo.callback.StringCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.model.Response;

import org.json.JSONObject;

import bus.EventSubscribe;

import com.cysanix.valranex.common.DensityUtil;

import v5.DialogType4Provider;

public class LaundryHomeFragment extends BaseFragment {

    /**
     * onActivityResult accepts a scan result only under this request code.
     */
    public static final int SCAN_REQUEST_CODE = 1001;

    /** The campus positions last loaded, shared with the positions tab. */
    public static LaundryLocatuinEntity locationEntity;
    /** Name of the position the list is narrowed to; empty for all. */
    public static String keyword = "";
    /** "1" free washers first, "2" the ones ending soon first. */
    public static String sortType = "1";
    /** Set when the list must be loaded again the next time the tab shows. */
    public static boolean needRefresh = false;

    @BindView(R.id.listView)
    public ListView smoothListView;
    /**
     * The bar outside the list that shows when pinned. Its twin, the fake filter view, scrolls
     * inside the header row.
     */
    @BindView(R.id.dcreal_filterView)
    public FilterView realFilterView;
    @BindView(R.id.home_refresh)
    public SmartRefreshLayout mHomeRefresh;
    @BindView(R.id.header)
    public ClassicsHeader header;
    @BindView(R.id.footer)
    public ClassicsFooter footer;
    @BindView(R.id.relatScan)
    public RelativeLayout relatScan;
    @BindView(R.id.relatBack)
    public RelativeLayout relatBack;
    @BindView(R.id.btn)
    public Button btn;
    @BindView(R.id.laundry_title)
    public TextView laundry_title;

    /**
     * Both header views are built in initView; the operation header's submit button opens the
     * typed washer number.
     */
    public HeaderOperationView headerOperationView;
    public HeaderFilterView headerFilterView;
    /**
     * The adapter holds this same list, so loads change its contents in place instead of replacing
     * the list.
     */
    public List<ResultListBean> washers = new ArrayList<>();
    public TravelingAdapter adapter;
    /**
     * Holds the latest position dialog, so picking a position can dismiss it.
     */
    public Dialog positionDialog;
    /** Index of the filter header row in the list; the bar pins once it is scrolled past. */
    public int filterPosition = 1;
    /** Distance in dp below the top at which the filter header row stops pinning the bar. */
    public int threshold = 10;

    /**
     * The title travels in the arguments; initView falls back to a default title when it is empty
     * or missing.
     */
    public static LaundryHomeFragment newInstance(String title) {
        LaundryHomeFragment fragment = new LaundryHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dclaundryhomefragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            String title = getArguments() == null ? null : getArguments().getString("title");
            laundry_title.setText(StringUtils2.isEmpty(title) ? "洗衣" : title);
            relatBack.setOnClickListener(this::onBackClick);
            relatScan.setOnClickListener(this::onScanClick);
            // This button is shown only when the list came back empty, and it reloads with the
            // loading indicator.
            btn.setOnClickListener(v -> loadWashers(true));

            mHomeRefresh.setRefreshHeader(header);
            mHomeRefresh.setRefreshFooter(footer);
            // Rows cannot be touched while a pull refresh is replacing them.
            mHomeRefresh.setDisableContentWhenRefresh(true);
            // A pull refresh loads without the loading dialog; loadWashers ends the refresh in
            // onFinish.
            mHomeRefresh.setOnRefreshListener(refreshLayout -> loadWashers(false));
            // The whole list arrives in one answer, so there is nothing more to load.
            mHomeRefresh.setEnableLoadMore(false);

            headerOperationView = new HeaderOperationView(activity);
            headerOperationView.fillView(null, smoothListView, false);
            headerOperationView.getSubmit().setOnClickListener(this::onSubmitNumber);
            headerFilterView = new HeaderFilterView(activity);
            headerFilterView.fillView(new Object(), smoothListView, false);
            // getHeaderViewsCount() - 1 is the index of the last header row. With the operation
            // and filter headers that gives 1.
            filterPosition = smoothListView.getHeaderViewsCount() - 1;
            // Both filter views get the same handlers, so the pinned bar and the in-list bar act
            // alike.
            bindFilter(headerFilterView.getFakeFilterView());
            bindFilter(realFilterView);
            realFilterView.setFilterData(activity);
            // The real bar starts hidden; onScroll shows it once the header row reaches the top.
            realFilterView.setVisibility(View.GONE);

            adapter = new TravelingAdapter(activity, washers);
            smoothListView.setAdapter(adapter);
            smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // getChildAt counts from the first visible row, so filterPosition -
                    // firstVisibleItem locates the filter row among the visible children. An index
                    // outside the visible range gives null.
                    View filterRow = smoothListView.getChildAt(filterPosition - firstVisibleItem);
                    // For example, with filterPosition 1, a firstVisibleItem of 2 pins the bar
                    // without looking at the row. At 1 or below, the row's top is converted from
                    // pixels and compared with threshold.
                    boolean pinned = firstVisibleItem > filterPosition
                            || (filterRow != null && DensityUtil.px2dip(activity, filterRow.getTop()) < threshold);
                    realFilterView.setVisibility(pinned ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScrollDone(View currentFocus) {
                }
            });
            // The first load shows the loading dialog.
            loadWashers(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-null adapter means initView got as far as setting up the list. The flag is cleared
        // before loading, so one FINISH causes one reload.
        if (needRefresh && adapter != null) {
            needRefresh = false;
            loadWashers(false);
        }
    }

    private void bindFilter(FilterView filterView) {
        // The filter click sorts free washers first ("1"), the category click sorts those ending
        // soon first ("2"), and the item filter click offers positions.
        filterView.setOnFilterClickListener(() -> sortBy("1"));
        filterView.setOnItemCategoryClickListener(() -> sortBy("2"));
        filterView.setOnItemFilterClickListener(this::showPositionDialog);
    }

    public final void sortBy(String type) {
        // sortType is static, so the chosen order also applies on later visits to the tab.
        sortType = type;
        loadWashers(true);
    }

    private void onBackClick(View v) {
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        // Inside LaundryHomeActivity the host's returnToHome is called; any other host activity is
        // closed.
        if (getActivity() instanceof LaundryHomeActivity) {
            ((LaundryHomeActivity) getActivity()).returnToHome();
        } else {
            getActivity().finish();
        }
    }

    private void onScanClick(View v) {
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        // The scanner's answer arrives in onActivityResult under SCAN_REQUEST_CODE.
        startActivityForResult(new Intent(activity, CustomCaptureActivity.class), SCAN_REQUEST_CODE);
    }

    private void onSubmitNumber(View v) {
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        // The typed number is trimmed, so a blank entry gets the prompt instead of a lookup.
        String number = headerOperationView.getEdittextCode().getText().toString().trim();
        if (StringUtils2.isEmpty(number)) {
            showToast("请输入设备编号");
            return;
        }
        openWasher(number);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data is used, and its text comes in the codedContent extra.
        if (requestCode == SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String code = data.getStringExtra("codedContent");
            if (!StringUtils2.isEmpty(code)) {
                openWasher(code);
            }
        }
    }

    /**
     * The number goes in the "no" extra, which the function screen reads as the washer number.
     */
    public final void openWasher(String number) {
        Intent intent = new Intent(activity, LaundryFunctionActivity.class);
        intent.putExtra("no", number);
        startActivity(intent);
    }

    /**
     * Loads the washers of the campus, narrowed to the chosen position and in the chosen order.
     * The list keeps its rows until an answer replaces them.
     */
    public final void loadWashers(boolean isDialog) {
        try {
            // Only a call with true shows the dialog; during a pull refresh the refresh header
            // shows the progress instead.
            if (isDialog) {
                showLoading();
            }
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String userId = SPUtils.getInstance().getString("user_id");
            // The position name is URL-encoded, and an empty keyword asks for every position, in
            // the current sortType.
            String url = "https://washer-api.example/api/washer/" + campusId + "/" + userId + "/devices?keyword="
                    + URLEncoder.encode(keyword, "UTF-8") + "&sortType=" + sortType;
            OkGo.get(url)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(), activity);
                                JSONObject json = new JSONObject(response.body());
                                if (json.optInt("code") == 1000) {
                                    List<ResultListBean> list = new Gson().fromJson(json.getString("data"),
                                            new TypeToken<List<ResultListBean>>() {
                                            }.getType());
                                    // Clearing and refilling the same list keeps the adapter's
                                    // reference valid before it is notified.
                                    washers.clear();
                                    washers.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    // An empty answer shows the reload button and hides the list's
                                    // content.
                                    btn.setVisibility(washers.isEmpty() ? View.VISIBLE : View.GONE);
                                } else {
                                    // On a refused load the msg is shown and the old rows stay.
                                    showToast(json.optString("msg"));
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs after success and failure alike, ending any pull refresh and
                            // hiding any loading indicator.
                            mHomeRefresh.finishRefresh();
                            hideLoading();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Offers the campus positions to narrow the list to; they are loaded first when no screen has
     * loaded them yet.
     */
    public final void showPositionDialog() {
        // loadPositions calls back into this method once the positions arrive.
        if (locationEntity == null || locationEntity.getData() == null) {
            loadPositions();
            return;
        }
        List<Message> rows = new ArrayList<>();
        // An extra row for all positions, base type 4, goes first. Picking it sends its name,
        // which setContent turns into an empty keyword.
        LaundryLocatuinEntity.DataBean.PositionsBean all = new LaundryLocatuinEntity.DataBean.PositionsBean();
        all.setName("全部位置");
        all.setBaseType("4");
        rows.add(all);
        if (locationEntity.getData().getPositions() != null) {
            for (LaundryLocatuinEntity.DataBean.PositionsBean position : locationEntity.getData().getPositions()) {
                // Base type 5 routes these rows to DialogType5Provider. The shared static objects
                // keep this type afterwards.
                position.setBaseType("5");
                rows.add(position);
            }
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MultipleItemRvAdapter<Message, BaseViewHolder>(rows) {
            {
                finishInitialize();
            }

            @Override
            public void registerItemProvider() {
                mProviderDelegate.registerProvider(new DialogType4Provider());
                mProviderDelegate.registerProvider(new DialogType5Provider());
            }

            @Override
            public int getViewType(Message message) {
                // For example, "4" gives 4 and "5" gives 5, the types of the two registered
                // providers.
                return Integer.parseInt(message.getBaseType());
            }
        });
        // A new dialog is built on each open, and the field keeps the latest one for dismissal.
        positionDialog = new Dialog(activity);
        positionDialog.setTitle("选择位置");
        positionDialog.setContentView(list);
        positionDialog.show();
    }

    public final void loadPositions() {
        try {
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String userId = SPUtils.getInstance().getString("user_id");
            // An empty name parameter asks for every position of the campus.
            OkGo.get("https://washer-api.example/api/washer/" + campusId + "/" + userId + "/positions?name=")
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(), activity);
                                // The whole answer is parsed and stored statically, so later opens
                                // skip the request.
                                locationEntity = new Gson().fromJson(response.body(), LaundryLocatuinEntity.class);
                                // Without data the dialog is not opened, which also keeps
                                // showPositionDialog from starting another load straight away.
                                if (locationEntity != null && locationEntity.getData() != null) {
                                    showPositionDialog();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * A washer tapped in the list opens it; a position picked in the dialog narrows the list to
     * it; a finished wash reloads the list.
     */
    @EventSubscribe
    public void setContent(BusEventData data) {
        try {
            if (data.getType().equals("SelectLaundryNo")) {
                // The message of this event carries the washer number.
                openWasher(data.getMsg());
            } else if (data.getType().equals("FenLeiDialogUpdate")) {
                // A null content or the all-positions name clears the keyword, so the list is no
                // longer narrowed.
                keyword = data.getContent() == null || data.getContent().equals("全部位置") ? "" : data.getContent();
                if (positionDialog != null) {
                    positionDialog.dismiss();
                }
                loadWashers(true);
            } else if (data.getType().equals("FINISH")) {
                // The reload is deferred: it runs in onResume when this tab shows again.
                needRefresh = true;
            }
        } catch (Exception e) {
        }
    }
}
