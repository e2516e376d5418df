package com.cysanix.valranex.laundry.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.laundry.model.LaundryLocatuinEntity;

public class Type5Provider  extends BaseItemProvider<LaundryLocatuinEntity.DataBean.EquipmentLocationBean, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.EquipmentLocationBean data, int position) {
        try {
            helper.setText(R.id.content,data.getFd_location());
        }catch (Exception e){
        }
    }

    @Override
    public int layout() {
        return R.layout.type5provider;
    }

    @Override
    public int viewType() {
        // This matches base type "5", which CommonAddressFragment sets on every equipment location
        // it adds, including search hits.
        return 5;
    }
    @Override
    public void onClick(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.EquipmentLocationBean data, int position) {
        super.onClick(helper, data, position);
        try {
            if (!ClickUtils.isClickAllowed()) {
                return;
            }
            BusEventData busEventData = new BusEventData();
            busEventData.setType("CommonAddressAdapterUpdate");
            busEventData.setMsg(data.getFd_location());
            // With no event bus the tap is dropped without notice, and exceptions are swallowed
            // the same way.
            if (BaseApplication.eventBus != null)
                BaseApplication.eventBus.post(busEventData);
        }catch (Exception e){

        }
    }
}
