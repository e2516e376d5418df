package com.cysanix.valranex.device.model;

/**
 * A device of the campus as the device list and the number search return it (strNo, location);
 * filled with campusId, strNo and scanCode it is also the query for one device's prices.
 */
public class SearchDeviceModel {
    private String campusId;
    private String strNo;
    private String scanCode;
    private String location;

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public String getStrNo() {
        return strNo;
    }

    public void setStrNo(String strNo) {
        this.strNo = strNo;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public String getLocation() {
        return location;
    }
}
