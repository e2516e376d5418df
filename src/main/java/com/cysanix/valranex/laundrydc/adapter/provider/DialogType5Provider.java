/*
 * Binds a PositionsBean into the type5provider layout by showing its name in the content view. A
 * click sends a BusEventData of type "FenLeiDialogUpdate" to BaseApplication.eventBus through i,
 * carrying the item's id in msg and its name in content.
 */
package com.cysanix.valranex.laundrydc.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.laundrydc.model.LaundryLocatuinEntity;

public class DialogType5Provider extends BaseItemProvider<LaundryLocatuinEntity.DataBean.PositionsBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.PositionsBean data, int position) {
        // Exceptions from a null data or a missing view are swallowed, so the row keeps its
        // previous text.
        try {
            helper.setText(R.id.content,data.getName());
        }catch (Exception ex){}

    }

    @Override
    public void onClick(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.PositionsBean data, int position) {
        super.onClick(helper, data, position);
        try {
            // A click that ClickUtils.isClickAllowed refuses returns here and sends nothing.
            if (!ClickUtils.isClickAllowed()) {
                return;
            }
            BusEventData busEventData = new BusEventData();
            busEventData.setType("FenLeiDialogUpdate");
            // The event carries the id and the name, not the adapter position.
            busEventData.setMsg(data.getId());
            busEventData.setContent(data.getName());
            // When eventBus is null the event is not sent, and no error is raised.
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
     * Returns 5, the same value Type5Provider returns with the same layout.
     */
    @Override
    public int viewType() {
        return 5;
    }
}
