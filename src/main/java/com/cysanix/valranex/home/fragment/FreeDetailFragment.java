/*
 * Shows a list of month rows, built from the time list in the arguments, and each row expands into
 * detail records. Clicking a month that has no records makes it current and posts one request for
 * its whole detail list. The reply is stored per month slot and handed out as sub-items in pages
 * of PAGE_SIZE, and each later load-more gesture appends another page from memory instead of
 * sending a new request. The first, second and third month positions each keep their own list,
 * next page, page count and no-more flag, chosen by the month's index in items. currentMonthId
 * tells every method which month is in play.
 */
package com.cysanix.valranex.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdView;
import com.cysanix.valranex.common.base.BaseFragment;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.home.adapter.RechargeDetailAdapter;
import com.cysanix.valranex.home.model.AmyDetailModel;
import com.cysanix.valranex.home.model.DetailRequestModel;
import com.cysanix.valranex.home.model.DetailTimeModel;
import com.cysanix.valranex.home.model.MonthModel;
import com.cysanix.valranex.home.model.RechargeDetailModel;

import app.config.ApiHelper;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import callback.ModelCallback;

public class FreeDetailFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the parcelable time list that initView reads back.
     */
    public static final String ARG_DETAIL_TIME = "free_detail_time";
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    public TwinklingRefreshLayout mRefresh;
    @BindView(R.id.AdLinearListData)
    public LinearLayout AdLinearListData;
    /**
     * Built over items in initView; its data supplies the positions used by the click listener,
     * collapse and expand.
     */
    public RechargeDetailAdapter adapter;
    /**
     * Month rows, one per DetailTimeModel in argument order; a month's index here picks which of
     * the first, second or third paging slots it uses, and months past index 2 get no slot.
     */
    public ArrayList<MultiItemEntity> items;
    /**
     * Index of the next page each slot will show; showPage advances it only after adding a
     * non-empty page, and nothing in this class resets it.
     */
    public int firstPage = 0;
    public int secondPage = 0;
    public int thirdPage = 0;
    /**
     * Records added per load-more step; getPageItems takes page p from index p*20 up to, but not
     * including, (p+1)*20.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Page counts from getPageCount for each slot's fetched list; showPage treats a page index
     * above this count as past the end.
     */
    public int firstTotalPages = 0;
    public int secondTotalPages = 0;
    public int thirdTotalPages = 0;
    /**
     * Id of the month last clicked, set before fetchDetail runs; fetchDetail, showPage and the
     * load-more handler all call equals on it, so it must be set before any of them runs.
     */
    public String currentMonthId;
    /**
     * Full record list from the first slot's last reply, kept so later pages come from memory;
     * null until that month's reply arrives.
     */
    public List<RechargeDetailModel> firstItems;
    /**
     * Set once the first slot is known to have nothing more: an empty reply, an empty page, or a
     * page index above the count.
     */
    public boolean firstNoMore = false;
    public List<RechargeDetailModel> secondItems;
    public boolean secondNoMore = false;
    public List<RechargeDetailModel> thirdItems;
    public boolean thirdNoMore = false;
    /**
     * Flag for whichever month is current; fetchDetail copies the slot's flag into it and showPage
     * overwrites it with the flag it is passed.
     */
    public boolean noMore;

    /**
     * Packs the time list into the fragment arguments, where initView reads it back and turns each
     * entry into a month row.
     */
    public static FreeDetailFragment newInstance(ArrayList<DetailTimeModel> timeList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DETAIL_TIME, timeList);
        FreeDetailFragment fragment = new FreeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recharge_detail_fragment;
    }

    /**
     * Gateway action of the detail request: the service balances' records.
     */
    public String detailAction() {
        return ApiHelper.FREE_DETAIL;
    }

    /**
     * Scans the adapter's data from the end down to the header count; because each match
     * overwrites the last one, it returns the match at the lowest index. It returns null when no
     * MonthModel carries monthId, and monthId must not be null.
     */
    public final MonthModel findMonth(String monthId) {
        MonthModel month = null;
        List<MultiItemEntity> itemEntityList = adapter.getData();
        for (int i = itemEntityList.size() - 1; i >= 0 + adapter.getHeaderLayoutCount(); i--) {
            if (itemEntityList.get(i) instanceof MonthModel) {
                if (monthId.equals(((MonthModel) itemEntityList.get(i)).getId())) {
                    month = ((MonthModel) itemEntityList.get(i));
                }
            }
        }
        return month;
    }

    /**
     * Loads the current month's records. It first reads the flag of the month's slot. If that
     * month already ran out, it only shows a toast and ends the spinners; otherwise it posts the
     * user id from SPUtils with currentMonthId and lets the reply fill the slot. A month at index
     * 3 or later leaves noMore at whatever the last call set.
     */
    public final void fetchDetail() {
        // Only the first three months keep their own paging state
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof MonthModel) {
                if (currentMonthId.equals(((MonthModel) items.get(i)).getId())) {
                    switch (i) {
                        case 0:
                            noMore = firstNoMore;
                            break;
                        case 1:
                            noMore = secondNoMore;
                            break;
                        case 2:
                            noMore = thirdNoMore;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // The progress shown here is hidden either in the no-more branch or in onFinish after the
        // request, so both paths close it.
        showProgress();
        if (noMore) {
            showToastById(R.string.no_more_detail);
            mRefresh.finishLoadmore();
            hideProgress();
        } else {
            final String requestMonthId = currentMonthId;
            DetailRequestModel detailRequestModel = new DetailRequestModel();
            detailRequestModel.setUserId(SPUtils.getInstance().getString("user_id"));
            detailRequestModel.setTimeId(currentMonthId);
            // The body is built by ApiHelper.buildParams with the detail action (FREE_DETAIL here)
            // and posted to the base URL.
            HttpParams detailRequest = ApiHelper.buildParams(detailAction(), detailRequestModel);
            OkGo.post(ApiHelper.baseUrl())
                    .params(detailRequest)
                    .execute(new ModelCallback<BaseModel<AmyDetailModel>>(mContext) {
                        @Override
                        public void onResult(BaseModel<AmyDetailModel> model) {
                            // A null data or a null list is ignored and leaves the slot unchanged,
                            // so a later click on the still-empty month fetches again.
                            AmyDetailModel detailModel = model.data;
                            if (detailModel != null && detailModel.getList() != null) {
                                if (detailModel.getList().size() > 0) {
                                    String shownMonthId = currentMonthId;
                                    currentMonthId = requestMonthId;
                                    for (int i = 0; i < items.size(); i++) {
                                        if (items.get(i) instanceof MonthModel) {
                                            if (requestMonthId.equals(((MonthModel) items.get(i)).getId())) {
                                                switch (i) {
                                                    case 0:
                                                        // The whole reply replaces the slot's list. The page
                                                        // count is recomputed from it before a page is shown
                                                        // at the slot's current page index.
                                                        firstItems = detailModel.getList();
                                                        firstTotalPages = getPageCount(firstItems);
                                                        showPage(firstItems, firstPage, firstTotalPages, firstNoMore);
                                                        break;
                                                    case 1:
                                                        secondItems = detailModel.getList();
                                                        secondTotalPages = getPageCount(secondItems);
                                                        showPage(secondItems, secondPage, secondTotalPages, secondNoMore);
                                                        break;
                                                    case 2:
                                                        thirdItems = detailModel.getList();
                                                        thirdTotalPages = getPageCount(thirdItems);
                                                        showPage(thirdItems, thirdPage, thirdTotalPages, thirdNoMore);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                    currentMonthId = shownMonthId;

                                } else {
                                    // An empty list means the month has no records: it gets a
                                    // toast, and its slot is marked so later fetchDetail calls
                                    // stop before posting.
                                    showToastById(R.string.no_more_detail);
                                    for (int i = 0; i < items.size(); i++) {
                                        if (items.get(i) instanceof MonthModel) {
                                            if (requestMonthId.equals(((MonthModel) items.get(i)).getId())) {
                                                switch (i) {
                                                    case 0:
                                                        firstNoMore = true;
                                                        break;
                                                    case 1:
                                                        secondNoMore = true;
                                                        break;
                                                    case 2:
                                                        thirdNoMore = true;
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            mRefresh.finishLoadmore();
                            hideProgress();
                        }
                    });
        }


    }

    /**
     * Copies one page out of item. With 45 records, page 0 gives indices 0 to 19, and page 2 gives
     * 40 to 44 because the end is clipped to the size. Page 3 starts at 60, so the loop never runs
     * and an empty list comes back.
     */
    public final List<RechargeDetailModel> getPageItems(List<RechargeDetailModel> item, int page) {
        List<RechargeDetailModel> currentPageItems = new ArrayList<>();
        int endIndex = (page * PAGE_SIZE) + PAGE_SIZE;
        if (item.size() < endIndex) {
            endIndex = item.size();
        }
        for (int i = page * PAGE_SIZE; i < endIndex; i++) {
            currentPageItems.add(item.get(i));
        }
        return currentPageItems;
    }

    /**
     * Counts pages as size / PAGE_SIZE, plus one unless the quotient is zero. So 45 records give 2
     * + 1 = 3, 40 records give 2 + 1 = 3 (page 2 then comes back empty), and 15 records give 0.
     * With a count of 0, showPage still shows page 0, because 0 > 0 is false.
     */
    public final int getPageCount(List<RechargeDetailModel> item) {

        int pageCount = item.size() / PAGE_SIZE;

        if (pageCount != 0) {
            pageCount = pageCount + 1;
        }

        return pageCount;
    }

    /**
     * Adds one page of records under the current month, or ends paging for it. The page index,
     * count and flag are the slot's values at call time, while the slot's own fields are updated
     * inside.
     */
    public final void showPage(List<RechargeDetailModel> items, int currentPage, int totalPages, boolean isNoMore) {
        noMore = isNoMore;
        // Paging stops when the flag is already set or the index has passed the count. With 3
        // pages, index 3 still reaches the else branch, where the empty page sets the flag
        // instead.
        if (currentPage > totalPages || isNoMore) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i) instanceof MonthModel) {
                    if (currentMonthId.equals(((MonthModel) this.items.get(i)).getId())) {
                        switch (i) {
                            case 0:
                                firstNoMore = true;
                                break;
                            case 1:
                                secondNoMore = true;
                                break;
                            case 2:
                                thirdNoMore = true;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            showToastById(R.string.no_more_detail);
            mRefresh.finishLoadmore();
        } else {
            // The month object comes from the adapter's data, so the sub-items added to it are the
            // ones the adapter shows; it is looked up once, before the loop.
            MonthModel month = findMonth(currentMonthId);
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i) instanceof MonthModel) {
                    if (currentMonthId.equals(((MonthModel) this.items.get(i)).getId())) {
                        // Here items is the parameter, the stored record list, while this.items is
                        // the month list being searched.
                        List<RechargeDetailModel> pageItems = getPageItems(items, currentPage);
                        if (pageItems.size() != 0) {
                            for (int k = 0; k < pageItems.size(); k++) {
                                // Records are appended, so each page extends what earlier pages
                                // added.
                                month.addSubItem(pageItems.get(k));
                            }
                            // The page index advances only when something was added, so a call
                            // that finds an empty page leaves it in place.
                            switch (i) {
                                case 0:
                                    firstPage++;
                                    break;
                                case 1:
                                    secondPage++;
                                    break;
                                case 2:
                                    thirdPage++;
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            switch (i) {
                                case 0:
                                    firstNoMore = true;
                                    break;
                                case 1:
                                    secondNoMore = true;
                                    break;
                                case 2:
                                    thirdNoMore = true;
                                    break;
                                default:
                                    break;
                            }
                            showToastById(R.string.no_more_detail);
                        }

                        mRefresh.finishLoadmore();
                        // Collapsing and then expanding at the month's index redraws its children,
                        // so the newly added sub-items appear under it.
                        adapter.collapse(i);
                        adapter.expand(i);
                    }
                }
            }

            // A full refresh follows whenever the else branch ran, even if no month matched.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showLoading();

        // Pull-to-refresh is off; the layout only drives load-more, which pages through records
        // already fetched.
        mRefresh.setEnableRefresh(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more only pages when some month row in the adapter is expanded; with every
                // month collapsed it just ends the spinner.
                boolean isOpened = false;
                for (int i = adapter.getData().size() - 1; i >= 0 + adapter.getHeaderLayoutCount(); i--) {
                    if (adapter.getData().get(i) instanceof MonthModel) {
                        if (((MonthModel) adapter.getData().get(i)).isExpanded()) {
                            isOpened = true;
                        }
                    }
                }
                if (isOpened) {
                    // The next page comes from the slot of currentMonthId, the last month clicked,
                    // using its stored list, page index, count and flag; no request is sent.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof MonthModel) {
                            if (currentMonthId.equals(((MonthModel) items.get(i)).getId())) {
                                switch (i) {
                                    case 0:
                                        showPage(firstItems, firstPage, firstTotalPages, firstNoMore);
                                        break;
                                    case 1:
                                        showPage(secondItems, secondPage, secondTotalPages, secondNoMore);
                                        break;
                                    case 2:
                                        showPage(thirdItems, thirdPage, thirdTotalPages, thirdNoMore);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                } else {
                    mRefresh.finishLoadmore();
                }

            }
        });
        // items must exist before the adapter is built over it, and the click and load-more
        // handlers read it later.
        items = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RechargeDetailAdapter(items);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Only month rows react to clicks; sub-item rows are ignored.
                if (adapter.getData().get(i) instanceof MonthModel) {
                    MonthModel item = (MonthModel) adapter.getData().get(i);
                    currentMonthId = item.getId();
                    // A month with no records yet closes all other months and fetches its list;
                    // when the reply arrives, showPage adds the first page and expands the month.
                    if (item.getSubItems() == null || item.getSubItems().size() == 0) {
                        FreeDetailFragment.this.adapter.collapseAllExcept(i);
                        fetchDetail();
                    }
                    // A month that already has records toggles open or closed, then every other
                    // month is collapsed, so at most this one stays open.
                    if (item.getSubItems() != null && item.getSubItems().size() != 0) {
                        if (item.isExpanded()) {
                            FreeDetailFragment.this.adapter.collapse(i);

                        } else {
                            FreeDetailFragment.this.adapter.expand(i);

                        }
                        FreeDetailFragment.this.adapter.collapseAllExcept(i);

                    }

                }
            }
        });
        // Without arguments the month list stays empty and the loading indicator is never hidden.
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<DetailTimeModel> timeList = args.getParcelableArrayList(ARG_DETAIL_TIME);
            if (timeList != null) {
                // Each time entry becomes one month row carrying its title and id, in the given
                // order.
                for (int i = 0; i < timeList.size(); i++) {
                    MonthModel detailModel = new MonthModel();
                    detailModel.setMonth(timeList.get(i).getTitle());
                    detailModel.setId(timeList.get(i).getId());
                    items.add(detailModel);
                }
            }
            adapter.notifyDataSetChanged();
            hideLoading();
        }
        // The ad is loaded into the AdLinearListData container as the last step of setup.
        AdView adView = new AdView();
        adView.loadAd("4", getActivity(), AdLinearListData);
    }
}
