/*
 * Shows device service entries as tiles, each a quarter of the screen wide, with an icon chosen by
 * the service state and a title. Tapping a tile that has both a name and an id passes its model to
 * BaseApplication.eventBus.post, throttled by ClickUtils.canClick.
 */
package com.cysanix.valranex.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.utilcode.util.ScreenUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.DeviceServiceModel;

import java.util.List;

public class DeviceServiceAdapter extends BaseQuickAdapter<DeviceServiceModel, BaseViewHolder> {


    public DeviceServiceAdapter(int layoutResId, List<DeviceServiceModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final DeviceServiceModel item) {
          if(item!=null){

              LinearLayout group=helper.getView(R.id.device_service_group);
              // The width is the screen width divided by 4, so a 1080 px screen gives 270 px tiles
              // and four fit in a row.
              LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth()/4, ViewGroup.LayoutParams.WRAP_CONTENT);
              group.setLayoutParams(lp);

              // Only the states "used" and "stop" load an icon, and each needs its own non-empty
              // icon URL. Any other state, or an empty URL, leaves service_img as it was.
              if("used".equals(item.getState())&&!StringUtils.isEmpty(item.getUsedIcon())){
                  Glide.with(mContext).load(item.getUsedIcon()).into((ImageView)helper.getView(R.id.service_img));
              }
              if("stop".equals(item.getState())&&!StringUtils.isEmpty(item.getStopIcon())){
                  Glide.with(mContext).load(item.getStopIcon()).into((ImageView)helper.getView(R.id.service_img));
              }
            // Without both a service name and an id, neither the title nor the click listener is
            // set.
            if(item.getServiceName()!=null&&item.getServiceId()!=null){
              helper.setText(R.id.service_title,item.getServiceName());
              helper.setOnClickListener(R.id.device_service_group, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      if (!ClickUtils.canClick()) {
                          return;
                      }
                      // A null eventBus makes the click do nothing rather than throw.
                      if(BaseApplication.eventBus!=null){
                          BaseApplication.eventBus.post(item);
                      }
                  }
              });
            }
      }
    }

    public DeviceServiceAdapter(List<DeviceServiceModel> data) {
        // Uses device_service_item as the row layout.
        super(R.layout.device_service_item, data);
    }
}
