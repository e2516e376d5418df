/*
 * Binds a PositionsBean into the type2provider layout by putting its name in the msg view. A click
 * builds a BusEventData of type "FenLeiDialogDelete" that carries the row's adapter position, then
 * hands it to BaseApplication.eventBus through i.
 */
package com.cysanix.valranex.laundrydc.adapter.provider;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.laundrydc.model.LaundryLocatuinEntity;

public class DialogType2Provider extends BaseItemProvider<LaundryLocatuinEntity.DataBean.PositionsBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.PositionsBean data, int position) {
        // Any exception while binding, such as from a null data, is caught and ignored, so the row
        // keeps whatever text it showed before.
        try {
            ImageView deleteImg = helper.getView(R.id.deleteImg);
            helper.setText(R.id.msg,data.getName());
        }catch (Exception ex){}

    }
    @Override
    public void onClick(BaseViewHolder helper, LaundryLocatuinEntity.DataBean.PositionsBean data, int position) {
        super.onClick(helper, data, position);
        try {
            // When ClickUtils.isClickAllowed returns false, the click ends here and no event is
            // built.
            if (!ClickUtils.isClickAllowed()) {
                return;
            }
            BusEventData busEventData = new BusEventData();
            busEventData.setType("FenLeiDialogDelete");
            // The event carries only the adapter position, with no id or name of the item.
            busEventData.setPosition(position);
            // If eventBus is null, the event is dropped without any error.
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
     * Returns 2, the same value Type2Provider returns; both classes also use the type2provider
     * layout.
     */
    @Override
    public int viewType() {
        return 2;
    }
}
