/*
 * Shows a UsedPositionsBean's name in the msg view of the type2provider layout. A click sends a
 * BusEventData of type "CommonAddressAdapterDelete` with the item's id in msg to
 * BaseApplication.eventBus through i.
 */
package com.cysanix.valranex.laundrydc.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.laundrydc.model.LaundryLocatuinEntity;

public class Type2Provider extends BaseItemProvider<LaundryLocatuinEntity.DataBean.UsedPositionsBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.UsedPositionsBean data, int position) {
        // Errors from a null data or a missing view are caught and ignored.
        try {
            helper.setText(R.id.msg,data.getName());
        }catch (Exception ex){

        }

    }

    @Override
    public void onClick(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.UsedPositionsBean data, int position) {
        super.onClick(helper, data, position);
        // No ClickUtils.isClickAllowed check runs here, so every click builds and sends an event.
        try {
            BusEventData busEventData = new BusEventData();
            busEventData.setType("CommonAddressAdapterDelete");
            // The id goes in msg and no position is set, so the event names the item by id.
            busEventData.setMsg(data.getId());
            if (BaseApplication.eventBus!=null) {
                BaseApplication.eventBus.post(busEventData);
            }
        }catch (Exception ex){
        }
    }

    @Override
    public int layout() {
        return R.layout.type2provider;
    }

    /**
     * Returns 2, the same value and layout as DialogType2Provider.
     */
    @Override
    public int viewType() {
        return 2;
    }
}
