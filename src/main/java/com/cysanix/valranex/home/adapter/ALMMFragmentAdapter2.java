/*
 * Binds a list of favorites items to a recycler view through the multi-item adapter base. Every
 * item is routed to the single ALMMFragmentAdapterProvider2, which fills the row and starts the
 * link request when the row is clicked.
 */
package com.cysanix.valranex.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.cysanix.valranex.laundrydc.model.ALMMModel2;

import java.util.List;

public class ALMMFragmentAdapter2 extends MultipleItemRvAdapter<ALMMModel2.DataBean.TbkUatmFavoritesItemGetResponseBean.ResultsBean.UatmTbkItemBean,BaseViewHolder> {
    public ALMMFragmentAdapter2(@Nullable List<ALMMModel2.DataBean.TbkUatmFavoritesItemGetResponseBean.ResultsBean.UatmTbkItemBean> data) {
        super(data);
        finishInitialize();
     }

   @Override
    public int getViewType(ALMMModel2.DataBean.TbkUatmFavoritesItemGetResponseBean.ResultsBean.UatmTbkItemBean venues) {
        // Always 0, matching ALMMFragmentAdapterProvider2.viewType, so no item can fall to a type
        // with no registered provider.
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ALMMFragmentAdapterProvider2());
    };
}
