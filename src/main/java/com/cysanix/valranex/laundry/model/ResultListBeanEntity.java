package com.cysanix.valranex.laundry.model;

import com.cysanix.valranex.home.newmodel.Message;

/**
 * One laundry order or booking: its status (NOTPAID, UNUSED, USED, EXPIRED), the washer's
 * snapshot (JSON), the amount, and the times as epoch milliseconds. type is the list it is shown
 * in ("我的预约" or "我的订单").
 */
public class ResultListBeanEntity extends Message {
    private String type;
    private String status;
    private String snapshot;
    private double amount;
    private long created_at;
    private long washer_start_date;
    private long washer_end_date;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public double getAmount() {
        return amount;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getWasher_start_date() {
        return washer_start_date;
    }

    public long getWasher_end_date() {
        return washer_end_date;
    }
}
