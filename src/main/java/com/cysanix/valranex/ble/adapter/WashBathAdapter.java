/*
 * Adapter over a WashBathBean list with a single row kind: h registers one WashBathItemProvider,
 * and f returns 0 for every entity, so all rows share one type. The constructor passes the list to
 * the base class and then calls e().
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
        e();
    }


    @Override
    public void h() {
        //注册provider
        b.b(new WashBathItemProvider());
    }



    @Override
    public int f(WashBathBean entity) {
     return 0;
    }
}
