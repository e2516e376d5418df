/*
 * The information tab: a list of ad slots, each filled by the ad platform when it is first
 * shown. A page of slots is added when the list nears its end, a pull starts over, and a slot
 * whose ad is missing, disliked or reported leaves the list.
 */
package com.cysanix.valranex.home.activity.rsinformation;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.common.base.BaseFragment;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.ItemCloseCallback;
import com.cysanix.valranex.home.activity.rsinformation.adapter.RsInfoAdapter;
import com.cysanix.valranex.home.model.CatInformationBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import bus.EventSubscribe;

public class RsInforMationFragment extends BaseFragment implements ItemCloseCallback {

    public static final int PAGE_SIZE = 10;

    public final List<CatInformationBean> slots = new ArrayList<>();
    public RsInfoAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public int slotCount = 0;

    public static RsInforMationFragment newInstance() {
        RsInforMationFragment fragment = new RsInforMationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rs_information_fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = getView().findViewById(R.id.rs_info_recycler);
        refreshLayout = getView().findViewById(R.id.rs_info_refresh);
        adapter = new RsInfoAdapter(slots, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            slots.clear();
            addPage();
            refreshLayout.finishRefresh();
        });
        addPage();
    }

    /**
     * Adds a page of empty slots; each asks for its ad when it is bound.
     */
    public final void addPage() {
        for (int i = 0; i < PAGE_SIZE; i++) {
            CatInformationBean bean = new CatInformationBean();
            bean.setId(String.valueOf(++slotCount));
            slots.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClose(int position) {
        if (position >= 0 && position < slots.size()) {
            slots.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    /**
     * The provider asks for more when a row near the end is bound. Only a list that shows an ad
     * grows: slots that the platform leaves empty go away, and no new page follows them.
     */
    @EventSubscribe
    public void onBusEvent(BusEventData data) {
        if (data != null && "RSINFOLOADINGDATA".equals(data.getType()) && hasShownAd()) {
            getView().post(this::addPage);
        }
    }

    public final boolean hasShownAd() {
        for (CatInformationBean slot : slots) {
            if (slot.getPos() >= 0 && !StringUtils2.isEmpty(slot.getTitle())) {
                return true;
            }
        }
        return false;
    }
}
