/*
 * Draws an equipment location row in layout type2provider and turns a tap on it into a
 * "FenLeiDialogDelete" event that carries the row position. Binding writes the location text into
 * msg. viewType() gives 2 and layout() gives the layout. Binding and clicking both catch and drop
 * every exception, so a failure leaves the row or tap without effect.
 */
package com.cysanix.valranex.laundry.adapter.provider;

import bus.EventBus;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.laundry.model.LaundryLocatuinEntity;

/**
 * description: 第二种样式
 */
public class DialogType2Provider extends BaseItemProvider<LaundryLocatuinEntity.DataBean.EquipmentLocationBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.EquipmentLocationBean data, int position) {

        try {
            ImageView deleteImg=helper.getView(R.id.deleteImg);

            // If data is null, the exception is caught and msg keeps whatever text the row had
            // before.
            helper.setText(R.id.msg,data.getFd_location());
        }catch (Exception e){

        }

    }


    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.type2provider;
    }

    @Override
    public void onClick(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.EquipmentLocationBean data, int position) {
        // The base handler runs first. The event follows only when canClick allows the tap and
        // BaseApplication.eventBus is non-null.
        super.onClick(helper, data, position);

        try {

            if(!ClickUtils.canClick(  ))
                return;

            BusEventData data2=new BusEventData();
            data2.setType("FenLeiDialogDelete");
            // The event identifies the row by position only and carries no location text.
            data2.setPosition(position);
            EventBus bus = BaseApplication.eventBus;
            if (bus!=null)
                bus.post(data2);
        }catch (Exception e){
        }
    }
}
