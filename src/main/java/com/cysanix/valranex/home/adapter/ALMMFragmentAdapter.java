/*
 * Binds a list of material search result items to a recycler view through the multi-item adapter
 * base. Every item goes to the single ALMMFragmentAdapterProvider, which draws the row and handles
 * its clicks.
 */
package com.cysanix.valranex.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.cysanix.valranex.laundrydc.model.ALMMModel;

import java.util.List;

public class ALMMFragmentAdapter extends MultipleItemRvAdapter<ALMMModel.DataBean.TbkDgMaterialOptionalResponseBean.ResultListBean.MapDataBean,BaseViewHolder> {
    public ALMMFragmentAdapter(@Nullable List<ALMMModel.DataBean.TbkDgMaterialOptionalResponseBean.ResultListBean.MapDataBean> data) {
        super(data);
        finishInitialize();
     }

   @Override
    public int getViewType(ALMMModel.DataBean.TbkDgMaterialOptionalResponseBean.ResultListBean.MapDataBean venues) {
        // Every item gets type 0, the value the provider's viewType returns, so all rows use that
        // one provider.
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ALMMFragmentAdapterProvider());
    };
}
