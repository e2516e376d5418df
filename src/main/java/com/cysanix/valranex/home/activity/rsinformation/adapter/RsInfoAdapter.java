package com.cysanix.valranex.home.activity.rsinformation.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.cysanix.valranex.common.utils.ItemCloseCallback;
import com.cysanix.valranex.home.model.CatInformationBean;

import java.util.List;

/**
 * The rows of the information tab: every row is an ad slot drawn by
 * RsInfoAdItemFragmentAdapterProvider3, which tells the callback when a row leaves the list.
 */
public class RsInfoAdapter extends MultipleItemRvAdapter<CatInformationBean, BaseViewHolder> {

    public final ItemCloseCallback callback;

    public RsInfoAdapter(@Nullable List<CatInformationBean> data, ItemCloseCallback callback) {
        super(data);
        this.callback = callback;
        finishInitialize();
    }

    @Override
    public int getViewType(CatInformationBean bean) {
        return 1;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new RsInfoAdItemFragmentAdapterProvider3(callback));
    }
}
