package com.cysanix.valranex.home.fragment;

import android.os.Bundle;

import com.cysanix.valranex.home.model.DetailTimeModel;

import java.util.ArrayList;

/**
 * The first tab of the recharge details: the same month rows and paging as the service balances'
 * tab, over the records of the main balance.
 */
public class AmyDetailFragment extends FreeDetailFragment {

    /**
     * Gateway action of the main balance's records.
     */
    public static final String AMY_DETAIL = "amyDetail";

    public static AmyDetailFragment newInstance(ArrayList<DetailTimeModel> timeList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DETAIL_TIME, timeList);
        AmyDetailFragment fragment = new AmyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String detailAction() {
        return AMY_DETAIL;
    }
}
