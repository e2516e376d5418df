/*
 * A row of a multi-type list. The type fixed at construction tells the adapter which layout to
 * use, and the matching one of the three models is set for it; the other two stay null unless set.
 */
package com.cysanix.valranex.device.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the device page: a section heading (0), a ticket (1) or a device used before (2).
 */
public class DeviceMainModel implements MultiItemEntity {
    /**
     * 0 is a heading, 1 a ticket and 2 a device; getItemType hands this value to the adapter.
     */
    private final int itemType;
    private DeviceHeadModel headModel;
    private TicketModel ticketModel;
    private CommonDeviceModel deviceModel;

    public DeviceMainModel(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public DeviceHeadModel getHeadModel() {
        return headModel;
    }

    public void setHeadModel(DeviceHeadModel headModel) {
        this.headModel = headModel;
    }

    public TicketModel getTicketModel() {
        return ticketModel;
    }

    public void setTicketModel(TicketModel ticketModel) {
        this.ticketModel = ticketModel;
    }

    public CommonDeviceModel getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(CommonDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }
}
