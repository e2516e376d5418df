package com.cysanix.valranex.laundry.adapter;

import android.app.Activity;

import com.cysanix.valranex.laundry.model.ResultListBean;

import java.util.List;

/**
 * The washer list of the laundry screens: the machine card adapter, in "use now" mode ("1")
 * until the screen sets another.
 */
public class TravelingAdapter extends SimpleCardFragmentAdapter {

    public TravelingAdapter(Activity activity, List<? extends ResultListBean> list) {
        super(cast(list), activity);
        setType("1");
    }

    @SuppressWarnings("unchecked")
    private static List<ResultListBean> cast(List<? extends ResultListBean> list) {
        return (List<ResultListBean>) list;
    }
}
