package com.cysanix.valranex.laundrydc.adapter;

import android.app.Activity;

import com.cysanix.valranex.laundrydc.model.ResultListBean;

import java.util.List;

/**
 * The washer list of the washer screens: the laundry machine card adapter over washers.
 */
public class TravelingAdapter extends com.cysanix.valranex.laundry.adapter.TravelingAdapter {

    public TravelingAdapter(Activity activity, List<ResultListBean> list) {
        super(activity, list);
    }
}
