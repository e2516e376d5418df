/*
 * Binds a mixed list of DeviceMainModel rows in three layouts: type 0 is a header with a name and
 * an image, type 1 a purchased ticket, and type 2 a common device. Ticket and device rows store
 * their adapter position in their model and have two tap targets. Both targets pass the same model
 * to BaseApplication.eventBus: the delete button sets the delete flag true and the row body sets
 * it false. The receiver tells the two actions apart by that flag and by the stored position.
 */
package com.cysanix.valranex.device.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.device.model.CommonDeviceModel;
import com.cysanix.valranex.device.model.DeviceMainModel;
import com.cysanix.valranex.device.model.TicketModel;
import com.cysanix.valranex.h5web.utils.ClickUtils;

import java.util.List;

import bus.EventBus;

public class DeviceMainAdapter extends BaseMultiItemQuickAdapter<DeviceMainModel, BaseViewHolder> {

    public DeviceMainAdapter(List<DeviceMainModel> data) {
        super(data);
        try {
            // These type ids are the cases that convert switches on, so a new kind of row needs
            // both a layout registered here and a case there.
            addItemType(0, R.layout.device_main_head_item);
            addItemType(1, R.layout.device_main_ticket_item);
            addItemType(2,R.layout.device_main_common_device_item);
        } catch (Exception e) {

        }
    }

    @Override
    public void convert(BaseViewHolder holder, DeviceMainModel item) {
        // The case is the holder's view type; any other type falls through the switch and binds
        // nothing.
        switch (holder.getItemViewType()) {
            case 0:
                try {
                    // Header text and image come from item.getHeadModel(); a null head model
                    // throws, the exception is caught and the row is left unfilled.
                    holder.setText(R.id.head_name, item.getHeadModel().getName()).setImageResource(R.id.head_img, item.getHeadModel().getImageRes());


                } catch (Exception e) {

                }

                break;
            case 1:
                try {


                    TicketModel ticketModel = item.getTicketModel();
                    if (ticketModel != null) {
                        // The position is stored at bind time, so whatever receives the model from
                        // eventBus can tell which row it came from.
                        ticketModel.setPosition(holder.getAdapterPosition());
                        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isClickAllowed()) {
                                    return;
                                }
                                // Setting delete before passing the model is what marks this as a
                                // delete request; the ticket_group tap below passes the same
                                // object with the flag false.
                                item.getTicketModel().setDelete(true);
                                EventBus eventBus = BaseApplication.eventBus;
                                if (eventBus != null) {
                                    eventBus.post(item.getTicketModel());
                                }


                            }
                        }).setOnClickListener(R.id.ticket_group, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isClickAllowed()) {
                                    return;
                                }
                                item.getTicketModel().setDelete(false);
                                EventBus eventBus = BaseApplication.eventBus;
                                if (eventBus != null) {
                                    eventBus.post(item.getTicketModel());
                                }

                            }
                        });
                        // Each text field is set only when its value is non-null. The prefixes
                        // read face value, purchase time, location, number and expiry time, and
                        // rate and unit are joined with no space.
                        if (ticketModel.getRate() != null && ticketModel.getUnit() != null) {
                            holder.setText(R.id.ticket, "面值:" + ticketModel.getRate() + ticketModel.getUnit());
                        }
                        if (ticketModel.getAddtime() != null) {

                            holder.setText(R.id.time, "购买时间:" + ticketModel.getAddtime());
                        }
                        if (ticketModel.getLocation() != null) {

                            holder.setText(R.id.location, "位置:" + ticketModel.getLocation());
                        }
                        if (ticketModel.getEquipmentNo() != null) {

                            holder.setText(R.id.num, "编号:" + ticketModel.getEquipmentNo());
                        }
                        if (ticketModel.getExporetime() != null) {

                            holder.setText(R.id.end, "失效时间:" + ticketModel.getExporetime());
                        }
                        // The title is the saved service name followed by "券"; when no name is
                        // saved, the default "" leaves just "券".
                        holder.setText(R.id.name, SPUtils.getInstance().getString("device_service_name", "") + "券");

                    }
                } catch (Exception e) {

                }
                break;
            case 2:
                try {
                    CommonDeviceModel commonDeviceModel = item.getDeviceModel();
                    if (commonDeviceModel != null) {
                        // Same pattern as the ticket rows: the position is stored, then the delete
                        // tap and the row tap pass the device model with delete set true or false.
                        commonDeviceModel.setPosition(holder.getAdapterPosition());
                        holder.setOnClickListener(R.id.device_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isClickAllowed()) {
                                    return;
                                }
                                item.getDeviceModel().setDelete(true);
                                EventBus eventBus = BaseApplication.eventBus;
                                if (eventBus!= null) {
                                    eventBus.post(item.getDeviceModel());
                                }
                            }
                        }).setOnClickListener(R.id.device_group, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isClickAllowed()) {
                                    return;
                                }
                                item.getDeviceModel().setDelete(false);
                                EventBus eventBus = BaseApplication.eventBus;
                                if (eventBus != null) {
                                    eventBus.post(item.getDeviceModel());
                                }

                            }
                        });
                        if (commonDeviceModel.getEquipmentNo() != null) {
                            // The prefixes read device number and placement location.
                            holder.setText(R.id.device_num,"设备编号:"+commonDeviceModel.getEquipmentNo());

                        }
                        if (commonDeviceModel.getEquipmentLocation() != null) {
                            holder.setText(R.id.device_location,"放置位置:"+commonDeviceModel.getEquipmentLocation());

                        }
                    }} catch (Exception e) {

                }
                break;


        }

    }
}
