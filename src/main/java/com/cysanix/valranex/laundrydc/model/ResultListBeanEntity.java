package com.cysanix.valranex.laundrydc.model;

import com.cysanix.valranex.home.newmodel.Message;

import java.util.List;

/**
 * One washer booking or order: the washer (deviceCode, deviceName, position), the order code, the
 * services chosen with their prices, money, the times, and status (NOTPAID, "0" booked, "1"
 * started, "2" done, ...). bluetoothMode tells how the washer is started: 0 by the server only,
 * 1 and 2 over Bluetooth first. type is the list it is shown in ("我的预约" or "我的订单").
 */
public class ResultListBeanEntity extends Message {
    private String type;
    private int bluetoothMode;
    private String deviceCode;
    private String orderCode;
    private String deviceName;
    private List<ServicesBean> services;
    private String startDate;
    private String endDate;
    private String status;
    private double money;
    private String position;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getBluetoothMode() {
        return bluetoothMode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public List<ServicesBean> getServices() {
        return services;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getMoney() {
        return money;
    }

    public String getPosition() {
        return position;
    }

    public static class ServicesBean {
        private String name;
        private double price;

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }
}
