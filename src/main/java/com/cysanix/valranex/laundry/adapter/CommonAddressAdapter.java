/*
 * Shows Message items in one recycler list built from five row providers. The constructor hands
 * the list to the base adapter and then calls finishInitialize(). registerItemProvider() passes
 * Type1Provider through Type5Provider to mProviderDelegate.registerProvider in code order.
 * getViewType() turns each Message's base type string into an int code from 1 to 5, or 0 when it
 * matches none.
 */
package com.cysanix.valranex.laundry.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.cysanix.valranex.home.newmodel.Message;
import com.cysanix.valranex.laundry.adapter.provider.Type2Provider;
import com.cysanix.valranex.laundry.adapter.provider.Type5Provider;

import java.util.List;

import v5.Type1Provider;
import v5.Type3Provider;
import v5.Type4Provider;

/**
 * description: 多类型itemadapter
 */
public class CommonAddressAdapter extends MultipleItemRvAdapter<Message, BaseViewHolder> {

    /**
     * Codes that getViewType() returns. Each is compared with the base type as its decimal string,
     * so TYPE_3 matches only "3".
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    public CommonAddressAdapter(@Nullable List<Message> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new Type1Provider());
        mProviderDelegate.registerProvider(new Type2Provider());
        mProviderDelegate.registerProvider(new Type3Provider());
        mProviderDelegate.registerProvider(new Type4Provider());
        mProviderDelegate.registerProvider(new Type5Provider());
    }

    @Override
    public int getViewType(Message t) {
        // The match is exact: base type "4" gives 4, while "04" or " 4" fall through to 0. A null
        // base type throws NullPointerException here.
        if(t.getBaseType().equals(String.valueOf(TYPE_1)))
            return TYPE_1;
        else if (t.getBaseType().equals(String.valueOf(TYPE_2)))
            return TYPE_2;
        else if (t.getBaseType().equals(String.valueOf(TYPE_3)))
            return TYPE_3;
        else if (t.getBaseType().equals(String.valueOf(TYPE_4)))
            return TYPE_4;
        else if (t.getBaseType().equals(String.valueOf(TYPE_5)))
            return TYPE_5;

        return 0;
    }
}
