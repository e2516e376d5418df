/*
 * Adapter over a WashBathBean list with a single row kind: registerItemProvider registers one
 * WashBathItemProvider, and getViewType returns 0 for every entity, so all rows share one type. The
 * constructor passes the list to the base class and then calls finishInitialize().
 */
package com.cysanix.valranex.ble.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.cysanix.valranex.home.model.WashBathBean;

import java.util.List;

import app.adapter.WashBathItemProvider;

public class WashBathAdapter extends MultipleItemRvAdapter<WashBathBean, BaseViewHolder> {

    public WashBathAdapter(@Nullable List<WashBathBean> data) {

        super(data);
        finishInitialize();
    }


    @Override
    public void registerItemProvider() {
        //注册provider
        mProviderDelegate.registerProvider(new WashBathItemProvider());
    }



    @Override
    public int getViewType(WashBathBean entity) {
     return 0;
    }
}
