package com.cysanix.valranex.laundrydc.adapter;

import androidx.annotation.Nullable;

import com.cysanix.valranex.home.newmodel.Message;
import com.cysanix.valranex.laundrydc.adapter.provider.Type2Provider;
import com.cysanix.valranex.laundrydc.adapter.provider.Type5Provider;

import java.util.List;

import v5.Type1Provider;
import v5.Type3Provider;
import v5.Type4Provider;

/**
 * The washer position list: the laundry location list, with the washer positions' own rows for
 * the kept (base type 2) and the campus positions (base type 5).
 */
public class CommonAddressAdapter extends com.cysanix.valranex.laundry.adapter.CommonAddressAdapter {

    public CommonAddressAdapter(@Nullable List<Message> data) {
        super(data);
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new Type1Provider());
        mProviderDelegate.registerProvider(new Type2Provider());
        mProviderDelegate.registerProvider(new Type3Provider());
        mProviderDelegate.registerProvider(new Type4Provider());
        mProviderDelegate.registerProvider(new Type5Provider());
    }
}
