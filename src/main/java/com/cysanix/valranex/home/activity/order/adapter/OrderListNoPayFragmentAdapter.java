/*
 * Multi-type adapter over order rows with a single registered row type: registerItemProvider
 * registers one OrderListNoPayFragmentAdapterProvider, and getViewType maps every order to 1, the
 * same value as TYPE_ORDER and as that provider's viewType.
 */
package com.cysanix.valranex.home.activity.order.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.cysanix.valranex.home.model.OrderListNoPayModel;

import java.util.List;

/*****************
 * 订单适配器
 */

public class OrderListNoPayFragmentAdapter extends MultipleItemRvAdapter<OrderListNoPayModel.DataBean, BaseViewHolder> {

    public static final int TYPE_ORDER = 1;

    public OrderListNoPayFragmentAdapter(@Nullable List<OrderListNoPayModel.DataBean> data) {
        super(data);

        finishInitialize();

    }

    @Override
    public void registerItemProvider() {
        // 注册订单条目
        mProviderDelegate.registerProvider(new OrderListNoPayFragmentAdapterProvider());

    }

    @Override
    public int getViewType(OrderListNoPayModel.DataBean message) {

        return 1;
    }
}
