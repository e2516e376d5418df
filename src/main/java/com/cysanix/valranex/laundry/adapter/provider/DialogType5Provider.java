/*
 * Draws an equipment location row in layout type5provider. A tap posts a "FenLeiDialogUpdate"
 * event whose message is that location. viewType() gives 5 and layout() gives the layout. Binding
 * and clicking each catch and drop any exception, so a failure changes nothing.
 */
package com.cysanix.valranex.laundry.adapter.provider;

import bus.EventBus;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.laundry.model.LaundryLocatuinEntity;

/**
 * description: 第五种样式
 */
public class DialogType5Provider extends BaseItemProvider<LaundryLocatuinEntity.DataBean.EquipmentLocationBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.EquipmentLocationBean data, int position) {
        try {


            // A null data throws inside the try and is swallowed, leaving content as it was.
            helper.setText(R.id.content,data.getFd_location());
        }catch (Exception e){

        }

    }


    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.type5provider;
    }

    @Override
    public void onClick(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.EquipmentLocationBean data, int position) {
        super.onClick(helper, data, position);
        try {

            if(!ClickUtils.canClick(  ))
                return;

            BusEventData data2=new BusEventData();
            data2.setType("FenLeiDialogUpdate");
            // This event carries the location string itself, so tapping a row whose location is
            // "Building 3" sends "Building 3" as msg.
            data2.setMsg(data.getFd_location());
            EventBus bus = BaseApplication.eventBus;
            // Nothing is sent when canClick refuses the tap or BaseApplication.eventBus is null.
            if (bus!=null)
                bus.post(data2);
        }catch (Exception e){
        }


    }
}
