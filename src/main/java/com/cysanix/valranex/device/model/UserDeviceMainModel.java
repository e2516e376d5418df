package com.cysanix.valranex.device.model;

import java.util.List;

/**
 * The user's device page of one service: the title picture, the user's tickets and the devices
 * used before.
 */
public class UserDeviceMainModel {
    private String titleimg;
    private List<TicketModel> userCouponList;
    private List<CommonDeviceModel> equipmentList;

    public String getTitleimg() {
        return titleimg;
    }

    public List<TicketModel> getUserCouponList() {
        return userCouponList;
    }

    public List<CommonDeviceModel> getEquipmentList() {
        return equipmentList;
    }
}
