package com.cysanix.valranex.device.model;

/**
 * A device the user used before (equipmentNo at equipmentLocation). The row tap posts it with
 * delete set or not; a delete sends it back with the user filled in.
 */
public class CommonDeviceModel {
    private String equipmentNo;
    private String equipmentLocation;
    private boolean delete;
    private int position;
    private String userId;
    private String account;

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public String getEquipmentLocation() {
        return equipmentLocation;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
