/*
 * Supplies the rows of the bookable shower devices: it registers one provider, gives every device
 * the same view type, and hands that provider the fragment's click listener so the provider can
 * report a tapped device.
 */
package com.cysanix.valranex.ble.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.cysanix.valranex.ble.fragment.WashBathHomeFragment;
import com.cysanix.valranex.home.model.WashBathHomeModel;

import java.util.List;

/**
 * The shower devices that can be booked, one row kind; a tapped free device goes to the listener.
 */
public class WashBathHomeFragmentAdapter extends MultipleItemRvAdapter<WashBathHomeModel.DataBean.ListBean, BaseViewHolder> {

    public static final int TYPE_DEVICE = 1;

    public final WashBathHomeFragment.ItemClickListener listener;

    /**
     * The listener is assigned before finishInitialize because that call sets up the providers
     * through registerItemProvider, which passes the listener to the provider; in the other order
     * the provider would get null.
     */
    public WashBathHomeFragmentAdapter(@Nullable List<WashBathHomeModel.DataBean.ListBean> data, WashBathHomeFragment.ItemClickListener listener) {
        super(data);
        this.listener = listener;
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new WashBathHomeFragmentAdapterProvider(listener));
    }

    @Override
    public int getViewType(WashBathHomeModel.DataBean.ListBean entity) {
        return TYPE_DEVICE;
    }
}
