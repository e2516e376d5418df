/*
 * Shows SearchDeviceModel results as rows, in search_device_item by default or in another layout
 * when its id is passed. A tap passes that row's model to BaseApplication.eventBus.
 */
package com.cysanix.valranex.device.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.device.model.SearchDeviceModel;
import com.cysanix.valranex.h5web.utils.ClickUtils;

import java.util.List;

import bus.EventBus;

public class SearchDeviceAdapter extends BaseQuickAdapter<SearchDeviceModel, BaseViewHolder> {

    public SearchDeviceAdapter(List<SearchDeviceModel> data) {
        super(R.layout.search_device_item, data);
    }
    public SearchDeviceAdapter(int layoutResId, List<SearchDeviceModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchDeviceModel item) {
        try {
            if(item!= null){
            // Number, location and the tap listener are all set together, and only when both the
            // number and the location are non-null.
            if(item.getStrNo()!= null&&item.getLocation()!= null){
            helper.setText(R.id.device_num,"设备编号:"+item.getStrNo())
            .setText(R.id.device_location, "设备位置:" + item.getLocation()).setOnClickListener(R.id.device_group, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped while ClickUtils.isClickAllowed() is false; otherwise the
                    // item goes to eventBus only when BaseApplication holds one.
                    if (!ClickUtils.isClickAllowed()) {
                        return;
                    }
                    EventBus eventBus = BaseApplication.eventBus;
                    if (eventBus != null) {
                        eventBus.post(item);
                    }
                }
            });} else {
            helper.setText(R.id.device_num, "").setText(R.id.device_location, "")
            .setOnClickListener(R.id.device_group, null);
            }
            }
        } catch (Exception e) {

        }
    }
}
