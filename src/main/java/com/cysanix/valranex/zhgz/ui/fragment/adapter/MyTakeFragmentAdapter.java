package com.cysanix.valranex.zhgz.ui.fragment.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.cysanix.valranex.home.newmodel.Message;

import java.util.List;

import adapter.ScanWithOrderProvider;
import adapter.StoragePickupProvider;
import adapter.TimeoutPickupProvider;

/**
 * The locker order lists. A row's base type picks its kind: "1" an order to take, with the scan
 * button, "2" a stored order, "3" an overtime or violation order.
 */
public class MyTakeFragmentAdapter extends MultipleItemRvAdapter<Message, BaseViewHolder> {

    public static final int TYPE_TAKE = 1;
    public static final int TYPE_STORED = 2;
    public static final int TYPE_OVERTIME = 3;

    public MyTakeFragmentAdapter(@Nullable List<Message> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ScanWithOrderProvider());
        mProviderDelegate.registerProvider(new StoragePickupProvider());
        mProviderDelegate.registerProvider(new TimeoutPickupProvider());
    }

    @Override
    public int getViewType(Message message) {
        return Integer.parseInt(message.getBaseType());
    }
}
