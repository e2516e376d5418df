/*
 * Renders one saved-location row of the laundry address list from getLocation. A tap posts a
 * "CommonAddressAdapterDelete" event whose message is that location text.
 * CommonAddressFragment.setContent receives the event and calls deleteLocation with it.
 */
package com.cysanix.valranex.laundry.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.laundry.model.LaundryLocatuinEntity;

public class Type2Provider  extends BaseItemProvider<LaundryLocatuinEntity.DataBean.UsedLocationBean, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.UsedLocationBean data, int position) {
        // Any exception while binding is caught and ignored, so one bad row keeps its old text
        // instead of breaking the list.
        try {
            helper.setText(R.id.msg,data.getLocation());
        }catch (Exception e){
        }
    }

    @Override
    public int layout() {
        return R.layout.type2provider;
    }

    @Override
    public int viewType() {
        // This is the same number CommonAddressFragment writes as the base type of every
        // used-location item.
        return 2;
    }

    @Override
    public void onClick(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.UsedLocationBean data, int position) {
        super.onClick(helper, data, position);
        try {
            if (!ClickUtils.isClickAllowed()) {
                return;
            }
            BusEventData busEventData = new BusEventData();
            busEventData.setType("CommonAddressAdapterDelete");
            busEventData.setMsg(data.getLocation());
            if (BaseApplication.eventBus != null)
                BaseApplication.eventBus.post(busEventData);
        }catch (Exception e){

        }
    }

}
