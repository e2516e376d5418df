package com.cysanix.valranex.laundry.model;

/**
 * A washer as the machine lists show it: number, name, location, status (1 running) and the
 * minutes it still runs (negative when free).
 */
public class ResultListBean {
    private String no;
    private String equipmentName;
    private String location;
    private int status;
    private int remainingTime;

    public String getNo() {
        return no;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getLocation() {
        return location;
    }

    public int getStatus() {
        return status;
    }

    public int getRemainingTime() {
        return remainingTime;
    }
}
