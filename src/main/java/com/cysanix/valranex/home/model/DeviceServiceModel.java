package com.cysanix.valranex.home.model;

/**
 * A device service of the campus (shower, water, washer...): its icons for the used and stopped state; state "used" opens the device screen.
 */
public class DeviceServiceModel {

    public String serviceId;
    public String serviceName;
    public String serviceIcon;
    public String usedIcon;
    public String stopIcon;
    public String state;

    public String getServiceId() { return serviceId; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }
    public String getServiceName() { return serviceName; }
    public void setServiceName(String serviceName) { this.serviceName = serviceName; }
    public String getServiceIcon() { return serviceIcon; }
    public void setServiceIcon(String serviceIcon) { this.serviceIcon = serviceIcon; }
    public String getUsedIcon() { return usedIcon; }
    public void setUsedIcon(String usedIcon) { this.usedIcon = usedIcon; }
    public String getStopIcon() { return stopIcon; }
    public void setStopIcon(String stopIcon) { this.stopIcon = stopIcon; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
}
