/*
 * Shows Message items in a recycler list whose five row providers are the dialog variants. The
 * constructor hands the list to the base adapter and then calls finishInitialize().
 * registerItemProvider() passes DialogType1Provider through DialogType5Provider to
 * mProviderDelegate.registerProvider. getViewType() maps each Message's base type string to an int
 * code from 1 to 5, and gives 0 for anything else.
 */
package com.cysanix.valranex.laundry.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.cysanix.valranex.home.newmodel.Message;
import com.cysanix.valranex.laundry.adapter.provider.DialogType2Provider;
import com.cysanix.valranex.laundry.adapter.provider.DialogType5Provider;

import java.util.List;

import v5.DialogType1Provider;
import v5.DialogType3Provider;
import v5.DialogType4Provider;

public class FenLeiDialogAdapter extends MultipleItemRvAdapter<Message, BaseViewHolder> {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    public FenLeiDialogAdapter(@Nullable List<Message> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        // DialogType2Provider and DialogType5Provider in this package return 2 and 5 from viewType(),
        // the same values as TYPE_2 and TYPE_5.
        mProviderDelegate.registerProvider(new DialogType1Provider());
        mProviderDelegate.registerProvider(new DialogType2Provider());
        mProviderDelegate.registerProvider(new DialogType3Provider());
        mProviderDelegate.registerProvider(new DialogType4Provider());
        mProviderDelegate.registerProvider(new DialogType5Provider());
    }

    @Override
    public int getViewType(Message t) {
        // A base type must equal "1" to "5" exactly, so "2" gives 2 and "2 " gives 0. A null base
        // type throws NullPointerException.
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
