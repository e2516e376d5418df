/*
 * Adapts a list of Message rows for a RecyclerView, sending every row through the single view type
 * TYPE_RECORD to LaundryProvider.
 */
package com.cysanix.valranex.laundrydc.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.cysanix.valranex.home.newmodel.Message;
import com.cysanix.valranex.laundrydc.adapter.provider.LaundryProvider;

import java.util.List;

/**
 * The booking and order records: every row (base type "1") is a record card.
 */
public class LaundryRecordAdapter extends MultipleItemRvAdapter<Message, BaseViewHolder> {

    public static final int TYPE_RECORD = 1;

    public LaundryRecordAdapter(@Nullable List<Message> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new LaundryProvider());
    }

    @Override
    public int getViewType(Message message) {
        // The row's own base type is never read; every row gets 1.
        return TYPE_RECORD;
    }
}
