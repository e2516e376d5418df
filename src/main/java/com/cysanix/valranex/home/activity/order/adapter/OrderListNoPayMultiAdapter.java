package com.cysanix.valranex.home.activity.order.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.cysanix.valranex.home.model.OrderListNoPayModel;

import java.util.List;

public class OrderListNoPayMultiAdapter extends MultipleItemRvAdapter<OrderListNoPayModel.DataBean,BaseViewHolder> {

    /**
     * getViewType gives every item this type, and the provider passed in registerItemProvider
     * reports the same value.
     */
    public static final int ORDER_PROVIDER_TYPE = 1;
    public OrderListNoPayMultiAdapter(@Nullable List<OrderListNoPayModel.DataBean> data) {
        super(data);
        // 由于通过内部类获取多item type 的方式需要传入data, 所以这里的初始化放到设置数据的后面
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new OrderListNoPayFragmentAdapterProvider());
    }

    @Override
    public int getViewType(OrderListNoPayModel.DataBean data) {
        // Every order gets the same type, whatever its content.
        return ORDER_PROVIDER_TYPE;
    }
}
