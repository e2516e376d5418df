/*
 * Shows a PositionsBean's name in the content view of the type5provider layout. A click sends a
 * BusEventData of type "CommonAddressAdapterUpdate" carrying the item's id to
 * BaseApplication.eventBus through i.
 */
package com.cysanix.valranex.laundrydc.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.laundrydc.model.LaundryLocatuinEntity;

public class Type5Provider extends BaseItemProvider<LaundryLocatuinEntity.DataBean.PositionsBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.PositionsBean data, int position) {
        try {
            // A failure here, such as a null data, is swallowed, so the view keeps its old text.
            helper.setText(R.id.content,data.getName());
        }catch (Exception ex){}

    }

    @Override
    public void onClick(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.PositionsBean data, int position) {
        super.onClick(helper, data, position);
        try {
            // Clicks that ClickUtils.isClickAllowed refuses return here, so no event is built.
            if (!ClickUtils.isClickAllowed()) {
                return;
            }
            BusEventData busEventData = new BusEventData();
            busEventData.setType("CommonAddressAdapterUpdate");
            // Only the id is set, unlike DialogType5Provider, which also sends the name.
            busEventData.setMsg(data.getId());
            // A null eventBus means the event is dropped without any error.
            if (BaseApplication.eventBus!=null) {
                BaseApplication.eventBus.post(busEventData);
            }
        }catch (Exception ex){
        }

    }

    @Override
    public int layout() {
        return R.layout.type5provider;
    }

    /**
     * Returns 5, the same value and layout as DialogType5Provider.
     */
    @Override
    public int viewType() {
        return 5;
    }
}
