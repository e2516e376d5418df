/*
 * Supplies the rows of the user's shower bookings list: it registers the one item provider that
 * draws a booking, and maps every booking to the same view type so that provider draws each row.
 */
package com.cysanix.valranex.ble.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.cysanix.valranex.home.model.MyYuYueWashBathRecordModel;

import java.util.List;

/**
 * The user's shower bookings, one row kind.
 */
public class MyYuYueWashBathAdapter extends MultipleItemRvAdapter<MyYuYueWashBathRecordModel.DataBean.ListBean, BaseViewHolder> {

    public static final int TYPE_RECORD = 1;

    /**
     * finishInitialize runs after super, and it is where the providers from registerItemProvider
     * get set up.
     */
    public MyYuYueWashBathAdapter(@Nullable List<MyYuYueWashBathRecordModel.DataBean.ListBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MyYuYueWashBathAdapterProvider());
    }

    @Override
    public int getViewType(MyYuYueWashBathRecordModel.DataBean.ListBean entity) {
        return TYPE_RECORD;
    }
}
